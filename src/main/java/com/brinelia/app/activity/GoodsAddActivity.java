/*
 * Lets the user browse a product catalogue by category and sub-category and mark items as added,
 * caching results on disk for five minutes. onCreate reuses a cached category list younger than
 * five minutes through initList, or else schedules GoodsAddInitRunnable two seconds later.
 * initList selects the first category and calls loadGoodsList, which either requests the item page
 * through ItemApi or feeds a fresh cached page into getLocalGoodItemList. That method builds the
 * sub-category chips, the adapter and the footer. onNewIntent marks a returned item as added and
 * rewrites the first-page cache, or reloads the list.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.app.adapter.CategoryAdapter;
import com.brinelia.app.adapter.GoodsAdapter;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.app.bean.CategoryInfo;
import com.brinelia.app.bean.ProductCategory;
import com.brinelia.app.bean.TimestampedObject;
import com.brinelia.h.f.item.ItemLib;
import com.brinelia.h.f.item.ItemLibPage;
import com.brinelia.utils.DateUtils;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsAddActivity extends BaseActivity {

	private static final int REQUEST_ADD_BY_CAPTURE = 0xDD;

	public static final int REQUEST_ADD_GOODS_SETTING = 0xDE;

	/**
	 * Disk cache key for the category list read in onCreate; entries are TimestampedObject
	 * wrappers whose timestamp gives their age.
	 */
	private static final String SHOP_CAT_FILE_NAME = "shop_cat_file_name";
	/**
	 * Prefix for per-list cache keys, extended with the category id and level-2 id in
	 * loadGoodsList and onNewIntent.
	 */
	private static final String SHOP_CAT_FILE_ITEM_0_NAME = "shop_cat_file_item_0_name";

	private LinearLayout btn_header_back;
	private TextView view_title;
	private ImageView left_share;
	private ImageView right_cart;
	private TextView right_edit;
	private LinearLayout headerView;

	private LinearLayout viewNoGoods, viewGoodsList;

	private ListView classList;

	private ListView itemList;

	// 分类底部虚线
	private TextView class_list_top_line;

	// 搜索
	private LinearLayout edt_search_layout;
	private EditText edt_search;

	private Button btnAddGoods;

	private LinearLayout tips_li;

	private RelativeLayout no_goods_layout;

	private TextView no_goods_alert;

	private LinearLayout item_list_top;//顶部显示

	View view_goods_footer;
	TextView view_footer_text;
	LinearLayout foot_loading, foot_content;
	GoodsAdapter goodsListAdapter;
	// 商品列表
	List<ItemLib> goodsModels;
	// 商品所有信息
	ItemLibPage goodsAllModel;
	// 商品类目列表
	List<CategoryInfo> classLists;
	// 当前选中的类目
	CategoryInfo catsNow;

	/**
	 * 0 is the first page; only that page is written back to the cache in onNewIntent.
	 */
	int pageNo = 0;
	/**
	 * Passed as a string to ItemApi.getAllItemLibV2 together with order.
	 */
	String pageSize = "10";
	String order = "asc";

	// 当前列表滑到的最后位置
	int lastVisibleIndex;

	private Handler handler = new Handler();

	private View lvOrder_footer;//footer
	private TextView lvOrder_footer_more;//footer more
	private ProgressBar lvOrder_footer_progress;//footer progress

	/**
	 * Level-2 category id of the list now shown; loadGoodsList updates it so that onNewIntent can
	 * rebuild the same cache key.
	 */
	String pageCatLevelId2 = "0";

	/**
	 * 加载所有分类
	 */
	final void initList() {
		// Requires classLists to hold at least one category, since the first one is read and
		// selected without a check.
		viewGoodsList.setVisibility(View.VISIBLE);
		CategoryAdapter catAdapter = new CategoryAdapter(getApplication(),
				classLists);
		catAdapter.setShowCatName(true);
		classList.setAdapter(catAdapter);
		classList.setItemChecked(0, true);
		catsNow = classLists.get(0);
		// Starts with sort "0" and level-2 id "0", the id under which getLocalGoodItemList
		// rebuilds the sub-category chips.
		loadGoodsList(catsNow, "0", "0");
		pageNo = 0;
		classList.setOnItemClickListener(new GoodsCatItemClickListener(this));
	}

	final void getShopCat() {
		showLoadingDialog();
		// Passes the category request's JSON result to GoodsCatCallback; this method only shows
		// the dialog and starts the request.
		ItemApi.getAllCategories(new JsonResponseHandler(
				new GoodsCatCallback(this)));
	}



	private void init() {
		this.btn_header_back = (LinearLayout) this
				.findViewById(R.id.btn_header_back);
		this.view_title = (TextView) this.findViewById(R.id.view_title);
		this.left_share = (ImageView) this.findViewById(R.id.left_share);
		this.right_cart = (ImageView) this.findViewById(R.id.right_cart);
		this.right_edit = (TextView) this.findViewById(R.id.right_edit);
		this.headerView = (LinearLayout) this.findViewById(R.id.header_layout);

		this.viewNoGoods = (LinearLayout) this.findViewById(R.id.view_no_goods);
		this.viewGoodsList = (LinearLayout) this
				.findViewById(R.id.view_goods_list);
		this.btnAddGoods = (Button) this.findViewById(R.id.btn_add_goods);
		this.classList = (ListView) this.findViewById(R.id.class_list);
		this.itemList = (ListView) this.findViewById(R.id.item_list);
		this.edt_search_layout = (LinearLayout) this.findViewById(R.id.edt_search_layout);
		this.edt_search = (EditText) this.findViewById(R.id.edt_search);
		edt_search.setOnClickListener(new GoodsSearchClickListener(this));

		this.class_list_top_line = (TextView) this
				.findViewById(R.id.class_list_top_line);

		this.tips_li = (LinearLayout) this.findViewById(R.id.tips_li);
		class_list_top_line.setVisibility(View.VISIBLE);
		item_list_top = (LinearLayout) this.findViewById(R.id.item_list_top);
		no_goods_layout = (RelativeLayout) this
				.findViewById(R.id.no_goods_layout);
		no_goods_alert = (TextView) this.findViewById(R.id.no_goods_alert);
	}

	private void initHeader() {
		this.right_cart.setVisibility(View.GONE);
		this.left_share.setVisibility(View.GONE);
		this.right_edit.setVisibility(View.VISIBLE);
		this.right_edit.setText("扫码添加");
		this.btn_header_back
				.setOnClickListener(new GoodsAddCloseListener(this));
		this.view_title.setText("添加商品");
	}

	/**
	 * Attaches the scan header button, the add button and the list scroll listener; in the cached
	 * path of onCreate it runs right after initList.
	 */
	final void initListener() {
		right_edit.setOnClickListener(new GoodsAddScanListener(this));
		btnAddGoods.setOnClickListener(new GoodsAddScanButtonListener(this));
		itemList.setOnScrollListener(new GoodsListScrollListener(this));
	}

	/**
	 * 初始化二级分类
	 */
	private void initSecondaryClass() {
		item_list_top.setVisibility(View.VISIBLE);

		// Removes the chips of the previous category so repeated calls do not stack them.
		tips_li.removeAllViews();
		// One list holds every chip in display order, with "全部" first, and the same list goes to
		// each chip's listener so any listener can reach all chips.
		final List<CheckedTextView> lst = new ArrayList<CheckedTextView>();
		LayoutParams cutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// One cutParams instance is shared by all chips: 5 dp left and right, 7 dp top and bottom,
		// converted to pixels for this screen.
		cutParams.setMargins(FileUtils.dp2px(this,5),FileUtils.dp2px(this,7),FileUtils.dp2px(this,5),FileUtils.dp2px(this,7));
		CheckedTextView all = (CheckedTextView) getLayoutInflater().inflate(
				R.layout.layout_checked_tips, null);
		lst.add(all);
		all.setLayoutParams(cutParams);
		all.setText("全部");
		all.setChecked(true);
		all.setOnClickListener(new GoodsCatCheckListener(this, lst));
		tips_li.addView(all);
		List<ProductCategory> productCats = goodsAllModel
				.getCategoryLevel2();

		// Adds one chip per level-2 category of the current page, each listener carrying its
		// ProductCategory.
		for (ProductCategory prodCat : productCats) {
			CheckedTextView ct = (CheckedTextView) getLayoutInflater()
					.inflate(R.layout.layout_checked_tips, null);
			lst.add(ct);
			ct.setLayoutParams(cutParams);
			ct.setText(prodCat.getCatName());
			ct.setOnClickListener(new GoodsSubCatCheckListener(this, lst, prodCat));
			tips_li.addView(ct);
		}
	}

	/**
	 * 加载商品列表
	 *
	 * @param catsNow
	 *            当前分类
	 * @param sort
	 *            排序id
	 */
	public void loadGoodsList(CategoryInfo catsNow, String sort,String pageCatLevelId2) {
		// A null category returns before the loading dialog is shown, so nothing is requested.
		if (catsNow == null) {
			return;
		}
		showLoadingDialog();
		// Stored before the key is built so that onNewIntent later derives the same key from the
		// field.
		this.pageCatLevelId2 = pageCatLevelId2;
		// For category id 12 and level-2 id "0" the key is "shop_cat_file_item_0_name_12_0".
		String rmkey = SHOP_CAT_FILE_ITEM_0_NAME + "_" + catsNow.getCatId()
				+ "_" + this.pageCatLevelId2;
		TimestampedObject localCacheModel = (TimestampedObject) FileUtils
				.readObject(rmkey);
		// Starting at 6 makes a missing cache count as stale, since 6 >= 5 takes the network path
		// below.
		long minute = 6;
		if (localCacheModel != null) {
			minute = DateUtils.getMinutesBetween(localCacheModel.getTimestamp(),
					new Date());
		}
		LogUtils.debug(TAG, "localCacheModel " + localCacheModel + " minDiff "
				+ minute);
		// An entry 3 minutes old is used as is; one 5 or more minutes old, or one holding no
		// object, is fetched again, and GoodsListCallback receives the level-2 id and key.
		if (localCacheModel == null || localCacheModel.getObject() == null
				|| minute >= 5) {
			ItemApi.getAllItemLibV2(String.valueOf(catsNow.getCatId()),
					pageCatLevelId2, sort, pageSize, order, "",
					new JsonResponseHandler(
							new GoodsListCallback(this, pageCatLevelId2,
									rmkey)));
		} else {
			dismissLoadingDialog();
			goodsAllModel = (ItemLibPage) localCacheModel
					.getObject();
			// Passing true keeps the cached entry and its timestamp, so the 5-minute window runs
			// from the network load.
			getLocalGoodItemList(pageCatLevelId2, rmkey,true);
		}
	}

	/**
	 * 加载商品列表
	 *
	 * @param pageCatLevelId2
	 */
	final void getLocalGoodItemList(String pageCatLevelId2, String rmkey, boolean noCacheFlag) {
		// When goodsAllModel is null, only the last line runs, setting again whichever adapter was
		// built before.
		if (goodsAllModel != null) {
			goodsModels = goodsAllModel.getItemLibs();
			// Only the level-2 id "0" rebuilds the chips and may write the cache; loading a
			// specific sub-category keeps the existing chips.
			if (pageCatLevelId2.equals("0")) {
				initSecondaryClass();
				// With noCacheFlag false the page is saved with the current time, which restarts
				// its five-minute lifetime.
				if(!noCacheFlag) {
					TimestampedObject localCacheModel = new TimestampedObject();
					localCacheModel.setObject(goodsAllModel);
					localCacheModel.setTimestamp(new Date());
					//缓存文件
					FileUtils.saveObject(localCacheModel, rmkey);
					LogUtils.debug(TAG,
							"保存本地缓存 localCacheModel " + localCacheModel + " key "
									+ rmkey);
				}
			}

			// An empty page shows the no-goods message and hides the list instead of showing an
			// empty ListView.
			if (goodsModels.size() > 0) {
				no_goods_layout.setVisibility(View.GONE);
				itemList.setVisibility(View.VISIBLE);

			} else {
				// 隐藏
				no_goods_layout.setVisibility(View.VISIBLE);
				itemList.setVisibility(View.GONE);
				no_goods_alert.setText("该类目下暂无商品");
			}
			goodsListAdapter = new GoodsAdapter(getApplication(), goodsModels,
					goodsAllModel.getPhpCdnDomain());

			// The footer is inflated and added to itemList only once; later calls reuse the same
			// views.
			if (view_goods_footer == null) {
				view_goods_footer = getLayoutInflater().inflate(
						R.layout.layout_goods_foot, null);
				view_goods_footer.setEnabled(false);
				view_footer_text = (TextView) view_goods_footer
						.findViewById(R.id.view_footer_text);
				foot_loading = (LinearLayout) view_goods_footer
						.findViewById(R.id.foot_loading);
				foot_content = (LinearLayout) view_goods_footer
						.findViewById(R.id.foot_content);
				view_goods_footer.setVisibility(View.GONE);
				itemList.addFooterView(view_goods_footer, null, true);
			}
			// With exactly one page in total, the footer states the count and that nothing more
			// exists, e.g. 7 items give "共7款商品，没有更多了"; otherwise the footer stays hidden.
			if (goodsAllModel != null
					&& goodsAllModel.getParam().getTotalPage() == 1) {
				view_footer_text.setText("共"
						+ goodsAllModel.getItemLibs().size()
						+ "款商品，没有更多了");
				view_goods_footer.setVisibility(View.VISIBLE);
				foot_content.setVisibility(View.VISIBLE);
				foot_loading.setVisibility(View.GONE);
			} else {
				view_goods_footer.setVisibility(View.GONE);
			}
		}
		// The adapter is attached after the footer has been added; on older Android versions
		// addFooterView had to come before setAdapter.
		itemList.setAdapter(goodsListAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_add);
		TAG = "GoodsAddActivity";
		init();
		initHeader();
		showLoadingDialog();
		viewGoodsList.setVisibility(View.GONE);
		// The category list is cached as one TimestampedObject under SHOP_CAT_FILE_NAME with the
		// same five-minute rule as the item lists, minute defaulting to 6 when there is no entry.
		TimestampedObject localCacheModel = (TimestampedObject) FileUtils
				.readObject(SHOP_CAT_FILE_NAME);
		long minute = 6;
		if (localCacheModel != null) {
			minute = DateUtils.getMinutesBetween(localCacheModel.getTimestamp(),
					new Date());
		}
		LogUtils.debug(TAG, "localCacheModel " + localCacheModel + " minDiff "
				+ minute);
		// A cached list under five minutes old is shown at once; otherwise GoodsAddInitRunnable
		// runs on this activity's handler after 2000 ms.
		if (localCacheModel != null && localCacheModel.getObject() != null
				&& minute < 5) {
			LogUtils.debug(TAG, "加载缓存");
			showLoadingDialog();
			classLists = (List<CategoryInfo>) localCacheModel.getObject();
			initList();
			initListener();
		} else {
			Runnable lazyLoadRunnable = new GoodsAddInitRunnable(this);
			handler.postDelayed(lazyLoadRunnable, 2000);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents that carry a goodsItem extra are handled; all others are ignored.
		if (intent.getSerializableExtra("goodsItem") != null) {
			if (intent.getSerializableExtra("goodsItem") != null) {
				// isUpdate starts from the intent's extra, false by default, and is set to true
				// when the item is found in the list.
				boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
				if (goodsModels != null) {
					ItemLib currentItem = (ItemLib) intent
							.getSerializableExtra("goodsItem");
					for (int i = 0; i < goodsModels.size(); i++) {
						// Items are matched by item-lib id; only the first match is marked as
						// added, and the loop stops there.
						if (goodsModels.get(i).getItemLibId() == currentItem.getItemLibId()) {
							goodsModels.get(i).setAddForUser(true);
							isUpdate = true;
							// 仅缓存第一页
							if (pageNo == 0) {
								// The key is rebuilt from catsNow and the stored pageCatLevelId2,
								// so it matches the one loadGoodsList used, and the new timestamp
								// restarts the cache's five minutes.
								String rmkey = SHOP_CAT_FILE_ITEM_0_NAME + "_" + catsNow.getCatId()
										+ "_" + pageCatLevelId2;
								goodsAllModel.setItemLibs(goodsModels);
								TimestampedObject localCacheModel = new TimestampedObject();
								localCacheModel.setObject(goodsAllModel);
								localCacheModel.setTimestamp(new Date());
								FileUtils.saveObject(localCacheModel, rmkey);
								LogUtils.debug(TAG,
										"onNewIntent 保存本地缓存 localCacheModel " + localCacheModel + " key "
												+ rmkey);
							}
							break;
						}
					}
				}
				// A found item or a true isUpdate extra only refreshes the adapter; otherwise the
				// list reloads from the first page of the current category with level-2 id "0".
				if (isUpdate) {
					goodsListAdapter.notifyDataSetChanged();
				} else {
					loadGoodsList(catsNow, "0", "0");
					pageNo = 0;
				}
			}
		}
	}
}
