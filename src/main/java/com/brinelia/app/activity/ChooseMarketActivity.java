/*
 * Lists active nearby shops for a location the user picks: the stored current fix, a searched or
 * picked POI, or a history address. initView chooses the source, and every path ends in
 * getNearByStore. That method reuses a per-coordinate file cache younger than 10 minutes or calls
 * ShopApi with getNearByMarketHandler. handleSuccess parses a server response, caches it and
 * refills the shared shop list, while handleLocalSuccess refills it from the cache. A header
 * search bar overlays the list and runs a keyword POI search around the current city.
 */
package com.brinelia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.PoiAdapter;
import com.brinelia.app.adapter.ShopAdapter;
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.app.bean.NearbyShopResult;
import com.brinelia.app.bean.ShopInfo;
import com.brinelia.app.bean.TimestampedObject;
import com.brinelia.app.location.LocationCallback;
import com.brinelia.app.location.LocationInfo;
import com.brinelia.h.net.ResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.DateUtils;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class ChooseMarketActivity  extends BaseActivity implements View.OnClickListener, AMapLocationListener{

	/**
	 * Request codes matched in onActivityResult for the location picker and the history address
	 * screens.
	 */
	public final static int REQUEST_LOCATION = 304;
	public final static int REQUEST_CHOOSE_HISTORY = 306;
	
	/**
	 * Prefix of the file-cache key; getNearByStore and handleSuccess append the coordinates to it.
	 */
	private final static String LOCAL_CONVENIENCESTORES_LIST = "convenienceStores_list";

	
	private LinearLayout headerView;
	private LinearLayout btn_header_back;
	private EditText address_search_header_edt,edt_search;
	private Button btn_search_address;
	private TextView right_edit;
	
	private RelativeLayout layout_search_edt;
	FrameLayout hold_view;
	ListView list_search_result;
	TextView location_title;
	Button btn_search_clean;
	
	/**
	 * Lists shared with the adapters: poiItems feeds the search results and convenienceStores
	 * feeds the shop list, which the handle methods refill in place before notifying.
	 */
	List<PoiItem> poiItems=new ArrayList<PoiItem>();
	PoiSearch.Query query;

	private ListView market_list;
	
	private LinearLayout market_layout;
	private LinearLayout location_refresh;
	private RelativeLayout no_market_layout;
	
	private ShopAdapter marketListAdapter;
	
	PoiAdapter poiListAdapter;
	
    private AMapLocation aMapLocation;
    /**
     * Static, so a chosen POI or history address outlives this activity instance and takes
     * priority in initView next time; startLocation clears it.
     */
    static PoiItem poiTHis=null;
    List<ShopInfo> convenienceStores=new ArrayList<ShopInfo>();
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_choose_market);
	  TAG = "ChooseMarketActivity";
	
	  init();
	  initHeader();
	  initList();
	  initView();
	  initListener();
	}

	@Override
	protected void onDestroy() {
	  // Releases the location client created by startLocation, and nulls it so a second destroy
	  // call skips it.
	  if(mAMapLocationClient!=null){
	    mAMapLocationClient.onDestroy();
	    mAMapLocationClient=null;
	  }
	  super.onDestroy();
	}
	
	private void initList(){
		marketListAdapter = new ShopAdapter(getApplication(), convenienceStores);
		market_list.setAdapter(marketListAdapter);
		
		poiListAdapter=new PoiAdapter(getApplication(),poiItems);
		list_search_result.setAdapter(poiListAdapter);
		
		// The footer is added only to the shop list, below the last shop.
		View view = getLayoutInflater().inflate(R.layout.part_list_item, null);
		market_list.addFooterView(view);
	}
	
	private void initView() {
		LocationInfo locationInfo = Hgj.getInstance().getAppStateHolder();
		// The stored fix is used only when no POI was chosen earlier. With no stored state and no
		// chosen POI, a new location request starts.
		if(locationInfo!=null&&poiTHis==null){
			aMapLocation = locationInfo.getaMapLocation();
			if(locationInfo.getaMapLocation()!=null){
				getNearByStore(aMapLocation.getLatitude(), aMapLocation.getLongitude(),getNearByMarketHandler);
				String address=locationInfo.getaMapLocation().getAddress();
				// The address text prefers the neighborhood, then the first POI, then the
				// formatted address, and falls back to the raw fix address.
				if (!TextUtils.isEmpty(locationInfo.getNeighborhood())) {
					address=locationInfo.getNeighborhood();
				}else if(locationInfo.getPois() != null && locationInfo.getPois().size() > 0){
					address=locationInfo.getPois().get(0).toString();
				}else if(!TextUtils.isEmpty(locationInfo.getFormatAddress())){
					 address=locationInfo.getFormatAddress();
				}
				location_title.setText("当前地址："+address);
				
			}else{
				startLocation();
			}
			
		}else{
			if(poiTHis!=null){

				getNearByStore(poiTHis.getLatLonPoint().getLatitude(), poiTHis.getLatLonPoint().getLongitude(),getNearByMarketHandler);
				location_title.setText("当前地址："+poiTHis.getTitle());
			}else{
				startLocation();
			}
			
		}
	}
	
	private void startLocation(){
		// Clearing poiTHis makes the new fix the active location. Any earlier client is destroyed
		// before a new one is created, so only one client reports to onLocationChanged.
		poiTHis=null;
		mLocationListener=new LocationCallback();
		if(mAMapLocationClient!=null){
			mAMapLocationClient.onDestroy();
		}
	    mAMapLocationClient = new AMapLocationClient(getApplicationContext());
	    mAMapLocationClient.setLocationListener(this);
	    initALocation();
	    
	}
	
	private void initHeader() {
		right_edit.setVisibility(View.VISIBLE);
		btn_header_back.setOnClickListener(new ChooseMarketBackClickListener(this));
		
		right_edit.setText("历史地址");
		right_edit.setOnClickListener(new ChooseMarketAddressClickListener(this));
	}	
	
	private void init() {
		btn_header_back=(LinearLayout) findViewById(R.id.btn_header_back);
		right_edit=(TextView) findViewById(R.id.bottom_three);
		headerView=(LinearLayout) findViewById(R.id.header_view);
		market_list=(ListView) findViewById(R.id.market_list);
		
		layout_search_edt=(RelativeLayout) findViewById(R.id.layout_search_address);
		address_search_header_edt=(EditText) findViewById(R.id.fujin_header_edt);
		btn_search_address=(Button) findViewById(R.id.btn_serach_address);
		edt_search=(EditText) findViewById(R.id.edt_search);
		btn_search_clean=(Button) findViewById(R.id.btn_clean);
		hold_view=(FrameLayout) findViewById(R.id.hold_view);
		location_title=(TextView) findViewById(R.id.position_title);
		list_search_result=(ListView) findViewById(R.id.list_search_result);
		
		market_layout=(LinearLayout) findViewById(R.id.market_layout);
		no_market_layout=(RelativeLayout) findViewById(R.id.no_market_layout);
		location_refresh=(LinearLayout) findViewById(R.id.location_refresh);
		
	}
	
	private void showTopSearch(){
		layout_search_edt.setVisibility(View.VISIBLE);
		hold_view.setVisibility(View.VISIBLE);
		address_search_header_edt.requestFocus();
		right_edit.setVisibility(View.GONE);
		// toggleSoftInput flips the keyboard state rather than setting it, so hideTopSearch
		// hides the keyboard explicitly to keep it in step with the search bar.
		toggleImm();
	}
	
	/**
	 * Hides the keyboard explicitly rather than toggling it, so it is closed whatever state
	 * showTopSearch left it in.
	 */
	final void hideTopSearch(){
		layout_search_edt.setVisibility(View.GONE);
		hold_view.setVisibility(View.GONE);
		right_edit.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(address_search_header_edt.getWindowToken(), 0);
	}
	
	private void initListener() {
		edt_search.setOnClickListener(this);
		hold_view.setOnClickListener(this);
		btn_search_clean.setOnClickListener(this);
		address_search_header_edt.addTextChangedListener(new MarketSearchTextWatcher(this));
		location_refresh.setOnClickListener(this);
		
		btn_search_address.setOnClickListener(this);
		list_search_result.setOnItemClickListener(new MarketPoiItemClickListener(this));
		market_list.setOnItemClickListener(new MarketStoreItemClickListener(this));
	}
	
	final void searchPoiAround(String keyWord){
		// The query is limited to the listed category codes, with the city code of the last fix or
		// an empty city when there is none; it asks for the first page of 20 results, which
		// MarketPoiSearchListener receives.
		query=new Query(keyWord,"120000|12010|120200|120201|120202|120300|120301|120302|120303|120304|141200|141201|141202|141203|141204|141205|141206|190400|190401|190402|190403|170100",aMapLocation==null?"":aMapLocation.getCityCode());
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch=new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new MarketPoiSearchListener(this));
		poiSearch.searchPOIAsyn();
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Both results set poiTHis, update the title and reload shops for the chosen coordinates.
    	// Results that are cancelled or carry no data are ignored.
    	if(requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null){
    		
    		PoiItem item = (PoiItem)data.getParcelableExtra("poi");
			if(item != null){
				poiTHis=item;
				location_title.setText("当前地址："+item.getTitle());
				getNearByStore(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),getNearByMarketHandler);
			}
    	}else if(requestCode == REQUEST_CHOOSE_HISTORY && resultCode == Activity.RESULT_OK && data != null){
    		AddressInfo info=(AddressInfo) data.getSerializableExtra("address");
    		if(info!=null){
    			// A history address is turned into a PoiItem with an empty id, its address as
    			// title and its display area as snippet, so it follows the same path as a picked
    			// POI.
    			PoiItem item=new PoiItem("", new LatLonPoint(info.getLatitude(), info.getLongitude()), info.getAddress(), info.getDisplayArea());
    			poiTHis=item;
    			location_title.setText("当前地址："+item.getTitle());
				getNearByStore(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),getNearByMarketHandler);
    		}
    	}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_clean:
				address_search_header_edt.setText("");
				break;
			case R.id.edt_search:
				showTopSearch();
				break;
			case R.id.hold_view:
				hideTopSearch();
				break;
			case R.id.btn_serach_address:
				// An empty keyword shows a toast instead of searching.
				if(!StringUtils.isEmpty(address_search_header_edt.getText().toString())){
					searchPoiAround(address_search_header_edt.getText().toString());
				}else{
					showToast("请输入搜索地址");
				}
				break;
			case R.id.location_refresh:
				// A manual refresh drops any chosen POI and starts a new fix, showing the loading
				// dialog until onLocationChanged or the shop load ends it.
				startLocation();
				showLoadingDialog();
				break;
			default:
					break;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, and repeats fall through. If the search overlay is
		// open, back closes the overlay, the result list and the search bar; otherwise it leaves
		// the screen. Either way the key is consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0){

			if(hold_view.getVisibility() == View.VISIBLE){
				hold_view.setVisibility(View.GONE);
				list_search_result.setVisibility(View.GONE);
				hideTopSearch();
			}else{
				finishs();
			}
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    private void toggleImm(){
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initALocation() {
		// High accuracy, a single fix with address data, active Wi-Fi scan and mock locations
		// disabled; the fix arrives in onLocationChanged.
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);// 返回地址信息
		mLocationOption.setOnceLocation(true);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(50 * 1000);

		mAMapLocationClient.setLocationOption(mLocationOption);
		mAMapLocationClient.startLocation();
    }
	 public AMapLocationClientOption mLocationOption = null;
	 public AMapLocationClient mAMapLocationClient = null;
	 public LocationCallback mLocationListener = null;
	 
	/**
	 * Stores the coordinates in searchLatitude and searchLongitude. The cache key uses the full
	 * double text of both coordinates, e.g. convenienceStores_list_31.2_121.5, so only an exact
	 * coordinate match hits the cache.
	 */
	final void getNearByStore(double latitude,double longitude,ResponseHandler handler){
		searchLatitude=latitude;
		searchLongitude=longitude;
		String key=LOCAL_CONVENIENCESTORES_LIST+"_"+latitude+"_"+longitude;
		
		// 本地缓存不足10分钟时直接使用缓存
		TimestampedObject localCacheModel = (TimestampedObject) FileUtils.readObject(key);
		// The default of 11 makes a missing cache fail the under-10 test below.
		long minDiff = 11;	
		if (localCacheModel != null) { 			
			minDiff = DateUtils.getMinutesBetween(localCacheModel.getTimestamp(), new Date());		
		}
		LogUtils.debug(TAG, "getNearByStore localCacheModel " + localCacheModel + " minDiff " + minDiff);
		showLoadingDialog();
		// A cache saved 7 minutes ago gives minDiff 7 and is reused, while one at 10 minutes or
		// older triggers a ShopApi request. A cached entry with a null result also goes to the
		// network.
		if (localCacheModel != null && localCacheModel.getObject() != null && minDiff < 10) {
			
			handleLocalSuccess((NearbyShopResult) localCacheModel.getObject());
		} else {
			ShopApi.getNearbyStores(latitude,longitude,handler);
		}
		
	}
	
	final ResponseHandler getNearByMarketHandler=new ChooseMarketNearbyResponseHandler(this);
	
	double searchLatitude,searchLongitude;
	
	/**
	 * Refills the list from a cached result; the loading dialog is dismissed even when the result
	 * is null.
	 */
	private void handleLocalSuccess(NearbyShopResult result){
		if(result!=null){
			// Removing the list from itself empties it, so the refill replaces the old stores
			// rather than appending to them.
			convenienceStores.removeAll(convenienceStores);
			for(ShopInfo stores:result.getNearShop()){
				// Only shops whose status is "active" are listed, and an empty outcome swaps in
				// the no-market layout.
				if(stores.getStatus().equals("active")){
					convenienceStores.add(stores);
				}
			}
			marketListAdapter.setDistanceMap(result.getMapLocation());
			marketListAdapter.notifyDataSetChanged();
			
			if(convenienceStores.size()==0){
				no_market_layout.setVisibility(View.VISIBLE);
				market_layout.setVisibility(View.GONE);
			}else{
				no_market_layout.setVisibility(View.GONE);
				market_layout.setVisibility(View.VISIBLE);
			}
			
		}
		dismissLoadingDialog();
	}
	
	/**
	 * Parses the response's data field and saves it with the current time under the same key
	 * format as getNearByStore, so the coordinates passed here must equal those used there for the
	 * cache to hit.
	 */
	final void handleSuccess(double latitude2,double longitude2,String responseString,Header[] headers){
		JSONObject responseJson = JSONObject.parseObject(responseString);
		NearbyShopResult nearbyShopResult = JSONObject.parseObject(responseJson.getString("data"), NearbyShopResult.class);
		
		String key=LOCAL_CONVENIENCESTORES_LIST+"_"+latitude2+"_"+ longitude2;
		TimestampedObject localCacheModel = new TimestampedObject();
		localCacheModel.setObject(nearbyShopResult);
		localCacheModel.setTimestamp(new Date());		
		// A null result is still saved, but getNearByStore ignores cache entries whose object is
		// null.
		FileUtils.saveObject(localCacheModel, key);
		LogUtils.debug(TAG, "handleSuccess 保存本地缓存 localCacheModel " + localCacheModel + " key " + key);
		
		if(nearbyShopResult!=null){
			convenienceStores.removeAll(convenienceStores);
			for(ShopInfo stores:nearbyShopResult.getNearShop()){
				if(stores.getStatus().equals("active")){
					convenienceStores.add(stores);
				}
			}
			marketListAdapter.setDistanceMap(nearbyShopResult.getMapLocation());
			marketListAdapter.notifyDataSetChanged();
			
			if(convenienceStores.size()==0){
				no_market_layout.setVisibility(View.VISIBLE);
				market_layout.setVisibility(View.GONE);
			}else{
				no_market_layout.setVisibility(View.GONE);
				market_layout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix or a zero latitude or longitude counts as a failure, as does a non-zero error
		// code; both show the permission hint and close the loading dialog.
		if (location == null||location.getLatitude()==0d||location.getLongitude()==0d) {// 判断地址是否为null
			showLongToast("定位失败,请检查您是否授予应用定位权限");
			dismissLoadingDialog();
		} else {
			if (location.getErrorCode() == 0) {//地址不为空的情况
				aMapLocation=location;
				getNearByStore(location.getLatitude(), location.getLongitude(),getNearByMarketHandler);
				// Writing the fix back to the app state lets initView reuse it on the next open
				// without a new location request.
				LocationInfo locationInfo = Hgj.getInstance().getAppStateHolder();
				locationInfo.setaMapLocation(location);
				Hgj.getInstance().setAppState(locationInfo);
				
				LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
				// Reverse geocoding is asynchronous, and MarketRegeocodeSearchListener receives
				// both the result and this fix.
				RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
						GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
				GeocodeSearch geocoderSearch = new GeocodeSearch(Hgj.getInstance().getApplicationContext());
				geocoderSearch.setOnGeocodeSearchListener(new MarketRegeocodeSearchListener(this,location));
				geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
			} else {//定位出错
				showLongToast("定位失败,请检查您是否授予应用定位权限");
				dismissLoadingDialog();
			}
		}
	}
}
