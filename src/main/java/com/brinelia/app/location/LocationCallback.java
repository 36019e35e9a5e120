/*
 * Handles AMap location fixes and geocoding results for one locate-and-address request. A
 * successful fix is stored in the app's LocationInfo holder and starts an asynchronous reverse
 * geocode, whose address fields are then added to the same holder. The static pendingHandler gets
 * one message per request: 500 when the fix fails, and 200 when a geocode or reverse-geocode
 * callback arrives, after which it is cleared. The location client is stopped after each fix
 * callback, so another update needs a restart.
 */
package com.brinelia.app.location;

import android.os.Handler;

import cn.jiajixin.nuwa.Hack;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brinelia.app.Hgj;
import com.brinelia.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 定位及逆地理编码回调，结果存入应用并通过 Handler 通知
 */
public class LocationCallback implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
  /**
   * Set by the caller before location starts. Whichever callback sends first also nulls it, so
   * later callbacks for the same request send nothing, and a null fix sends nothing at all.
   */
  public static Handler pendingHandler;

  public LocationCallback() {
    Class<Hack> hack = Hack.class;
  }

  @Override
  public void onGeocodeSearched(GeocodeResult result, int resultCode) {
    List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();
    if (geocodeAddressList == null || geocodeAddressList.size() < 0) {
      LogUtils.info("SuperMap", " 无结果");
      // A null list becomes empty, so the loop below runs zero times.
      geocodeAddressList = Collections.emptyList();
    }
    StringBuffer buffer = new StringBuffer(256);
    buffer.append("onRegeocodeSearched : ");
    buffer.append("\ni : ");
    buffer.append(resultCode);
    for (GeocodeAddress address : geocodeAddressList) {
      buffer.append("\nbuilding : ");
      buffer.append(address.getBuilding());
      buffer.append("\ncity : ");
      buffer.append(address.getCity());
      buffer.append("\ndistrict : ");
      buffer.append(address.getDistrict());
      buffer.append("\nformatAddress : ");
      buffer.append(address.getFormatAddress());
      buffer.append("\nNeighborhood : ");
      buffer.append(address.getNeighborhood());
      buffer.append("\nprovice : ");
      buffer.append(address.getProvince());
      buffer.append("\nlatlonpoint : ");
      buffer.append (address.getLatLonPoint());
      buffer.append("\nlevel : ");
      buffer.append(address.getLevel());
      buffer.append("\ntownShip : ");
      buffer.append(address.getTownship());
      LogUtils.info("amap", address.toString());
    }
    LogUtils.info("amap", buffer.toString());

    if (LocationCallback.pendingHandler != null) {
      LocationCallback.pendingHandler.sendEmptyMessage(200);
      LocationCallback.pendingHandler = null;
    }
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (null != aMapLocation) {
      //errCode等于0代表定位成功，其他的为定位失败
      if (aMapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
        // The holder is fetched, updated and written back through setAppState, so the
        // reverse-geocode step later adds its address fields to this same object.
        LocationInfo locationInfo = Hgj.getInstance().getAppStateHolder();
        locationInfo.setaMapLocation(aMapLocation);
        Hgj.getInstance().setAppState(locationInfo);
        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        GeocodeSearch geocoderSearch = new GeocodeSearch(Hgj.getInstance().getApplicationContext());
        // The reverse-geocode answer arrives in onRegeocodeSearched, which is where the 200
        // message is normally sent.
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 第二个参数表示范围是200m
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // The query runs asynchronously, so the logging below finishes before the address arrives.
        geocoderSearch.getFromLocationAsyn(query);
        StringBuffer buffer = new StringBuffer(256);
        buffer.append("LocationType : ");
        buffer.append(aMapLocation.getLocationType());
        buffer.append("\nLatitude : ");
        buffer.append(aMapLocation.getLatitude());
        buffer.append("\nLongitude : ");
        buffer.append(aMapLocation.getLongitude());
        buffer.append("\nAccuracy : ");
        buffer.append(aMapLocation.getAccuracy());//获取定位信息
        // The fix time is in milliseconds since the epoch and is logged as local date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(aMapLocation.getTime());
        buffer.append("\ndate : ");
        buffer.append(sdf.format(date));
        buffer.append("\naddress : ");
        buffer.append(aMapLocation.getAddress());
        buffer.append("\ncountry : ");
        buffer.append(aMapLocation.getCountry());
        buffer.append("\nprovince : ");
        buffer.append(aMapLocation.getProvince());
        buffer.append("\ncity : ");
        buffer.append(aMapLocation.getCity());
        buffer.append("\ndistrict : ");
        buffer.append(aMapLocation.getDistrict());
        buffer.append("\nstreet : ");
        buffer.append(aMapLocation.getStreet());
        buffer.append("\nstreetNum : ");
        buffer.append(aMapLocation.getStreetNum());
        buffer.append("\ncityCode : ");
        buffer.append(aMapLocation.getCityCode());
        buffer.append("\nadCode : ");
        buffer.append(aMapLocation.getAdCode());
        buffer.append("\nAoiName : ");
        buffer.append(aMapLocation.getAoiName());
        buffer.append("\nPoi : ");
        buffer.append(aMapLocation.getPoiName());
        LogUtils.info("amap", buffer.toString());
        LogUtils.info("amap", aMapLocation.toString());
      } else {
        //定位失败
        //获取错误码
        LogUtils.error(
            "amap",
            "location Error, ErrCode:"
                + aMapLocation.getErrorCode()
                + ", errInfo:"
                + aMapLocation.getErrorInfo());

        if (LocationCallback.pendingHandler != null) {
          LocationCallback.pendingHandler.sendEmptyMessage(500);
          LocationCallback.pendingHandler = null;
        }
      }
    }
    // Stopping after every callback makes each start yield a single fix.
    Hgj.getInstance().locationClient.stopLocation();
  }


  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int i) {
    if (result != null) {
      RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
      //存储地址
      LocationInfo locationInfo = Hgj.getInstance().getAppStateHolder();
      locationInfo.setFormatAddress(regeocodeAddress.getFormatAddress());
      locationInfo.setNeighborhood(regeocodeAddress.getNeighborhood());
      locationInfo.setPois(regeocodeAddress.getPois());
      Hgj.getInstance().setAppState(locationInfo);

      StringBuffer buffer = new StringBuffer(256);
      buffer.append("onRegeocodeSearched : ");
      buffer.append("\ni : ");
      buffer.append(i);
      buffer.append("\nBusinessAreas : ");
      buffer.append(regeocodeAddress.getBusinessAreas());
      buffer.append("\nAdCode : ");
      buffer.append(regeocodeAddress.getAdCode());
      if (regeocodeAddress.getAois() != null && regeocodeAddress.getAois().size() > 0) {
        for (int j = 0; j < regeocodeAddress.getAois().size(); j++) {
          //取出AOI信息
          buffer.append("\naoi_" + j + " : ");
          buffer.append(regeocodeAddress.getAois().get(j));
        }
      }
      buffer.append("\nbuilding : ");
      buffer.append(regeocodeAddress.getBuilding());
      buffer.append("\ncity : ");
      buffer.append(regeocodeAddress.getCity());
      buffer.append("\ncityCode : ");
      buffer.append(regeocodeAddress.getCityCode());
      buffer.append("\ncrossroads : ");
      buffer.append(regeocodeAddress.getCrossroads());
      buffer.append("\ndistrict : ");
      buffer.append(regeocodeAddress.getDistrict());
      buffer.append("\nformatAddress : ");
      buffer.append(regeocodeAddress.getFormatAddress());
      buffer.append("\nNeighborhood : ");
      buffer.append(regeocodeAddress.getNeighborhood());
      if (regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0) {
        for (int k = 0; k < regeocodeAddress.getPois().size(); k++) {
          //取出POI相关信息
          buffer.append("\nPoi" + k + " : ");
          buffer.append((regeocodeAddress.getPois().get(k)));
        }
      }
      buffer.append("\nprovice : ");
      buffer.append((regeocodeAddress.getProvince()));
      buffer.append("\nroads : ");
      buffer.append((regeocodeAddress.getRoads()));
      buffer.append("\nstreetNumber : ");
      // Street name and number are joined with no separator, so street "Main Rd" and number "5"
      // log as "Main Rd5".
      buffer.append((regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber()
          .getNumber()));
      buffer.append("\ntownShip : ");
      buffer.append((regeocodeAddress.getTownship()));
      LogUtils.info("amap", buffer.toString());
      LogUtils.info("amap", result.getRegeocodeAddress().toString());
    }

    if (LocationCallback.pendingHandler != null) {
      LocationCallback.pendingHandler.sendEmptyMessage(200);
      LocationCallback.pendingHandler = null;
    }
  }
}
