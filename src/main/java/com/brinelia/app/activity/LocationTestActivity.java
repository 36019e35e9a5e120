/*
 * A test screen that runs two location sources side by side and logs both. onCreate starts an AMap
 * client that reports every 5 seconds to this activity. It then reads the platform LocationManager
 * once: the GPS last-known fix if GPS is enabled, otherwise network updates to
 * LocationChangeListener plus the network last-known fix. Each valid AMap fix is stored in the
 * app's shared location state, appended with its distance from the previous fix, shown together
 * with the native log, written to a text file, and reverse-geocoded asynchronously with the
 * address appended on screen. onDestroy stops the AMap client and removes the native listener.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.app.location.LocationInfo;
import com.brinelia.utils.DistanceUtils;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class LocationTestActivity extends BaseActivity implements
        AMapLocationListener {

    public static final int REQUEST_LOCATION = 304;
    public static final int REQUEST_CHOOSE_HISTORY = 306;

    private LinearLayout btn_header_back;
    private LinearLayout headerView;
    private TextView view_title;
    private ImageView left_share;
    private ImageView right_cart;
    private TextView right_edit;
    private TextView log_view;

    private AMapLocation aMapLocation;

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mAMapLocationClient = null;
    public LocationCallback mLocationListener = null;

    /**
     * Incremented on every callback, including failed and empty fixes.
     */
    private int numLocation = 0;

    private StringBuilder logStringBuilder;
    StringBuilder nativeLocationStringBuilder;

    /**
     * The previous AMap fix starts at 0,0, so the first logged distance is measured from latitude
     * 0, longitude 0.
     */
    private double oldLatitude = 0;
    private double oldLongitude = 0;
    /**
     * Static and cleared at each startLocation. While it is non-null, the geocode callback
     * suppresses both its failure and its success messages.
     */
    private static PoiItem poiTHis;

    /**
     * Set once in onCreate and used in the log file name, so one activity instance always writes
     * to the same file.
     */
    public String timeStamp = "";

    private void init() {
        btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
        view_title = (TextView) findViewById(R.id.view_header_title);
        left_share = (ImageView) findViewById(R.id.btn_header_share);
        right_cart = (ImageView) findViewById(R.id.btn_header_cart);
        right_edit = (TextView) findViewById(R.id.view_header_edit);

        headerView = (LinearLayout) findViewById(R.id.header);

        log_view = (TextView) findViewById(R.id.log_view);

    }

    private void initALocation() {
        // mAMapLocationClient must already exist here; startLocation creates it before calling
        // this method.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        // Continuous mode: combined with the 5000 ms interval below, a callback arrives roughly
        // every 5 seconds.
        mLocationOption.setOnceLocation(false);

        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        mAMapLocationClient.setLocationOption(mLocationOption);
        // Started only after the options are applied, so the first request already uses high
        // accuracy with addresses.
        mAMapLocationClient.startLocation();
        //启动定位
    }

    private void initHeader() {

        right_cart.setVisibility(View.GONE);
        left_share.setVisibility(View.GONE);
        right_edit.setVisibility(View.GONE);
        btn_header_back.setOnClickListener(new LocationTestBackListener(this));
        view_title.setText("定位测试");
    }

    private void initView() {
        startLocation();
    }

    private void startLocation(){
        // Reset before a new client is created, so a fresh run does not suppress geocode messages.
        poiTHis = null;
        //初始化定位
        mLocationListener = new LocationCallback();
        // The client uses the application context, while this activity receives the callbacks
        // through setLocationListener.
        mAMapLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mAMapLocationClient.setLocationListener(this);
        initALocation();

    }


    /**
     * Last native fix. onLocationChanged compares it against AMap fixes.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Previous native fix, starting at 0,0, so the first native distance is measured from latitude
     * 0, longitude 0.
     */
    double oldNativeLatitude = 0;
    double oldNativeLongitude = 0;

    private LocationChangeListener nativeLocationListener;


    /**
     * Called once from onCreate, so the GPS branch logs at most one line. The network branch also
     * registers for updates every 1000 ms with a 0 m minimum distance.
     */
    public void getNativeLocation(){

        // Get the location manager
        LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        //用gps方式获取
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // getLastKnownLocation returns null when no cached fix exists, and nothing is logged
            // in that case.
            Location bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(bestLocation != null){
                latitude = bestLocation.getLatitude();
                longitude = bestLocation.getLongitude();
                // Distance from the previous native fix, computed by DistanceUtils with the "K"
                // unit flag.
                double distanceNative = DistanceUtils.distance(oldNativeLatitude,oldNativeLongitude,latitude,longitude,"K");
                nativeLocationStringBuilder.append("distance:"+distanceNative+" Lat: " + latitude + " Lng: "+ longitude + "\n");
                // Updated only after logging, so the next distance is measured from this fix.
                oldNativeLatitude = latitude;
                oldNativeLongitude = longitude;

            }

        } else {
            nativeLocationListener = new LocationChangeListener(this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    1000, 0, nativeLocationListener);
            Location bestLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if(bestLocation != null){
                latitude = bestLocation.getLatitude();
                longitude = bestLocation.getLongitude();
                double distanceNative = DistanceUtils.distance(oldNativeLatitude,oldNativeLongitude,latitude,longitude,"K");
                nativeLocationStringBuilder.append("distance:"+distanceNative+" Lat: " + latitude + " Lng: "+ longitude + "\n");
                oldNativeLatitude = latitude;
                oldNativeLongitude = longitude;

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_test);

        TAG = "LocationTestActivity";

        // The current millis string becomes part of the log file name in saveToSdCard.
        timeStamp = System.currentTimeMillis()+"";
        logStringBuilder = new StringBuilder();
        nativeLocationStringBuilder = new StringBuilder();

        // init must bind log_view before initView starts AMap, because the callbacks write to it.
        // nativeLocationStringBuilder must exist before getNativeLocation appends to it.
        init();
        initHeader();
        initView();

        getNativeLocation();

    }


    @Override
    protected void onDestroy() {
        // 停止并销毁定位客户端
        if (mAMapLocationClient != null) {
            // The client is stopped before it is destroyed. The native listener is then
            // unregistered from the system LocationManager so it stops receiving updates.
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        if (nativeLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(nativeLocationListener);
            nativeLocationListener = null;
        }
        mLocationListener = null;
        mAMapLocationClient = null;
        super.onDestroy();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Counted before any validity check.
        numLocation++;

        // A null fix, or one with exactly 0 latitude or longitude, is shown as "定位失败2". A non-zero
        // error code is shown as "定位失败1" instead.
        if (aMapLocation != null && aMapLocation.getLatitude()!=0 && aMapLocation.getLongitude()!=0) {

            if (aMapLocation.getErrorCode() == 0) {
                this.aMapLocation = aMapLocation;

                //定位地址
                LocationInfo appInfo = Hgj.getInstance().getAppStateHolder();
                // The shared app state gets the latest fix through Hgj, where the app's other
                // classes can read it.
                appInfo.setaMapLocation(aMapLocation);
                Hgj.getInstance().setAppState(appInfo);

                // Each line holds the distance from the previous AMap fix followed by the new
                // coordinates.
                logStringBuilder.append("distance:"+DistanceUtils.distance(oldLatitude,oldLongitude,aMapLocation.getLatitude(),aMapLocation.getLongitude(),"K")+" Latitude:"+aMapLocation.getLatitude()+" Longitude:"+aMapLocation.getLongitude()+"\n");

                String distance="";
                String distanceNative="";
                String distanceAmap="";

                // The three comparison strings stay empty until the native longitude is non-zero
                // and the fix has non-zero coordinates.
                if(longitude!=0 && longitude!=0 && aMapLocation.getLatitude() !=0 && aMapLocation.getLongitude() !=0){

                    // Three comparisons: native fix to this AMap fix, current native to previous
                    // native, and previous AMap fix to this one.
                    distance = DistanceUtils.distance(latitude,longitude,aMapLocation.getLatitude(),aMapLocation.getLongitude(),"K")+"";
                    distanceNative = DistanceUtils.distance(latitude,longitude,oldNativeLatitude,oldNativeLongitude,"K")+"";
                    distanceAmap = DistanceUtils.distance(oldLatitude,oldLongitude,aMapLocation.getLatitude(),aMapLocation.getLongitude(),"K")+"";

                }

                // The screen text is rebuilt from both full logs on every fix, so it keeps growing
                // for the life of the activity.
                log_view.setText(logStringBuilder.toString()+"\n\n\n"+nativeLocationStringBuilder.toString()+"\n\n\n" +
                        "distance:"+distance+"\n" +
                        "distanceNative:"+distanceNative+"\n" +
                        "distanceAmap:"+distanceAmap);

                // The whole on-screen text is rewritten to the file on each fix, so the file
                // always holds the latest complete log.
                saveToSdCard(log_view.getText().toString());

                // Updated only after the distances above, so those distances use the previous fix.
                oldLatitude = aMapLocation.getLatitude();
                oldLongitude = aMapLocation.getLongitude();

                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // A new GeocodeSearch is created for each fix; its result arrives later on the
                // listener below.
                GeocodeSearch geocoderSearch = new GeocodeSearch(Hgj.getInstance().getApplicationContext());
                geocoderSearch.setOnGeocodeSearchListener(new OnGeocodeSearchListener() {

                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        // Only 1000 is treated as success; any other code is logged as a failure
                        // unless poiTHis is set.
                        if (rCode != 1000) {
                            if(poiTHis==null){
                                log_view.append("商家详细地址定位失败1 rCode="+rCode+"\n");
                            }
                        }else if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {

                            if(poiTHis!=null){
                                return;
                            }

                            // The formatted address with the suffix "附近" appended.
                            String addressName = result.getRegeocodeAddress().getFormatAddress()
                                    + "附近";

							log_view.append("商家详细地址定位成功 addressName="+addressName+"\n");

                        } else {
                            log_view.append("商家详细地址无结果 \n");
                        }
                    }

                    public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    }
                });

                RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

            } else {
                //定位失败
                log_view.setText("定位失败1\n");
                // The loading dialog is dismissed on failure through the BaseActivity helper.
                dismissLoadingDialog();
            }

        } else {
            //定位失败
            log_view.setText("定位失败2\n");
            dismissLoadingDialog();
        }
    }

    //写入SdCard
    public void saveToSdCard(String status) {
        // The second argument false opens the file in overwrite mode, and the text is encoded as
        // gb2312.
        FileOutputStream out = null;
        try {
            //fileOutputStream
            out = new FileOutputStream("/sdcard/gps_"+timeStamp+".txt", false);
            OutputStreamWriter writer = new OutputStreamWriter(out, "gb2312");
            writer.write(status);
            writer.write("\n");
            writer.flush();
            // Closing the writer also closes out. The finally block covers the path where a write
            // throws before these closes.
            writer.close();
            out.close();
        } catch (Exception e) {

            // Errors are only logged, so callers never learn that a write failed.
            Log.e("m","file write error");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log.e("m","file close error");
                }
            }
        }
    }

}
