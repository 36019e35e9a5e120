/*
 * Shows one shop's home page in a fragment. onCreateView reads the shop id from the arguments,
 * sets up the pull-to-refresh frame, shows a loading dialog and runs StoreHomeLoadRunnable, with
 * this fragment as its ResponseCallback. success routes request id 1 to a HomeData parse and
 * initView, which fills the header, the shop-info block, the ad banners, a two-column promotion
 * grid and three-column category grids. Request id 0 becomes a TopIconGroup for the icon grid, and
 * ids 3 and 4 toast favorite results. Fields set while building the views, such as
 * convenienceStoreInfo, info_top, imgUrl and fav_shop, stay on the fragment for the listener and
 * thread objects constructed with it.
 */
package com.brinelia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.StoreInfoActivity;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.app.adapter.BannerAdapter;
import com.brinelia.app.adapter.ProductAdapter;
import com.brinelia.app.adapter.ProductAdapter2;
import com.brinelia.app.weight.CustomWebView;
import com.brinelia.app.weight.FocusedTextView;
import com.brinelia.app.weight.FullHeightGridView;
import com.brinelia.app.weight.ShareDialog;
import com.brinelia.h.weight.transform.BlurTransformation;
import com.brinelia.h.weight.ptr.PtrClassicFrameLayout;
import com.brinelia.h.weight.scrollview.ObservableScrollView;
import com.brinelia.home.model.AdInfo;
import com.brinelia.home.model.CategoryGroup;
import com.brinelia.home.model.HomeData;
import com.brinelia.home.model.PromotionInfo;
import com.brinelia.home.model.TopIcon;
import com.brinelia.home.model.TopIconGroup;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.utils.WebViewUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * JavaScript is enabled on web views elsewhere, so the lint warning is suppressed for the whole
 * class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class StoreHomeFragment extends BaseFragment implements ResponseCallback {
	public static final int QUERY_INDX_INFO_SUCCESS = 230;
	public static final int QUERY_TOPICON_INFO_SUCCESS = 231;
	private static String	prevUrl				= "";
	private boolean	isCanRefresh				= false;
	private View	view;
	private PtrClassicFrameLayout mPtrFrame;
	private CustomWebView	myWebView;
	private RelativeLayout	rootView;
	RelativeLayout			home_header;
	private TextView		nav_market_title;
	private ImageView		nav_search;
	private ImageView		nav_share;
	private ImageView		nav_scan;
	private LinearLayout	nav_market_title_layout;
	private ImageView		nav_market_title_arrow;
	HomeData				convenienceStoreInfo;
	private TopIconGroup	topIconInfo;
	private LayoutInflater	inflater;
	String					imgUrl;
	LinearLayout			info_top;
	CheckBox				fav_shop;
	long					shopId;
	ObservableScrollView	scroll_view;
	public String			loadUrl								= "";
	public static final int	REQUEST_LOGIN						= 114;
	public static final int	REQUEST_DETAIL						= 115;
	public static final int	REQUEST_OTHER_PAGE					= 117;
	public static final int	RESULT_OTHER_PAGE_RELOAD			= 200;
	private static final int HANDLE_URL_CHANGE					= 0;
	private static final int HANDLE_PAGE_FINISH					= 1;
	private static final int REQUEST_HANDLE_URL					= 130;
	public Handler			mHandler							= new StoreHomeHandler(
																		this);

	// 模糊背景
	private void blurBackGround() {
		// Every path leaves info_top with a background: either the default home_bg drawable or
		// whatever the blur thread produces from imgUrl.
		try {
			if (StringUtils.isEmpty(imgUrl) || StringUtils.isBlank(imgUrl)) {
				// setBackground exists only from API 16 (Jelly Bean), so older devices fall back
				// to the deprecated setBackgroundDrawable.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
					info_top.setBackgroundDrawable(Hgj
							.getInstance().getResources()
							.getDrawable(R.drawable.home_bg));
				else
					info_top.setBackground(Hgj.getInstance()
							.getResources().getDrawable(R.drawable.home_bg));
				// Without a logo URL there is nothing to blur, so the default drawable stays and
				// no thread is started.
				return;
			}
			// The blur work runs on its own thread, which is given this fragment, so this method
			// returns at once.
			new StoreHomeBlurThread(this).start();
			return;
		} catch (Exception e) {
			LogUtils.error("blurView", "模糊图片失败", e);
		}
		// Reached only when the try block threw, so a failed lookup or thread start still ends
		// with the default background.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
			info_top.setBackgroundDrawable(Hgj.getInstance()
					.getResources().getDrawable(R.drawable.home_bg));
		else
			info_top.setBackground(Hgj.getInstance()
					.getResources().getDrawable(R.drawable.home_bg));
	}

	/**
	 * The bundle should hold a long "cartShopId" and may hold the strings "cart_x" and "cart_y".
	 * onCreateView and both sales-area builders read these keys.
	 */
	public static StoreHomeFragment newInstance(Bundle bundle) {
		StoreHomeFragment theFragment = new StoreHomeFragment();

		theFragment.setArguments(bundle);
		return theFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.fragment_store_home, container, false);
		this.inflater = inflater;
		// TAG is set before anything logs, because queryInfo, success and the analytics calls in
		// onResume all use it.
		TAG = "StoreHomeFragment";
		Bundle bundle = getArguments();
		// Bundle.getLong yields 0 when the key is absent. shopId keys the cached preference in
		// initLocals and is handed to every adapter.
		shopId = bundle.getLong("cartShopId");
		// The frame must exist before the query runs, because initView and failed both call
		// refreshComplete on mPtrFrame.
		initPtrFrame(view);
		((BaseActivity) ActivityStack.getInstance().currentActivity()).showLoadingDialog();
		// The loading dialog shown above is dismissed at the end of initView, or in failed when
		// the load does not succeed.
		queryInfo();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onShake() {
		super.onShake();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 更新一下webview
		if (myWebView != null) {
			// A resume failure is only reported to analytics, so the cookie sync below still runs.
			try {
				WebViewUtils.resumeWebView(myWebView);
			} catch (Exception e) {
				com.umeng.analytics.MobclickAgent.reportError(Hgj.getInstance(), TAG + " onResume resumeTimers");
			}
			WebViewUtils.syncCookies(Hgj.getInstance(),myWebView);
		}
		// Analytics page tracking is keyed by the TAG set in onCreateView.
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	final void gotoStoreInfo() {
		Intent intent = new Intent(getActivity(), StoreInfoActivity.class);
		// The extra carries the last parsed HomeData, which stays null until a load or a cache
		// read assigns it.
		intent.putExtra("convenienceStoreInfo", convenienceStoreInfo);
		startActivity(intent);
		// The transition is applied to ActivityStack's current activity, not necessarily
		// getActivity().
		ActivityStack.getInstance().currentActivity().overridePendingTransition(R.anim.page_right_in, R.anim.page_left_out);
	}

	private void initHeader(View view, String shopName) {
		nav_scan = (ImageView) view.findViewById(R.id.nav_scan);
		nav_market_title_layout = (LinearLayout) view.findViewById(R.id.nav_market_title_layout);
		nav_market_title = (TextView) view.findViewById(R.id.nav_market_title);
		nav_market_title_arrow = (ImageView) view.findViewById(R.id.nav_market_title_arrow);
		nav_search = (ImageView) view.findViewById(R.id.nav_search);
		nav_share = (ImageView) view.findViewById(R.id.nav_share);
		home_header = (RelativeLayout) view.findViewById(R.id.home_header);
		// Alpha 0 of 255 makes the header background fully transparent when the page is first
		// built.
		home_header.getBackground().setAlpha(0);
		// With no shop name the whole title block is hidden, not just left blank.
		if (StringUtils.isEmpty(shopName)) {
			nav_market_title_layout.setVisibility(View.GONE);
		} else {
			nav_market_title.setText(shopName);
			nav_market_title_layout.setVisibility(View.VISIBLE);
		}
		home_header.setVisibility(View.VISIBLE);
		nav_scan.setOnClickListener(new StoreHomeScanClickListener(this));
		// The click target is the title layout's parent, so the whole area around the title and
		// arrow responds. The cast requires that parent to be a RelativeLayout.
		RelativeLayout parent = (RelativeLayout) nav_market_title_layout
				.getParent();
		parent.setOnClickListener(new StoreChooseMarketClickListener(this));
		nav_search.setOnClickListener(new StoreSearchClickListener(this));
		nav_share.setOnClickListener(new StoreShareClickListener(this));
	}

	/**
	 * Rebuilds the page from a JSON string cached under "convenienceStoreInfo" plus the shop id,
	 * so shop 42 reads "convenienceStoreInfo42". An empty value leaves the view untouched.
	 */
	private void initLocals() {
		String resultBuy = Hgj.getInstance().getPreference(
				"convenienceStoreInfo" + shopId);
		if (!StringUtils.isEmpty(resultBuy)) {
			convenienceStoreInfo = JSONObject.parseObject(resultBuy,
					HomeData.class);
			// The cart is refreshed only for a positive count, the same rule the network path
			// applies in success.
			if (convenienceStoreInfo.getCartNum() > 0) {
				Hgj.getInstance().getRequestCache()
						.notifyCartRefresh(convenienceStoreInfo.getCartNum());
			}
			initView(view, inflater, convenienceStoreInfo);
		}
	}

	private void initPtrFrame(View view) {
		mPtrFrame = (PtrClassicFrameLayout) view
				.findViewById(R.id.rotate_header_list_view_frame);
		// Pull events go to StoreHomeRefreshListener, which gets this fragment. The header closes
		// when initView or failed calls refreshComplete.
		mPtrFrame.setPtrHandler(new StoreHomeRefreshListener(this));
		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
	}

	private void initSalesArea(LinearLayout parent, LayoutInflater inflater,
			final int column, final CategoryGroup itemsInfo) {
		LinearLayout promotionLayout = (LinearLayout) inflater.inflate(
				R.layout.item_gridview_sales_1, null);
		FullHeightGridView pGridview = (FullHeightGridView) promotionLayout
				.findViewById(R.id.item_gridview_sales_gridview);

		// The cart position defaults to {0, 0}. Each coordinate is set as it parses, so cart_x
		// "120" with cart_y "abc" gives {120, 0}, because valueOf throws on the second and the
		// catch keeps the first.
		int[] posision = { 0, 0 };
		Bundle fragmentBundle = getArguments();
		String x = fragmentBundle.getString("cart_x");
		String y = fragmentBundle.getString("cart_y");
		if (!StringUtils.isEmpty(x) && !StringUtils.isEmpty(y)) {
			try {
				posision[0] = Integer.valueOf(x);
				posision[1] = Integer.valueOf(y);
			} catch (Exception e) {
			}
		}

		// The title row and banner image are filled only when the group has a banner. Otherwise
		// the inflated layout keeps its defaults.
		if (itemsInfo.getBld_cat_banner() != null) {
			LinearLayout title_banner = (LinearLayout) promotionLayout
					.findViewById(R.id.title_banner);
			TextView category_title = (TextView) promotionLayout
					.findViewById(R.id.category_title);
			TextView category_more = (TextView) promotionLayout
					.findViewById(R.id.category_more);
			// If filling the title row throws, the row is removed so the grid still shows without
			// a title.
			try {
				category_title.setText(itemsInfo.getBld_cat_banner().getName());
				category_more
						.setOnClickListener(new StoreHomeCatBannerClickListener(
								this, itemsInfo));
			} catch (Exception e) {
				promotionLayout.removeView(title_banner);
			}
			ImageView bld_banner_img = (ImageView) promotionLayout
					.findViewById(R.id.bld_banner_img);
			try {
				// The image loads only for a non-empty URL, but the click listener is attached
				// either way. Any exception removes the image view instead.
				if (!StringUtils.isEmpty(itemsInfo.getBld_cat_banner().getImgUrl()))
					Picasso.with(Hgj
							.getInstance())
							.load(itemsInfo.getBld_cat_banner().getImgUrl())
							.into(bld_banner_img);

				bld_banner_img
						.setOnClickListener(new StoreHomeCatClickListener(this,
								itemsInfo));
			} catch (Exception e) {
				promotionLayout.removeView(bld_banner_img);
			}
		}
		// Product adapters anchor to rootView when setRootView supplied one, and otherwise to this
		// fragment's inflated view. Both get the same cart position.
		ProductAdapter2 promotionItemAdapter = getRootView() != null
				? new ProductAdapter2(Hgj.getInstance(), shopId,
						itemsInfo.getIndex_bld_itmeList(), column, getRootView(), posision)
				: new ProductAdapter2(Hgj.getInstance(), shopId,
						itemsInfo.getIndex_bld_itmeList(), column, view, posision);
		pGridview.setAdapter(promotionItemAdapter);
		// The column count goes both to the adapter and to the grid, so the two agree on layout.
		pGridview.setNumColumns(column);
		pGridview.setPadding(0, 0, 0, 0);
		LayoutParams pParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// A 10dp bottom margin separates this section from the next one added to the same parent.
		pParams.setMargins(0, 0, 0, FileUtils.dip2px(Hgj
				.getInstance(), 10));
		promotionLayout.setLayoutParams(pParams);
		parent.addView(promotionLayout);

	}

	/**
	 * Works like initSalesArea, but for the promotion block: its banner is
	 * PromotionInfo.getPromotionBannerInfo, its items feed ProductAdapter, and its clicks go to
	 * the promotion listeners.
	 */
	private void initSalesPromotionArea(LinearLayout parent,
			LayoutInflater inflater, final int column, final PromotionInfo itemsInfo) {
		LinearLayout promotionLayout = (LinearLayout) inflater.inflate(
				R.layout.item_gridview_sales_1, null);
		FullHeightGridView pGridview = (FullHeightGridView) promotionLayout
				.findViewById(R.id.item_gridview_sales_gridview);

		Bundle fragmentBundle = getArguments();
		int[] posision = { 0, 0 };
		String x = fragmentBundle.getString("cart_x");
		String y = fragmentBundle.getString("cart_y");
		// Same parsing as initSalesArea: a missing or unparsable coordinate stays 0, and x may be
		// set even when y fails.
		if (!StringUtils.isEmpty(x) && !StringUtils.isEmpty(y)) {
			try {
				posision[0] = Integer.valueOf(x);
				posision[1] = Integer.valueOf(y);
			} catch (Exception e) {
			}
		}

		if (itemsInfo.getPromotionBannerInfo() != null) {

			LinearLayout title_banner = (LinearLayout) promotionLayout
					.findViewById(R.id.title_banner);
			TextView category_title = (TextView) promotionLayout
					.findViewById(R.id.category_title);
			TextView category_more = (TextView) promotionLayout
					.findViewById(R.id.category_more);

			try {
				category_title.setText(itemsInfo.getPromotionBannerInfo()
						.getName());

				category_more
						.setOnClickListener(new StoreHomeBannerClickListener(
								this, itemsInfo));
			} catch (Exception e) {
				promotionLayout.removeView(title_banner);
			}
			ImageView bld_banner_img = (ImageView) promotionLayout
					.findViewById(R.id.bld_banner_img);
			try {
				if (!StringUtils.isEmpty(itemsInfo.getPromotionBannerInfo()
						.getImgUrl()))
					Picasso.with(Hgj.getInstance())
							.load(itemsInfo.getPromotionBannerInfo().getImgUrl())
							.into(bld_banner_img);

				bld_banner_img
						.setOnClickListener(new StoreHomePromotionClickListener(
								this, itemsInfo));
			} catch (Exception e) {
				promotionLayout.removeView(bld_banner_img);
			}
		}
		// As in the category grids, rootView wins over the fragment view when it has been set.
		ProductAdapter promotionItemAdapter = getRootView() != null
				? new ProductAdapter(Hgj.getInstance(), shopId,
						itemsInfo.getPromotionItems(), column, getRootView(), posision)
				: new ProductAdapter(Hgj.getInstance(), shopId,
						itemsInfo.getPromotionItems(), column, view, posision);
		pGridview.setAdapter(promotionItemAdapter);
		pGridview.setNumColumns(column);
		pGridview.setPadding(0, 0, 0, 0);

		LayoutParams pParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		pParams.setMargins(0, 0, 0, FileUtils.dip2px(Hgj
				.getInstance(), 10));
		promotionLayout.setLayoutParams(pParams);
		parent.addView(promotionLayout);
	}

	private void initTopBannerArea(LinearLayout parent,
			LayoutInflater inflater, final AdInfo adInfo, int id) {
		LinearLayout itemToptabLayout = (LinearLayout) inflater.inflate(
				R.layout.item_top_banner, null);
		ImageView adIimageView = (ImageView) itemToptabLayout
				.findViewById(R.id.tv_img);
		LayoutParams tParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Only the first banner gets a 10dp top margin. Later ones use 0, so consecutive banners
		// are separated by the previous banner's 10dp bottom margin alone, and all banners sit 8dp
		// in from both sides.
		if (id == 0) {
			tParams.setMargins(
					FileUtils.dip2px(Hgj.getInstance(), 8), FileUtils
							.dip2px(Hgj.getInstance(), 10),
					FileUtils.dip2px(Hgj.getInstance(), 8), FileUtils
							.dip2px(Hgj.getInstance(), 10));
		} else {
			tParams.setMargins(
					FileUtils.dip2px(Hgj.getInstance(), 8),
					0,
					FileUtils.dip2px(Hgj.getInstance(), 8), FileUtils
							.dip2px(Hgj.getInstance(), 10));
		}
		Picasso.with(Hgj.getInstance()).load(adInfo.getImgUrl())
				.into(adIimageView);
		itemToptabLayout.setLayoutParams(tParams);
		// The whole banner row is clickable, and the listener is given the AdInfo it shows.
		itemToptabLayout.setOnClickListener(new StoreHomeGoodsClickListener(this, adInfo));
		parent.addView(itemToptabLayout);
	}

	/**
	 * The runnable is given this fragment twice: once as the fragment and once as the
	 * ResponseCallback whose success or failed methods receive the result.
	 */
	final void queryInfo() {
		// Logging the thread name shows which thread the query runs on, because run() is called
		// directly below.
		LogUtils.debug(TAG, "query begin " + Thread.currentThread().getName());
		// run() executes the query on the calling thread
		new Thread(new StoreHomeLoadRunnable(this, this)).run();
	}

	private void initTopIconView(View view, LayoutInflater inflater,
			TopIconGroup info) {
		((BaseActivity) getActivity()).showLoadingDialog();
		FullHeightGridView gridview_tabtop = (FullHeightGridView) view
				.findViewById(R.id.gridview_tabtop);
		// The grid uses the smaller of the icon count and the configured column count. For
		// example, 3 icons with 5 columns gives 3 columns so they span the width, and 8 icons with
		// 4 columns gives 4.
		int columnNum = info.getColumnNums();
		initTopTabArea(
				gridview_tabtop,
				inflater,
				info.getTopIconList().size() < info.getColumnNums() ? info
						.getTopIconList().size() : columnNum, info
						.getTopIconList().size(), info.getTopIconList());
		((BaseActivity) getActivity()).dismissLoadingDialog();
	}

	private void initTopInfoArea(LinearLayout parent,
			LayoutInflater inflater, HomeData homeIndexModel) {
		RelativeLayout itemTopInfoLayout = (RelativeLayout) inflater.inflate(
				R.layout.item_top_shop, null);
		// Clearing the parent first means a reload replaces the old shop block instead of stacking
		// a second one.
		parent.removeAllViews();
		FrameLayout shopLogoLayout = (FrameLayout) itemTopInfoLayout
				.findViewById(R.id.shop_logo_layout);
		info_top = (LinearLayout) itemTopInfoLayout
				.findViewById(R.id.info_top);
		View view = itemTopInfoLayout.findViewById(R.id.shop_logo);
		ImageView shopLogo = (ImageView) itemTopInfoLayout
				.findViewById(R.id.shop_logo_bg);
		TextView storeClose = (TextView) itemTopInfoLayout
				.findViewById(R.id.store_close);
		// Measuring with UNSPECIFIED specs gives the logo view's natural height before layout. At
		// a density of 2, a measured 200px minus 5dp (10px) gives a 190px square blurred logo.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int itemHeight = view.getMeasuredHeight()
				- FileUtils.dip2px(Hgj.getInstance(), 5);

		parent.addView(itemTopInfoLayout);
		// imgUrl is kept in a field because blurBackGround reads it at the end of this method.
		imgUrl = homeIndexModel.getStoreInfo().getLogoUrl();
		// The blurred logo is skipped when the computed size is not positive or there is no URL,
		// and load errors are ignored.
		if (itemHeight > 0 && !StringUtils.isEmpty(imgUrl)) {
			try {
				Picasso.with(Hgj.getInstance()).load(imgUrl)
						.transform(new BlurTransformation()).resize(itemHeight, itemHeight)
						.into(shopLogo);
			} catch (Exception e) {
			}
		}
		// 赋值
		TextView tv_mc = (TextView) itemTopInfoLayout.findViewById(R.id.tv_mc);
		FocusedTextView store_ad = (FocusedTextView) itemTopInfoLayout
				.findViewById(R.id.store_ad);
		TextView yf_ad = (TextView) itemTopInfoLayout.findViewById(R.id.yf_ad);
		fav_shop = (CheckBox) itemTopInfoLayout.findViewById(R.id.fav_shop);
		TextView promotion_info = (TextView) itemTopInfoLayout
				.findViewById(R.id.promotion_info);
		// The checkbox state and its label follow the server's favorite flag. The click listener
		// is given this fragment and reads fav_shop from it.
		if (homeIndexModel.getStoreInfo().isFavBld()) {
			fav_shop.setChecked(true);
			fav_shop.setText("取消收藏");
		} else {
			fav_shop.setChecked(false);
			fav_shop.setText("收藏店铺");
		}

		fav_shop.setOnClickListener(new StoreFavoriteClickListener(this));
		tv_mc.setOnClickListener(new StoreCallClickListener(this, homeIndexModel));
		// With no store notice, a welcome line is built from the shop name. A name already
		// containing 便利店 just gets "~", and any other name, including null, gets 的便利店~ appended,
		// so null yields 欢迎光临null的便利店~.
		if (StringUtils.isEmpty(homeIndexModel.getStoreInfo().getStoreNotice()))
			store_ad.setText("欢迎光临"
					+ homeIndexModel.getStoreInfo().getShopName()
					+ (homeIndexModel.getStoreInfo().getShopName() == null
							|| !homeIndexModel.getStoreInfo().getShopName()
									.contains("便利店") ? "的便利店~" : "~"));
		else
			store_ad.setText(homeIndexModel.getStoreInfo().getStoreNotice());
		if (StringUtils.isEmpty(homeIndexModel.getStoreInfo().getStorePromotion())) {
			promotion_info.setVisibility(View.GONE);
		} else {
			promotion_info.setVisibility(View.VISIBLE);
			promotion_info.setText(homeIndexModel.getStoreInfo()
					.getStorePromotion());
		}

		// The minimum order and delivery fee are concatenated exactly as returned, with no number
		// formatting.
		yf_ad.setText("起送价￥" + homeIndexModel.getStoreInfo().getDispatchCount()
				+ " | 配送费￥"
				+ homeIndexModel.getStoreInfo().getDispatchCost());
		// The closed label shows unless the status is exactly "open"; the equals check is
		// case-sensitive, and an empty status counts as closed.
		if (StringUtils.isEmpty(homeIndexModel.getStoreInfo().getBusinessStatus())
				|| !homeIndexModel.getStoreInfo().getBusinessStatus()
						.equals("open"))
			storeClose.setVisibility(View.VISIBLE);
		else
			storeClose.setVisibility(View.GONE);
		shopLogoLayout.setOnClickListener(new StoreHomeInfoClickListener(this));
		// blurBackGround runs last because it needs both info_top and imgUrl, which are assigned
		// above.
		info_top.setOnClickListener(new StoreHomeHeaderClickListener(this));
		// 模糊背景
		blurBackGround();
	}

	private void initTopTabArea(FullHeightGridView parent,
			LayoutInflater inflater, int column, int iconNum,
			List<TopIcon> adInfos) {
		// The icon grid uses BannerAdapter with the icons and shopId, and is made visible only
		// once it has an adapter.
		BannerAdapter advertiseAdapter = new BannerAdapter(
				Hgj.getInstance(), adInfos, shopId);

		parent.setAdapter(advertiseAdapter);
		parent.setNumColumns(column);
		parent.setPadding(0, 0, 0, 0);
		parent.setVisibility(View.VISIBLE);

	}

	private void initView(View view, LayoutInflater inflater,
			HomeData homeIndexModel) {

		LinearLayout linearLayout_top_info = (LinearLayout) view
				.findViewById(R.id.linearLayout_top_info);
		LinearLayout linearLayout_top_tab = (LinearLayout) view
				.findViewById(R.id.linearLayout_top_tab);
		LinearLayout linear_item_sales = (LinearLayout) view
				.findViewById(R.id.linear_item_sales);
		scroll_view = (ObservableScrollView) view.findViewById(R.id.scroll_view);
		((BaseActivity) getActivity()).showLoadingDialog();
		initHeader(view, homeIndexModel.getStoreInfo().getShopName());
		// A failure in the shop block only prints a stack trace, so the banners and grids below
		// are still built.
		try {
			initTopInfoArea(linearLayout_top_info, inflater, homeIndexModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception part-way through the banner loop drops only the remaining banners, not the
		// sales sections.
		try {
			List<AdInfo> advertiseInfos = homeIndexModel.getAdvertiseInfo();
			linearLayout_top_tab.removeAllViews();
			for (int i = 0; i < advertiseInfos.size(); i++) {
				initTopBannerArea(linearLayout_top_tab, inflater,
						advertiseInfos.get(i), i);
			}
		} catch (Exception e) {
		}
		// The sales container is cleared once, then filled in order: the two-column promotion grid
		// first, then one three-column grid per category.
		linear_item_sales.removeAllViews();
		try {
			// 特色商品
			if (homeIndexModel.getPromotionItemsInfo() != null)
				initSalesPromotionArea(linear_item_sales, inflater, 2,
						homeIndexModel.getPromotionItemsInfo());
		} catch (Exception e) {
		}
		try {
			// An exception in one category ends the loop, so later categories are not added.
			if (homeIndexModel.getCateAllItemsInfo() != null
					&& homeIndexModel.getCateAllItemsInfo() != null
					&& homeIndexModel.getCateAllItemsInfo().size() > 0)
				for (CategoryGroup model : homeIndexModel.getCateAllItemsInfo())
					initSalesArea(linear_item_sales, inflater, 3, model);
		} catch (Exception e) {
		}
		// The scroll listener is attached after all content is in place and gets this fragment.
		scroll_view.setScrollViewListener(new StoreHomeScrollListener(this));
		((BaseActivity) ActivityStack.getInstance().currentActivity()).dismissLoadingDialog();
		// The pull header closes whether the load came from onCreateView or from a pull.
		mPtrFrame.refreshComplete();
	}

	final void showAllShareMenu() {
		// shareDialog and the click listeners are inherited from BaseFragment. The same listener
		// is registered under index 0 and 1 for both setWechatListener and setQqListener.
		shareDialog = new ShareDialog(getActivity(), this.getActivity(), myWebView);
		shareDialog.setWechatListener(myWechatOnclickListener, 0);
		shareDialog.setWechatListener(myWechatOnclickListener, 1);
		shareDialog.setQqListener(myQQOnclickListener, 0);
		shareDialog.setQqListener(myQQOnclickListener, 1);
		shareDialog.setWeiboListener(mySinaWeiBoOnclickListener);
		shareDialog.show();
	}

	@Override
	public void failed(String resultMsg) {
		// 取消加载状态框
		if (getActivity() == null) {
			return;
		}
		((BaseActivity) getActivity()).dismissLoadingDialog();
		// mPtrFrame is null-checked because it is only assigned once onCreateView has run.
		if (mPtrFrame != null) {
			mPtrFrame.refreshComplete();
		}
		showToast(resultMsg);
	}

	@Override
	public void success(ApiResponse apiResponse) {
	}

	@Override
	public void success(ApiResponse apiResponse, int requestId) {
		// Any status other than 200 shows the server's message and skips all handling by request
		// id.
		if (apiResponse.getStatus() != 200) {
			showToast(apiResponse.getMsg());
			return;
		}
		switch (requestId) {
		case 1:
			// Parses the data into HomeData and rebuilds the whole page. The cart is notified only
			// for a positive count.
			convenienceStoreInfo = JSONObject.parseObject(
					apiResponse.getData(), HomeData.class);
			if (convenienceStoreInfo.getCartNum() > 0) {
				Hgj.getInstance().getRequestCache()
						.notifyCartRefresh(convenienceStoreInfo.getCartNum());
			}
			LogUtils.debug(TAG, "QUERYINDEXINFO success "
					+ Thread.currentThread().getName());
			initView(view, inflater, convenienceStoreInfo);
			break;
		case 0:
			// The icon group replaces topIconInfo and is passed straight to initTopIconView.
			topIconInfo = JSONObject.parseObject(apiResponse.getData(), TopIconGroup.class);
			LogUtils.debug(TAG, "QUERYTOPICONINFO success "
					+ Thread.currentThread().getName());
			initTopIconView(view, inflater, topIconInfo);
			break;
		// Ids 3 and 4 only confirm the favorite change. The checkbox text set in initTopInfoArea
		// is not updated here.
		case 3:
			showToast("收藏成功");
			break;
		case 4:
			showToast("取消收藏成功");
			break;
		default:
		}
	}
	
	/**
	 * Returns null until setRootView is called, and the sales builders then fall back to the
	 * fragment's own view.
	 */
	public RelativeLayout getRootView() {
		return rootView;
	}

	public void setRootView(RelativeLayout rootView) {
		this.rootView = rootView;
	}
}
