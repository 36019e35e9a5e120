/*
 * Loads the address configuration, which holds the hosts and a list of named links, from
 * address.json and caches it in a static field. The app's internal-files copy is preferred and the
 * bundled asset is the fallback. Two lazily built maps index the links by name and by full URL,
 * and resolveUrl reads the name map. reloadAddressConfig re-reads the file and empties both maps,
 * so they rebuild from the new configuration on next access.
 */
package com.brinelia.app;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.AppVersionInfo;
import com.brinelia.app.bean.NavLink;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 地址配置及链接映射
 */
public final class AddressManager {

    /**
     * Any value other than "release" makes isDebugBuild return true.
     */
    public static String buildType = "release";

    /**
     * 缓存映射关系
     */
    private static ArrayMap<String, NavLink> linksByUrl = new ArrayMap<String, NavLink>();
    /**
     * Both maps are filled on first access and stay cached until reloadAddressConfig swaps in
     * fresh empty ones. An empty link list leaves them empty, so they are rebuilt on every call.
     */
    private static ArrayMap<String, NavLink> linksByName = new ArrayMap<String, NavLink>();

    /**
     * The prefix is host_domain when the link's host is "host_domain", nothing when it is empty,
     * and host_url otherwise; the link's url follows. For example, host_url "H" and url "/x" give
     * "H/x". An unknown name yields host_url alone.
     */
    public static String resolveUrl(String name) {
        // Calling getNameMap first also loads addressConfig when the maps are still empty, which
        // matters because the field is read directly below.
        NavLink navLink = getNameMap().get(name);
        String url;
        url = addressConfig.getHost_url();
        if (navLink != null) {
            if (navLink.getHost().equals("host_domain")) {
                url = addressConfig.getHost_domain();
            } else if (navLink.getHost().equals("")) {
                url = "";
            }
        }
        return url + (navLink != null ? navLink.getUrl() : "");
    }

    /**
     * Same as resolveUrl.
     */
    public static String get(String name) {
        return resolveUrl(name);
    }

    public static boolean isDebugBuild() {
        return !buildType.equals("release");
    }

    /*
     * 地址配置信息
     */
    private static AppVersionInfo addressConfig;

    /**
     * Loads once and caches the result. A missing internal file, or any read or parse error there,
     * falls back to the bundled asset. If the asset fails too, the field stays null and the next
     * call tries again.
     */
    public static AppVersionInfo getAddressConfig() {
        if (addressConfig == null) {
            try {
                InputStream in = Hgj.getInstance().openFileInput("address.json");

                String content = StringUtils.streamToString(in);
                in.close();
                addressConfig = JSONObject.parseObject(content, AppVersionInfo.class);
            } catch (FileNotFoundException e) {
                try {
                    InputStream in = Hgj.getInstance().getResources().getAssets()
                            .open("address.json");
                    String content = StringUtils.streamToString(in);
                    in.close();
                    addressConfig = JSONObject.parseObject(content, AppVersionInfo.class);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Log.e("test", "FileNotFoundException 本地 json 数据解析出错");
                }
            } catch (Exception e) {
                try {
                    InputStream in = Hgj.getInstance().getResources().getAssets()
                            .open("address.json");
                    String content = StringUtils.streamToString(in);
                    in.close();
                    addressConfig = JSONObject.parseObject(content, AppVersionInfo.class);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Log.e("test", "本地 json 数据解析出错");
                }
                e.printStackTrace();
                Log.e("test", "下载 json 数据解析出错");
            }
        }
        return addressConfig;
    }

    /**
     * Unlike getAddressConfig, always re-reads. The asset is used when the internal file is
     * missing, and it is read again if parsing the chosen content throws.
     */
    public static void reloadAddressConfig() {
        String content = null;
        try {
            InputStream in = Hgj.getInstance().openFileInput("address.json");
            content = StringUtils.streamToString(in);
            in.close();
        } catch (FileNotFoundException e) {
            try {
                InputStream in = Hgj.getInstance().getResources().getAssets()
                        .open("address.json");
                content = StringUtils.streamToString(in);
                in.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtils.error("test", "FileNotFoundException 本地 json 数据解析出错");
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error("test", "下载 json 数据解析出错");
        }

        try {
            addressConfig = JSONObject.parseObject(content, AppVersionInfo.class);
        } catch (Exception e) {
            try {
                InputStream in = Hgj.getInstance().getResources().getAssets()
                        .open("address.json");
                content = StringUtils.streamToString(in);
                in.close();
                addressConfig = JSONObject.parseObject(content, AppVersionInfo.class);
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtils.error("test", "本地 json 数据解析出错");
            }
        }

        // Reset after the new configuration is assigned, so both maps rebuild from it on next
        // access.
        linksByUrl = new ArrayMap<String, NavLink>();
        linksByName = new ArrayMap<String, NavLink>();
    }

    /**
     * Keys are full URLs built with the same host rule as resolveUrl; when two links produce the
     * same URL, the later one replaces the earlier.
     */
    public static Map<String, NavLink> getUrlMap() {
        if (linksByUrl.isEmpty()) {
            for (NavLink bean : getAddressConfig().getLink_list()) {

                String apiUrl = getAddressConfig().getHost_url();
                if (bean.getHost().equals("host_domain")) {
                    apiUrl = getAddressConfig().getHost_domain();
                } else if (bean.getHost().equals("")) {
                    apiUrl = "";
                }
                linksByUrl.put(apiUrl + bean.getUrl(), bean);

            }
        }

        return linksByUrl;
    }

    /**
     * When two links share a name, the later one in the list wins.
     */
    public static Map<String, NavLink> getNameMap() {
        if (linksByName.isEmpty()) {
            for (NavLink bean : getAddressConfig().getLink_list()) {
                linksByName.put(bean.getName(), bean);
            }
        }

        return linksByName;
    }
}
