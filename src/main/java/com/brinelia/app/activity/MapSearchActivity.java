/*
 * Shows a map centred on a one-shot device location and lists nearby points of interest under it,
 * with a text box for keyword searches. The map calls activate once my-location is enabled, and
 * each good fix in onLocationChanged pins a centre marker and starts a 1000-metre search around
 * it. Each time the camera settles, onCameraChangeFinish may start another nearby search, and
 * edits to the search box start keyword searches. Every search overwrites the query field and
 * reports back asynchronously to onPoiSearched. There, responses for older queries are dropped and
 * one of the two shared lists is rebuilt, with a current-location entry first whenever a fix is
 * stored.
 */
package com.brinelia.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.jiajixin.nuwa.Hack;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.PoiAdapter;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements
																		TextWatcher, 
																		AMapLocationListener,
																		OnCameraChangeListener,
																		LocationSource,
																		OnGeocodeSearchListener,
																		OnPoiSearchListener{

	/**
	 * Taken from mapView in init, so init must run before activate or onLocationChanged touch it.
	 */
	AMap aMap;
	
	EditText searchEdt ;
	private ListView listResult ;
	ListView listSearch ;
	PoiAdapter poiListAdapter;
    
	PoiAdapter poiListSearchAdapter ; 
	private Button btnSearch;
	private LinearLayout searchEdtBack ;
	
	Button btn_search_clean;
	/**
	 * Backing lists for the two adapters. They are emptied and refilled in place, so each adapter
	 * keeps seeing the same instance after notifyDataSetChanged.
	 */
	List<PoiItem> poiItems = new ArrayList<PoiItem>() ;
	List<PoiItem> poiSearchItems = new ArrayList<PoiItem>() ;
	/**
	 * Latest POI query. Each searchPoiAround overload overwrites it, and onPoiSearched compares
	 * responses against it to ignore replies to earlier searches.
	 */
	Query query ;
	private ImageButton my_location_button;
	private MapView mapView;
	/**
	 * Camera position that last started a nearby search. It is null until the camera first
	 * settles.
	 */
	private CameraPosition lasterCameraPosition ;
	private Marker marker;
	AMapLocation amapLocation;
	/**
	 * Set in activate and cleared in deactivate. While it is null, onLocationChanged rejects every
	 * fix.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mLocationClient;
	private AMapLocationClientOption mLocationOption;
	private ProgressBar search_progress_bar;

	public MapSearchActivity() {
		// references the Nuwa hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}
	
    /**
     * Builds a non-draggable marker from a drawable at the fix, then pins it to the map view's
     * centre pixel. For a 1080x1600 view that pixel is 540,800. Each call adds another marker, and
     * the field keeps only the newest one.
     */
    private void addMarkersToMap(AMapLocation location) {
    	BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.loaction_center_icon);
        Bitmap bitmap = bd.getBitmap();
        marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .draggable(false));
        marker.setPositionByPixels(mapView.getWidth() / 2,mapView.getHeight() / 2);
        marker.showInfoWindow();
    }
	
	/**
	 * Must run after initView and mapView.onCreate. Registering this as the location source before
	 * enabling my-location makes the map call activate, which starts the location client.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
        aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel));
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
		
        aMap.setMyLocationEnabled(true);
        // Locate mode moves the camera to the fix. The zoom is set separately from
        // defaultZoomLevel.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        initLocationStyle();

		aMap.setOnCameraChangeListener(this);
	}

	private void initHeader() {
		
		searchEdtBack.setOnClickListener(new SearchPanelCloseListener(this));
	}
	

	
	/**
	 * Each adapter wraps one of the shared lists, so later in-place edits only need
	 * notifyDataSetChanged.
	 */
	private void initList(){
		poiListAdapter = new PoiAdapter(getApplication(), poiItems);
		listResult.setAdapter(poiListAdapter);
		
		poiListSearchAdapter = new PoiAdapter(getApplication(), poiSearchItems);
		listSearch.setAdapter(poiListSearchAdapter);
	}
	
	private void initListener(){
		
		listResult.setOnItemClickListener(new SearchPoiItemClickListener(this));
		
		listSearch.setOnItemClickListener(new SearchPoiSearchItemClickListener(this));
		
		// Both this activity and a MapSearchTextWatcher are added, so every edit reaches
		// afterTextChanged here as well as that watcher.
		searchEdt.addTextChangedListener(this) ;
		
		searchEdt.setOnClickListener(new SearchNearbyClickListener(this));
		
		searchEdt.addTextChangedListener(new MapSearchTextWatcher(this));
	    
		btn_search_clean.setOnClickListener(new SearchClearClickListener(this));

		btnSearch.setOnClickListener(new SearchSubmitClickListener(this));
	
		my_location_button.setOnClickListener(new LocateCameraClickListener(this));
	
	}
	
	private void initLocationStyle(){
		MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.locaicon));
        // Accuracy circle is almost fully transparent, with alpha 10 of 255, and has no outline
        // because the stroke width is 0.
        myLocationStyle.radiusFillColor(Color.argb(10, 1, 1, 1));
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
	}
	
	private void initView() {
		searchEdt = (EditText) findViewById(R.id.ed_search);
		listResult = (ListView) findViewById(R.id.listResult);
		listSearch = (ListView) findViewById(R.id.listSearch);
		 btnSearch = (Button) findViewById(R.id.btn_search);
		searchEdtBack = (LinearLayout) findViewById(R.id.ed_search_back);
		btn_search_clean = (Button) findViewById(R.id.btn_search_clean);
		my_location_button = (ImageButton) findViewById(R.id.my_location_button);
		mapView = (MapView) findViewById(R.id.mapView);
		search_progress_bar = (ProgressBar) findViewById(R.id.search_progress_bar);
	}
	
	/**
	 * Reverse-geocodes the point within a 200-metre radius, treating it as GPS coordinates. The
	 * answer arrives in onRegeocodeSearched.
	 */
	private void queryLatLonLocation(LatLonPoint latLonPoint) {
		GeocodeSearch geocoderSearch = new GeocodeSearch(Hgj.getInstance().getApplicationContext());
		geocoderSearch.setOnGeocodeSearchListener(this);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
		geocoderSearch.getFromLocationAsyn(query);
	}
	
	/**
	 * Nearby search with an empty keyword, the fixed type filter, and the city code of the last
	 * fix, or an empty city before any fix. It asks for the first page of 20 within a 1000-metre
	 * circle. The progress bar shown here is hidden again by onPoiSearched.
	 */
	private void searchPoiAround(LatLonPoint Ll) {
		search_progress_bar.setVisibility(View.VISIBLE);
		query = new Query("", "120000|12010|120200|120201|120202|120300|120301|120302|120303|120304|141200|141201|141202|141203|141204|141205|141206|190400|190401|190402|190403|170100", amapLocation==null?"":amapLocation.getCityCode());
		query.setPageSize(20);
		query.setPageNum(0);

		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setBound(new SearchBound(new LatLonPoint(Ll.getLatitude(),
				Ll.getLongitude()), 1000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Keyword search with no bounds, limited only by the city code. Unlike the point-based
	 * overload, it does not show the progress bar.
	 */
	final void searchPoiAround(String destName) {
		query = new Query(destName, "120000|12010|120200|120201|120202|120300|120301|120302|120303|120304|141200|141201|141202|141203|141204|141205|141206|190400|190401|190402|190403|170100", amapLocation==null?"":amapLocation.getCityCode());
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		 poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}

	/**
	 * Same keyword search, limited to a 1000-metre circle around the given point.
	 */
	final void searchPoiAround(String destName, LatLonPoint latlonPoint) {
		query = new Query(destName, "120000|12010|120200|120201|120202|120300|120301|120302|120303|120304|141200|141201|141202|141203|141204|141205|141206|190400|190401|190402|190403|170100", amapLocation==null?"":amapLocation.getCityCode());
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setBound(new SearchBound(new LatLonPoint(
				latlonPoint.getLatitude(), latlonPoint.getLongitude()), 1000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}
	
	
	
	
	/**
	 * Builds the location client only once, in high-accuracy one-shot mode, so a single fix
	 * reaches onLocationChanged. A later activate while the client exists only replaces mListener.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
	}

	/**
	 * Trims the text, for example "  cafe " becomes "cafe". Blank text starts no search, so
	 * clearing the box leaves both lists as they were.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		String keyword = editable.toString().trim();
		if (!StringUtils.isEmpty(keyword)) {
			searchPoiAround(keyword);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {}

	/**
	 * Stops and destroys the client and then nulls it, so the next activate builds a fresh one. A
	 * repeat call only clears the fields again.
	 */
	@Override
	public void deactivate() {
		mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {}

	// Searches nearby POIs whenever the map center has moved
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The first settle always searches. After that, a search runs only when both latitude and
		// longitude differ from the last searched target. For example, a purely north-south drag
		// keeps the longitude equal and starts no search.
		if(lasterCameraPosition==null||
				(lasterCameraPosition!=null&&lasterCameraPosition.target.latitude != cameraPosition.target.latitude
		    	&&lasterCameraPosition.target.longitude != cameraPosition.target.longitude) ){
		LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude,
		    			cameraPosition.target.longitude);
		searchPoiAround(latLonPoint);
		// Only the first settle resets the zoom to defaultZoomLevel.
		if(lasterCameraPosition==null){
			aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel));
		}
		lasterCameraPosition = cameraPosition ;
		}
	}
	
	/**
	 * Zoom level 17 is used at init, on the first camera settle and on each good fix.
	 */
	private int defaultZoomLevel = 17 ;

	/**
	 * initView must come first because every later step uses its views. mapView.onCreate precedes
	 * init, which calls getMap, and the listeners are attached last so the adapters already exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search);
		initView();
		
		mapView.onCreate(savedInstanceState);
		
		init();
		
		initHeader() ;
		
		initList() ;
		
		initListener();
	}
	
	
	/**
	 * Location updates stop before the activity and map view are torn down.
	 */
	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int code) {
		if (result != null && result.getGeocodeAddressList() != null) {
		}
	}
	
	/**
	 * Chooses which list onPoiSearched fills when results arrive. The back key resets it to false.
	 */
	boolean isSearch = false ; 
	/**
	 * The first back press, ignoring auto-repeats, hides a visible search list and the keyboard.
	 * With the search list hidden, back calls finishs. Either way the key is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
		        && event.getRepeatCount() == 0) {

			if (listSearch.getVisibility() == View.VISIBLE) {
				listSearch.setVisibility(View.GONE);
				isSearch = false ;
				ScreenUtils.hideSoftKeyboard(MapSearchActivity.this);
			}else{
				finishs();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A fix is rejected with a toast when no listener is set, the fix is null, or either
	 * coordinate is exactly 0. An accepted fix is stored so later searches use its city code. With
	 * error code 0, the fix zooms the map, feeds the map's location layer, adds the centre marker
	 * and searches nearby.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if(mListener == null||location==null||location.getLatitude()==0||location.getLongitude()==0){
			showLongToast("定位失败,请检查您是否授予应用定位权限");
			return ;
		}
		this.amapLocation = location ;
		if (location != null) {
            if (location.getErrorCode() == 0) {
            	aMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoomLevel));
                mListener.onLocationChanged(location);
                LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(),
                		location.getLongitude()) ;
                addMarkersToMap(location);
                searchPoiAround(latLonPoint) ;
            } else {
        		LogUtils.error("AmapErr","定位失败," + location.getErrorCode()+ ": " + location.getErrorInfo());
                showLongToast("定位失败," + location.getErrorInfo());
            }
        } else {
    		showLongToast("定位失败,请检查您是否授予应用定位权限");
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}



	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {
		
	}

	/**
	 * A null result passes the staleness check and takes the empty branch. Results that carry POIs
	 * pick their list by isSearch. Without POIs, the list is picked by whether listSearch is
	 * visible. The progress bar is hidden on every path except the early return.
	 */
	@Override
	public void onPoiSearched(PoiResult result, int code) {
		// For example, typing "ca" and then "caf" sends two queries. If the reply for "ca" lands
		// last, its query differs from the field and it is dropped, leaving the progress bar as it
		// was.
		if (result != null && result.getQuery() != null && !result.getQuery().equals(query)) {
			return;
		}
		// The current location entry exists only after a successful location fix
		PoiItem curPoiItem = null;
		if (amapLocation != null) {
			LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
			curPoiItem = new PoiItem("", latLonPoint, amapLocation.getAddress(), "当前定位地址");
			curPoiItem.setAdCode(amapLocation.getAdCode()) ;
		}
		if (result != null
				&& result.getPois() != null) {
			if(isSearch){
				// Removing the list from itself empties it in place.
				poiSearchItems.removeAll(poiSearchItems) ;
				if(curPoiItem != null){
					poiSearchItems.add(curPoiItem);
				}
				poiSearchItems.addAll(result.getPois());
				poiListSearchAdapter.notifyDataSetChanged();
				listSearch.setSelection(0);
			}else{
				poiItems.removeAll(poiItems) ;
				if(curPoiItem != null){
					poiItems.add(curPoiItem);
				}
				poiItems.addAll(result.getPois());
				poiListAdapter.notifyDataSetChanged();
				listResult.setSelection(0);
			}
			
		} else {
			if(listSearch.getVisibility()==View.VISIBLE){
				poiSearchItems.removeAll(poiSearchItems) ;
				if(curPoiItem != null){
					poiSearchItems.add(curPoiItem);
				}
				poiListSearchAdapter.notifyDataSetChanged();
				listSearch.setSelection(0);
			}else{
				poiItems.removeAll(poiItems) ;
				if(curPoiItem != null){
					poiItems.add(curPoiItem);
				}
				poiListAdapter.notifyDataSetChanged();
				listResult.setSelection(0);
			}
		}
		search_progress_bar.setVisibility(View.GONE);
	}

	/**
	 * Builds the current-location entry from the stored fix, then refills whichever list is
	 * visible. The regeocode POIs are appended only when resultCode is 1000 and the address has
	 * POIs. Otherwise the list holds just the current-location entry.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
		RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
		LatLonPoint latLonPoint = null;

		latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
		
		PoiItem curPoiItem = new PoiItem("", latLonPoint, amapLocation.getAddress(), "当前定位地址");
		curPoiItem.setAdCode(amapLocation.getAdCode()); 
		
		if (resultCode == 1000 
				&& result != null) {
			if (regeocodeAddress.getPois() != null){
				if(listSearch.getVisibility()==View.VISIBLE){
					poiSearchItems.removeAll(poiSearchItems) ;
					poiSearchItems.add(curPoiItem);
					poiSearchItems.addAll(regeocodeAddress.getPois());
					poiListSearchAdapter.notifyDataSetChanged();
					listSearch.setSelection(0);
				}else{
					poiItems.removeAll(poiItems) ;
					poiItems.add(curPoiItem);
					poiItems.addAll(regeocodeAddress.getPois());
					poiListAdapter.notifyDataSetChanged();
					listResult.setSelection(0);
				}
			}else{
				if(listSearch.getVisibility()==View.VISIBLE){
					poiSearchItems.removeAll(poiSearchItems) ;
					poiSearchItems.add(curPoiItem);
					poiListSearchAdapter.notifyDataSetChanged();
					listSearch.setSelection(0);
				}else{
					poiItems.removeAll(poiItems) ;
					poiItems.add(curPoiItem);
					poiListAdapter.notifyDataSetChanged();
					listResult.setSelection(0);
				}
			}
			
		} else {
			if(listSearch.getVisibility()==View.VISIBLE){
				poiSearchItems.removeAll(poiSearchItems) ;
				poiSearchItems.add(curPoiItem);
				poiListSearchAdapter.notifyDataSetChanged();
				listSearch.setSelection(0);
			}else{
				poiItems.removeAll(poiItems) ;
				poiItems.add(curPoiItem);
				poiListAdapter.notifyDataSetChanged();
				listResult.setSelection(0);
			}
		}
		search_progress_bar.setVisibility(View.GONE);
	}
	
	@Override
	public void onTextChanged(CharSequence charSequence, int arg1, int arg2,
			int arg3) {
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Forwards lifecycle to the map view, as onPause and onDestroy also do.
		mapView.onResume();
	}
	
	
	

	 /**
	  * Saves map state into the same bundle that onCreate later passes to mapView.onCreate.
	  */
	 @Override
	protected void onSaveInstanceState(Bundle outState) {
		 super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	

}
