/*
 * Shows a shop's goods, with first-level categories in a left list and the selected category's
 * goods plus a row of second-level tags on the right. The shop id comes from the shopId query
 * parameter of a "url" extra or, failing that, from the "goods_shop_id" preference. getShopCat
 * requests the categories, and its callback fills classList through initList, which selects a row
 * and calls loadGoodsList. Edits, deletes and category statistics arrive as Handler messages
 * 300–304, which refreshHandler uses to patch goodsModels in place, rewrite the counter texts and
 * switch the empty, promotion and footer views. The public static flags needRefresh,
 * isGoToNewActivity and isFirstInit decide in onResume whether to reload only the current list or
 * the whole category tree.
 */
package com.brinelia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.adapter.CategoryAdapter;
import com.brinelia.app.adapter.ProductAdapter3;
import com.brinelia.app.bean.CategoryInfo;
import com.brinelia.h.bean.CategoryResult;
import com.brinelia.app.bean.ProductCategory;
import com.brinelia.h.bean.ResultStringResult;
import com.brinelia.h.f.item.ItemListResult;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.h.net.JsonResponseCallback;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.JSONUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.FocusedTextView;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerActivity extends BaseActivity{
    
	ListView itemList;
	/**
	 * Items shown by goodsListAdapter. refreshHandler and handleDelRefresh add and remove entries
	 * here, then hand the list back to the adapter, and checkPromotion reads its size.
	 */
	List<PromotionItem> goodsModels;
	ProductAdapter3 goodsListAdapter;
	LinearLayout foot_content;
	View view_goods_footer;
	TextView view_footer_text;
	LinearLayout foot_loading;
	/**
	 * Currently selected first-level category. Its getParam() map supplies "isPromotion" and
	 * "pageCatLevelId2" and is sent with every list and level-2 request. checkPromotion and the
	 * empty-list branch of HANDLER_GOODS_REFRESH read it without a null check, so it must be set
	 * before they run.
	 */
	CategoryInfo catsNow;
	private LinearLayout headerView;
	private LinearLayout btn_header_back;
	private TextView view_title;
	TextView right_edit;
	private ImageView right_cart;
	private ImageView left_share;
	private ListView classList;
	/**
	 * Rows of the last category response; replaced by an empty list, never left null, when the
	 * response has no rows.
	 */
	List<CategoryInfo> classLists;
	TextView goodsNoAlert;
	LinearLayout lin_no_alert;
	LinearLayout lin_no_alert_line;
	int lastVisibleIndex;
	/**
	 * Empty until initData sets it; every request in this class sends it.
	 */
	String shopId = "";
	int pageNo = 0;
	String pageSize = "10";
	String order = "asc";
	private EditText edt_search;
	private LinearLayout edt_search_layout;
	
	private LinearLayout tips_li;
	private FocusedTextView promote_alert;
	RelativeLayout no_goods_layout;
	private LinearLayout item_list_top;
	private TextView class_list_top_line;
	
	LinearLayout viewNoGoods;
	LinearLayout viewGoodsList;
	private Button btnAddGoods;

	TextView no_goods_alert;
	
	ItemListResult goodsManagerModels;
	
	/**
	 * Request code matched in onActivityResult to reload categories after returning.
	 */
	private static final int REQUEST_ADD_GOODS = 222;
	
	/**
	 * Item count from the previous HANDLER_GOODS_REFRESH. The tag row is rebuilt only when this is
	 * non-zero, and it starts at 0, so the first refresh after launch leaves the tags untouched.
	 */
	int promotionCount;
	
	/**
	 * When true, onResume reloads the category tree instead of the current list, then clears it.
	 */
	public static boolean needRefresh = false;
	/**
	 * While true, onResume and onActivityResult skip reloading; onRestart clears it.
	 */
	public static boolean isGoToNewActivity = false;
	
	/**
	 * Set in onCreate and cleared at the end of the first onResume, so that resume does not reload
	 * while initData's category request is already running.
	 */
	public static boolean isFirstInit = false;
	
	/**
	 * Message codes for refreshHandler; arg1 carries a count or mode and obj carries an item or a
	 * category list.
	 */
	public static final int HANDLER_GOODS_DELETE_REFRESH = 300;
	public static final int HANDLER_GOODS_EDIT_REFRESH = 301;
	public static final int HANDLER_GOODS_REFRESH = 302;
	public static final int HANDLER_GOODS_PROMOTION_EDIT_REFRESH = 303;
	public static final int HANDLER_GOODS_PROMOTION_DELETE_REFRESH = 304;
	
	/*
	 * Handler
	 */
	public Handler mHandler = new GoodsManagerHandler(this);

	// The list refreshes of another version (301 appends an item, 302 rebuilds the level-2 tags);
	// the adapter's messages are handled by GoodsManagerHandler above.
	Handler refreshHandler = new Handler(){
		// Every message first re-hands goodsModels to the adapter, so each case starts from the
		// current list.
		@Override
		public void handleMessage(final Message msg){
			goodsListAdapter.setData(goodsModels);
			goodsListAdapter.notifyDataSetChanged();
			switch(msg.what){
			case HANDLER_GOODS_EDIT_REFRESH:
				// With more than one item the counters are patched in place; otherwise the whole
				// category tree is reloaded.
				if(goodsModels.size()>1){
					if(lin_no_alert.getVisibility() == View.VISIBLE){
						String errorStr = goodsNoAlert.getText().toString();
						// The alert begins with the three characters "已发布", so index 3 holds the
						// count; "已发布4款商品，还差6款…" yields 4 and is rewritten with 4 and 10 - 4 = 6.
						int no = Integer.parseInt(errorStr.substring(3, 4));
						goodsNoAlert.setText("已发布"+no+"款商品，还差"+(10-no)+"款商品即可营业哦～");
						lin_no_alert.setVisibility(View.VISIBLE);
						lin_no_alert_line.setVisibility(View.VISIBLE);
					}
					if(foot_content.getVisibility() == View.VISIBLE){
						String foot = view_footer_text.getText().toString();
						// The footer reads "共N款商品，没有更多了", so N lies between index 1 and the first
						// "款"; "共12款…" gives "12", which is rewritten as 13.
						int loc = foot.indexOf("款");
						String no = foot.substring(1, loc);
						view_footer_text.setText("共"+(Integer.parseInt(no)+1)+"款商品，没有更多了");
					}
					if(catsNow == null){
						LogUtils.debug(TAG, "catsNow==null");
					}
					// An arg1 other than 1 appends msg.obj as a new item, re-checks the promotion
					// view and re-requests level-2 statistics. An arg1 of 1 only re-checks with
					// delete semantics.
					if(msg.arg1 != 1){
						if(msg.obj!=null){
							PromotionItem tmp = (PromotionItem) msg.obj;
							if (tmp != null) {
								goodsModels.add(tmp);
								goodsListAdapter.setData(goodsModels);
								goodsListAdapter.notifyDataSetChanged();
							}
						}
						checkPromotion(false);
						if(catsNow != null){
							// The response goes through getLevel2Handler to CategoryListCallback,
							// which posts HANDLER_GOODS_REFRESH with the parsed categories.
							ItemApi.getCategoryLevel2(shopId,catsNow.getParam(), getLevel2Handler);
						}
					}else{
						checkPromotion(true);
					}
				}else{
					getShopCat(true);
				}					
				break;
			case HANDLER_GOODS_DELETE_REFRESH:
				handleDelRefresh(msg,false);
				break;
			case HANDLER_GOODS_PROMOTION_DELETE_REFRESH:
				handleDelRefresh(msg, true);
				break;
			case HANDLER_GOODS_REFRESH:
				// arg1 is the item count, and the alert shows how many of the 10 needed are still
				// missing.
				if(goodsNoAlert != null && msg.arg1 > 0){
					goodsNoAlert.setText("已发布"+goodsListAdapter.getCount()+"款商品，还差"+(10-goodsListAdapter.getCount())+"款商品即可营业哦～");
				}
				// The flag is reset to 0, then set to 1 if any statistics key equals the
				// category's pageCatLevelId2 with quotes stripped. For example, a param of
				// "\"57\"" matches the key "57".
				if(msg.obj!=null && promotionCount!=0){
					if (catsNow != null) {
						catsNow.setIsHavecat(0);
					}
					List<ProductCategory> catgrays = (List<ProductCategory>) msg.obj;
					for (int i = 0; i < catgrays.size(); i++) {
						for (String key : catgrays.get(i).getStatsMap().keySet()) {
							if(catsNow != null && key.equals(catsNow.getParam().get("pageCatLevelId2").toString().replaceAll("\"", ""))){
								catsNow.setIsHavecat(1);
							}
						}
					}
					initSecondaryClass(catgrays);
				}
				if (catsNow != null && catsNow.getIsHavecat() == 0) {
					class_list_top_line.setVisibility(View.GONE);
				} else {
					class_list_top_line.setVisibility(View.VISIBLE);
				}
				// A promotion category with no items hides both the divider and the footer.
				if (checkPromotion(true)) {
					class_list_top_line.setVisibility(View.GONE);
					foot_content.setVisibility(View.GONE);
				}else {
					foot_content.setVisibility(View.VISIBLE);
				}
				// For arg1 = 15 the footer and search show and the alert hides. For arg1 = 4 the
				// footer hides and the alert shows. For 0 or less the "添加" button hides.
				if ((msg.arg1 > 0 && msg.arg1 > 10)) {
					foot_content.setVisibility(View.VISIBLE);
					right_edit.setVisibility(View.VISIBLE);
					lin_no_alert.setVisibility(View.GONE);
					lin_no_alert_line.setVisibility(View.GONE);
					edt_search_layout.setVisibility(View.VISIBLE);
				} else if ((msg.arg1 > 0 && msg.arg1 <= 10)) {
					foot_content.setVisibility(View.GONE);
					right_edit.setVisibility(View.VISIBLE);
					edt_search_layout.setVisibility(View.VISIBLE);
					lin_no_alert.setVisibility(View.VISIBLE);
					lin_no_alert_line.setVisibility(View.VISIBLE);
				} else {
					right_edit.setVisibility(View.GONE);	
					edt_search_layout.setVisibility(View.VISIBLE);
				}
				promotionCount = msg.arg1;
				if (goodsListAdapter.isEmpty()) {
					// 00 is the int literal zero, so this branch runs for ordinary, non-promotion
					// categories and shows "<name>分类下没有商品" inside the list area.
					if(00 == Integer.parseInt(catsNow.getParam().get("isPromotion").toString())){
						no_goods_alert.setText(catsNow.getName()+"分类下没有商品");
						no_goods_layout.setVisibility(View.VISIBLE);
						viewGoodsList.setVisibility(View.VISIBLE);
						viewNoGoods.setVisibility(View.GONE);
					}
					foot_content.setVisibility(View.GONE);
					item_list_top.setVisibility(View.VISIBLE);
				}else{
					viewNoGoods.setVisibility(View.GONE);
					viewGoodsList.setVisibility(View.VISIBLE);
					no_goods_layout.setVisibility(View.GONE);
					foot_content.setVisibility(View.VISIBLE);
				}
				
				goodsListAdapter.setData(goodsModels);
				goodsListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			// Every message ends with the footer visible, whichever case ran.
			foot_content.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * 检查是不是促销分类品类，以及是不是没有商品
	 * @param isDelete 用于删除商品类查询是否有商品
	 */
	final boolean checkPromotion(boolean isDelete){
		// Both branches flag a list of fewer than two items; a list of size 1 gives true in either
		// mode. The method returns true only when the category's isPromotion parses to 1 and the
		// flag is set. In that case it shows promote_alert and hides the tag row; otherwise it
		// shows the tag row and returns false. It requires a non-null catsNow and a numeric
		// isPromotion.
		boolean flag = false;
		Object parObj = catsNow.getParam().get("isPromotion");
		if(isDelete){
			if(goodsModels.size()-1<1){
				flag = true;
			}
		}else{
			if(goodsModels.size()<2){
				flag = true;
			}
		}
		
		LogUtils.debug(TAG, "isDelSuccess="+isDelete+" list.size="+goodsModels.size());
		if(parObj != null && Integer.parseInt(parObj.toString())==1 && flag){
			promote_alert.setVisibility(View.VISIBLE);
			item_list_top.setVisibility(View.GONE);
		}else{
			promote_alert.setVisibility(View.GONE);
			item_list_top.setVisibility(View.VISIBLE);
			flag = false;
		}
		return flag;
	}
	/**
	 * get shop category.
	 */
	final void getShopCat(boolean isAlert){
		// The dialog is shown only when isAlert is set, and the callback dismisses it on success
		// only in that same case.
		if(isAlert){
			showLoadingDialog();
		}
		ItemApi.getCategoryV3(shopId, new JsonResponseHandler(
				new com.brinelia.app.activity.GoodsManagerCategoryCallback(this, isAlert)));
	}
	
	/*
	 * 一级分类回调
	 */
	final class GoodsManagerCategoryCallback implements JsonResponseCallback{
		
		private boolean isAlert;
		
		public GoodsManagerCategoryCallback(Context context, boolean isAlert){
			this.isAlert = isAlert;
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject){
			if(isAlert){
				dismissLoadingDialog();
			}
			if(jsonObject == null){
				return;
			}
			// Empty or missing rows go to initList(false) with an empty list, so no row is
			// selected and no goods are requested.
			CategoryResult categoryResult = JSONUtils.getObject(jsonObject.toString(), CategoryResult.class);
			classLists = categoryResult.getRows();
			if(classLists ==null || classLists.size()<=0){
				classLists = new ArrayList<CategoryInfo>();
				initList(false);
				return;
			}
			// initList(true) selects the first row and loads its goods; the list is known to be
			// non-empty here.
			initList(true);
		}//end onSuccess
		
		@Override
		public void onFailure(JSONObject jsonObject){
			// Failure dismisses the dialog whatever isAlert was, then leaves the screen.
			dismissLoadingDialog();
			showToast("获取商品分类失败");
			onBackPressed();
		}

    }//end class GoodsManagerCategoryCallback
	
	/**
	 * The delete counterpart of the edit case. It decrements the counters, so "已发布4款" becomes 3
	 * with 7 remaining and "共12款" becomes 11. The alert text is skipped for promotion deletes. It
	 * removes msg.obj by equality first, falling back to the last entry with the same itemId, then
	 * re-checks the promotion view. Non-promotion deletes also re-request level-2 statistics. A
	 * list of one item or fewer reloads the category tree instead.
	 */
	final void handleDelRefresh(Message msg,boolean isProm){
		if(goodsModels.size()>1){
			if(lin_no_alert.getVisibility() == View.VISIBLE&& !isProm){
				String errorStr = goodsNoAlert.getText().toString();
				int no = Integer.parseInt(errorStr.substring(3, 4));
				goodsNoAlert.setText("已发布"+(no-1)+"款商品，还差"+(10-(no-1))+"款商品即可营业哦～");
				lin_no_alert.setVisibility(View.VISIBLE);
				lin_no_alert_line.setVisibility(View.VISIBLE);
			}
			if(foot_content.getVisibility() == View.VISIBLE){
				String foot = view_footer_text.getText().toString();
				int loc = foot.indexOf("款");
				String no = foot.substring(1, loc);
				view_footer_text.setText("共"+(Integer.parseInt(no)-1)+"款商品，没有更多了");
			}
			if(msg.obj!=null){
				PromotionItem tmp = (PromotionItem) msg.obj;
				if (tmp != null) {
					if(goodsModels.contains(tmp)){
						LogUtils.debug(TAG, "匹配到对象");
						goodsModels.remove(tmp);
						goodsListAdapter.notifyDataSetChanged();
						
					}else{
						LogUtils.debug(TAG, "没有匹配到对象，for 循环删除");
						int index = -1;
						for(int i=0;i<goodsModels.size();i++){
							if(goodsModels.get(i).getItemId() == tmp.getItemId()){
								index = i;
							}
						}
						if(index!=-1){
							goodsModels.remove(index);
							goodsListAdapter.notifyDataSetChanged();
						}
					}//end if
				}
			}
			checkPromotion(isProm);
			if(!isProm){
				// 如果删除的不是促销品类
				if(catsNow != null){
					ItemApi.getCategoryLevel2(shopId,catsNow.getParam(), getLevel2Handler);
				}
			}
		}else{
			getShopCat(true);	
		}
	}
	
	/**
	 * 统计品类信息传递的Handler
	 */
	JsonResponseHandler getLevel2Handler = new JsonResponseHandler(new com.brinelia.app.activity.CategoryListCallback(this),false, false);
	
	/**
	 * Turns the statistics response into a single HANDLER_GOODS_REFRESH message on mHandler.
	 * Pending refreshes are removed first, so only the latest is delivered. A null response still
	 * sends a refresh, but without obj, so the tag row is not rebuilt. A failure posts nothing.
	 */
	final class CategoryListCallback implements JsonResponseCallback{
	
	    Context context;
		
		public CategoryListCallback(Context context){
			this.context = context;
		}
		
		@Override
		public void onSuccess(JSONObject response){
			if (context == null) {
				return;
			}
			// onDestroy sets mHandler to null, so a response arriving while the screen closes must
			// stop here.
			if(isFinishing()){
				return;
			}
			LogUtils.debug(TAG, "统计品类="+response+"");
			if(response == null){
				mHandler.removeMessages(HANDLER_GOODS_REFRESH);
				Message msgNew = new Message();
				msgNew.what = HANDLER_GOODS_REFRESH;
				mHandler.sendMessage(msgNew);
				return;
			}
			ResultStringResult rst = JSONUtils.getObject(response.toString(), ResultStringResult.class);
			List<ProductCategory> catgrays = ProductCategory.parseArray(rst.getProductCategory());
			mHandler.removeMessages(HANDLER_GOODS_REFRESH);
			Message msgNew = new Message();
			msgNew.what = HANDLER_GOODS_REFRESH;
			msgNew.obj = catgrays;
			mHandler.sendMessage(msgNew);
		}
		
		@Override
		public void onFailure(JSONObject response){
		}
	
	}

    /**
     * Unchecks every row, checks the tapped one, makes it catsNow and loads its goods with the
     * same "0" level-2 id that the "全部" tag uses.
     */
    final class CategoryItemClickListener implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int postion, long id){
			int count= classList.getCount();
			for(int i=0;i<count;i++){
				classList.setItemChecked(i, false);
			}
			// set checked  item.
			classList.setItemChecked(postion, true);
			catsNow = classLists.get(postion);
			loadGoodsList(catsNow, "0");
			LogUtils.debug(TAG, "二级品类="+catsNow.getName());
		}
    	
    }//end class CategoryItemClickListener
    
	/**
	 * A new adapter is set on each call. With init, the first row is selected and loaded, which
	 * needs a non-empty classLists. Without init, the previous selection is restored by comparing
	 * param maps, and no goods are requested.
	 */
	final void initList(boolean init){
		CategoryAdapter adapter = new CategoryAdapter(getApplication(), classLists);
        classList.setAdapter(adapter);
        if (init) {
        	classList.setItemChecked(0, true);
        	catsNow = classLists.get(0);
        	loadGoodsList(catsNow, "0");
		} else if (catsNow != null) {
			for (int i = 0; i < classLists.size(); i++) {
				if (classLists.get(i).getParam().equals(catsNow.getParam())) {
					classList.setItemChecked(i, true);
					catsNow = classLists.get(i);
					break;
				}
			}
		}
        classList.setOnItemClickListener(new com.brinelia.app.activity.CategoryItemClickListener(this));
	}
	
	/**
	 * Rebuilds the tag row as "全部", checked, followed by one tag per category. All tags share
	 * viewList, so any click listener can uncheck the others, and they share lp with 5 dp side and
	 * 7 dp top and bottom margins.
	 */
	final void initSecondaryClass(List<ProductCategory> cats){
		item_list_top.setVisibility(View.VISIBLE);
		final List<ProductCategory> sesonList = cats;
		tips_li.removeAllViews();
		final List<CheckedTextView> viewList = new ArrayList<CheckedTextView>();
		// 设置size
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(FileUtils.dp2px(GoodsManagerActivity.this, 5), FileUtils.dp2px(GoodsManagerActivity.this, 7), FileUtils.dp2px(GoodsManagerActivity.this, 5), FileUtils.dp2px(GoodsManagerActivity.this, 7));
        
		final CheckedTextView checked = (CheckedTextView) this.getLayoutInflater().inflate(R.layout.item_for_category_tips,null);
		viewList.add(checked);
		checked.setLayoutParams(lp);
		checked.setText("全部");
		checked.setChecked(true);

		checked.setOnClickListener(new CategoryClickListener2(viewList));
		tips_li.addView(checked);
		for (ProductCategory productCategory : sesonList) {
			final CheckedTextView textView = (CheckedTextView) this.getLayoutInflater().inflate(R.layout.item_for_category_tips,null);
			viewList.add(textView);
			textView.setLayoutParams(lp);
			textView.setText(productCategory.getCatName());
			textView.setOnClickListener(new CategoryClickListener(viewList, productCategory));
			tips_li.addView(textView);
		}
	}
	
	/**
	 * Tapping the already-checked tag does nothing; otherwise the tag becomes the only checked one
	 * and the list reloads with "0".
	 */
	final class CategoryClickListener2 implements OnClickListener{
        
        List<CheckedTextView> viewList;
        
		public CategoryClickListener2(List<CheckedTextView> viewList) {
			super();
			this.viewList = viewList;
		}

		@Override
		public void onClick(View v) {
			CheckedTextView ckTextView = (CheckedTextView) v;
			if (!ckTextView.isChecked()) {
				ckTextView.setChecked(true);
				for (int i = 0; i < viewList.size(); i++) {
					if (viewList.get(i) != ckTextView) {
						viewList.get(i).setChecked(false);
					}
				}
				loadGoodsList(catsNow, "0");
			}
		}
 
	}//end class CategoryClickListener2
	
	/**
	 * Same as the "全部" listener, but it reloads with this tag's category id.
	 */
	final class CategoryClickListener implements OnClickListener{
        
        List<CheckedTextView> viewList;
        ProductCategory pdtCats;
        
		public CategoryClickListener(List<CheckedTextView> viewList,
				ProductCategory pdtCats) {
			super();
			this.viewList = viewList;
			this.pdtCats = pdtCats;
		}

		@Override
		public void onClick(View v) {
			CheckedTextView ckTextView = (CheckedTextView) v;
			if (!ckTextView.isChecked()) {
				ckTextView.setChecked(true);
				for (int i = 0; i < viewList.size(); i++) {
					if (viewList.get(i) != ckTextView) {
						viewList.get(i).setChecked(false);
					}
				}
				loadGoodsList(catsNow, pdtCats.getCatId());
			}
		}
 
	}//end class CategoryClickListener
	
	/**
	 * Last level-2 id requested, so onResume can reload the same filter.
	 */
	String pageCatLevelId2 = "0";
	/**
	 * The model only gates the call; every caller passes catsNow, whose params go into the
	 * request. Each call restarts at page "0" and routes the response to a new
	 * GoodsManagerResponseHandler. An empty catId2 uses the filter listing, and any other value
	 * lists that category.
	 */
	public void loadGoodsList(CategoryInfo model,String catId2){
		if(model != null){
			showLoadingDialog();
			GoodsManagerResponseHandler handler = new GoodsManagerResponseHandler(this);
			handler.setCatId(catId2);
			pageCatLevelId2 = catId2;
			// The first page is loaded, so paging starts again from it.
			pageNo = 0;
			if(StringUtils.isEmpty(catId2)){
				ItemApi.listItemsWithFilter(shopId, catsNow.getParam(), "0", pageSize, order, "", handler);
			} else{
				ItemApi.listItemsByCategory(shopId, catsNow.getParam(),catId2, "0", pageSize, order, "", handler);
			}
    	}
    }
	
	/**
	 * Binds every view that the handlers and callbacks touch; onCreate runs it right after
	 * initData.
	 */
	private void init(){
		btn_header_back = (LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		
		headerView = (LinearLayout) findViewById(R.id.header);

		viewNoGoods = (LinearLayout) findViewById(R.id.view_no_goods);
		viewGoodsList = (LinearLayout) findViewById(R.id.view_goods_list);
		btnAddGoods = (Button) findViewById(R.id.btn_add_goods);
		classList = (ListView) findViewById(R.id.category_list);
		itemList = (ListView) findViewById(R.id.goods_list);
		lin_no_alert = (LinearLayout) findViewById(R.id.lin_no_alert);
		lin_no_alert_line = (LinearLayout) findViewById(R.id.lin_no_alert_line);
		goodsNoAlert = (TextView) findViewById(R.id.goods_no_alert);
		
		tips_li = (LinearLayout) findViewById(R.id.tips_li);
		class_list_top_line = (TextView) findViewById(R.id.class_list_top_line);
		class_list_top_line.setVisibility(View.VISIBLE);
		item_list_top = (LinearLayout) findViewById(R.id.item_list_top);
		
		edt_search_layout = (LinearLayout) findViewById(R.id.edt_search_layout);
		edt_search = (EditText) findViewById(R.id.edt_search);
		edt_search.setOnClickListener(new GoodsManagerSearchClickListener(this));
		promote_alert = (FocusedTextView) findViewById(R.id.promote_alert);
		no_goods_layout = (RelativeLayout) findViewById(R.id.no_goods_layout);
		no_goods_alert = (TextView) findViewById(R.id.no_goods_alert);
	}
	
	/**
	 * If neither the url nor the preference yields a shop id, no request is made and the lists
	 * stay empty.
	 */
	private void initData(){
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		if(!StringUtils.isEmpty(url)){
			Uri uri = Uri.parse(url);
			// A shopId from the url is stored for later screens and triggers the category load.
			// Without a url, the stored id is used and its categories are loaded.
			shopId = uri.getQueryParameter("shopId");
			if(!StringUtils.isEmpty(shopId)){
				Hgj.getInstance().putPreference(
						"goods_shop_id", shopId);
				getShopCat(true);
			}
		}else{
			shopId = Hgj.getInstance().getPreference(
					"goods_shop_id");
			if(!StringUtils.isEmpty(shopId)){
				getShopCat(true);
			}
		}
	}
	
	/**
	 * Runs again on each onResume, so the "添加" button reappears even if a refresh hid it.
	 */
	private void initHeader(){
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		right_edit.setVisibility(View.VISIBLE);
		right_edit.setText("添加");
		
		btn_header_back.setOnClickListener(new GoodsManagerBackClickListener());
		view_title.setText("商品管理");
	}
	
	private void initListener(){
		right_edit.setOnClickListener(new GoodsAddClickListener(this));
		btnAddGoods.setOnClickListener(new GoodsAddFabClickListener(this));
		itemList.setOnScrollListener(new GoodsManagerScrollListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_manager);
		TAG = "GoodsManagerActivity";
		// Tells the onResume that follows onCreate not to reload.
		isFirstInit = true;
		initData();
		init();
		initHeader();
		initListener();
	}
	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		mHandler = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		LogUtils.debug(TAG, "onNewIntent");
		// Only an intent carrying needRefresh=true reloads the categories.
		if((intent!=null && intent.getBooleanExtra("needRefresh", false))){
			getShopCat(true);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug(TAG, "onActivityResult");
		switch(requestCode){
		case REQUEST_ADD_GOODS:
			if(!isGoToNewActivity){
				getShopCat(true);
			}
			break;
		}
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		isGoToNewActivity = false;
		LogUtils.debug(TAG, "onRestart");
	}
	@Override
	protected void onResume(){
		super.onResume();
		initHeader();
		// The first resume and resumes while isGoToNewActivity is set do nothing. Otherwise the
		// current filter is reloaded, or the whole tree if no category is selected or needRefresh
		// was set.
		if(!isGoToNewActivity && !isFirstInit){
			if(catsNow != null && !needRefresh){
				loadGoodsList(catsNow, pageCatLevelId2);
			}else{
				needRefresh = false;
				getShopCat(true);
			}
		}
		
		LogUtils.debug(TAG, "onResume");
		isFirstInit = false;
	}

	final class GoodsManagerBackClickListener implements OnClickListener{

		@Override
		public void onClick(View v){
			finish();
		}
	}
	
	
}
