/*
 * Shows a library item passed in the "goodsModel" extra, with its title and image, and lets the
 * user set a price. Items already added for the user can also get a member price and a sales
 * limit. When the item is already added for the user (isModify), saving updates it through
 * ItemApi.updateMemberPrice; otherwise it adds it through ItemApi.addItems. The helper watcher and
 * listener classes receive this activity. The save path reads the package-visible priceIt,
 * memberPrice and salesRestriction, which initGoodsInfo seeds in modify mode. onCreate must run
 * initData before initHeader, because the header title depends on isModify.
 */
package com.brinelia.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.api.address.ItemApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.DoubleTextWatcher;
import com.brinelia.app.weight.Swipe.SwipeBackActivity;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 添加商品和查看/添加商品
 */
public class GoodsInfoActivity extends SwipeBackActivity{	
	Dialog dialog;
	
	//头部
	private LinearLayout btn_header_back;
	private ImageView left_share;
	private TextView right_edit,view_title;
	private ImageView right_cart;
	
	private ImageView goodsImg;
	private TextView goodsTitle;
	EditText editGoodsPrice;
	private Button btnAddGoods;
	private EditText edit_goods_vip_price;
	private LinearLayout vip_price_layout;
	LinearLayout sales_restriction_layout;
	private EditText sales_restriction;
	private DoubleTextWatcher doubleTextWatcher;
	private LinearLayout headerView;
	com.brinelia.h.f.item.ItemLibBundle goodsModel;
	int salesRestriction;
	private boolean isModify=false;//isModify为true时，是商品修改
	/**
	 * priceIt is the price text read on save. A memberPrice of 0 means no member price, and a
	 * salesRestriction of 0 means no limit.
	 */
	String priceIt = "";
	boolean isSearch = false;
	boolean isCapture = false;
	Double memberPrice = 0.0;
	/**
	 * Shared across instances. Formatting adds US grouping, so callers strip ",".
	 */
	private static NumberFormat ddf1 = NumberFormat.getNumberInstance(Locale.US) ;
	
	public GoodsInfoActivity() {
		Class<Hack> hackClass = Hack.class;
	}
	private void init(){
		//头部
		btn_header_back=(LinearLayout) findViewById(R.id.btn_header_back);
		view_title = (TextView) findViewById(R.id.view_title);
		left_share = (ImageView) findViewById(R.id.left_share);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		right_edit = (TextView) findViewById(R.id.right_edit);
		headerView = (LinearLayout) findViewById(R.id.headerView);
		
		goodsImg=(ImageView) findViewById(R.id.goods_img);
		goodsTitle=(TextView) findViewById(R.id.goods_title);
		editGoodsPrice=(EditText) findViewById(R.id.edit_goods_price);
		btnAddGoods=(Button) findViewById(R.id.btn_add_goods);
		vip_price_layout=(LinearLayout) findViewById(R.id.vip_price_layout);
		edit_goods_vip_price=(EditText) findViewById(R.id.edit_goods_vip_price);
		sales_restriction_layout=(LinearLayout) findViewById(R.id.sales_restriction_layout);
		sales_restriction=(EditText) findViewById(R.id.sales_restriction);
		try {
			 // 获取屏幕大小作为缩略图大小
			int marginTB = FileUtils.dp2px(this, 10);
			WindowManager wm = this.getWindowManager();
	        DisplayMetrics dm = new DisplayMetrics();
			   wm.getDefaultDisplay().getMetrics(dm);
			// The image is a square filling the screen width less both margins: a 1080px screen
			// with 10dp at 30px gives 1020. Any exception leaves the layout as it was.
			int mImageThumbSize = dm.widthPixels - marginTB*2;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mImageThumbSize,mImageThumbSize);
			 lp.setMargins(marginTB,marginTB, marginTB, marginTB);
			 goodsImg.setLayoutParams(lp);
		} catch (Exception e) {
		}
		
	}
	private void initData(){
		
		// Without a model, a toast is shown and initGoodsInfo is skipped, leaving isModify false.
		if(getIntent().getSerializableExtra("goodsModel") != null){
			goodsModel=(com.brinelia.h.f.item.ItemLibBundle) getIntent().getSerializableExtra("goodsModel");
			if(goodsModel != null )
				initGoodsInfo();
		}else{
			showToast("数据为空");
		}
		// This runs after initGoodsInfo has already formatted prices. Because ddf1 is static, the
		// limit also carries over to other instances.
		ddf1.setMaximumFractionDigits(2);
		isSearch = getIntent().getBooleanExtra("isSearch", false);
		isCapture = getIntent().getBooleanExtra("isCapture", false);
	}
	private void initGoodsInfo(){
		// isModify chooses between update and add, and sets the header text and button label.
		if(goodsModel.getItemLib().getItemLib().isAddForUser())
			isModify=true;
		//商品标题
		goodsTitle.setText(goodsModel.getItemLib().getItemLib().getTitle());
		int goodsImgWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		String imgUrls=goodsModel.getPhpCdnDomain()+goodsModel.getItemLib().getItemLib().getImage();
		// The image falls back to mUrl only when image is empty and mUrl is not.
		if(StringUtils.isEmpty(goodsModel.getItemLib().getItemLib().getImage()) && !StringUtils.isEmpty(goodsModel.getItemLib().getItemLib().getmUrl()))
			imgUrls=goodsModel.getPhpCdnDomain()+goodsModel.getItemLib().getItemLib().getmUrl();
		//商品图片
		Picasso.with(Hgj.getInstance()).load(imgUrls).placeholder(R.drawable.product_none).resize(goodsImgWidth, goodsImgWidth).into(goodsImg);
		//商品编辑
		if(isModify){
			btnAddGoods.setText("保存修改");
			
			String priceStr = ddf1.format(goodsModel.getItemLib().getPrice()).replaceAll(",","");
			editGoodsPrice.setText(String.valueOf(priceStr).replaceAll(",",""));
			// priceIt is seeded so that a save without edits still has a price. The cursor is
			// placed after the last digit.
			priceIt = priceStr;
			editGoodsPrice.setSelection(priceStr.length());
			
			// Member price and limit fields appear only for the "MEMBER_TYPE" promotion, and the
			// limit only when it is above 0.
			if(!StringUtils.isEmpty(goodsModel.getItemLib().getPromotionType()) && goodsModel.getItemLib().getPromotionType().equals("MEMBER_TYPE")){
				vip_price_layout.setVisibility(View.VISIBLE);
				String sPriceStr = ddf1.format(goodsModel.getItemLib().getPromotionPrice());
				edit_goods_vip_price.setText(String.valueOf(sPriceStr).replaceAll(",",""));
				memberPrice = goodsModel.getItemLib().getPromotionPrice();
				if(goodsModel.getItemLib().getSalesRestriction()>0){
					sales_restriction_layout.setVisibility(View.VISIBLE);
					salesRestriction = goodsModel.getItemLib().getSalesRestriction();
					sales_restriction.setText(salesRestriction+"");
				}
			}else{
				vip_price_layout.setVisibility(View.GONE);
				sales_restriction_layout.setVisibility(View.GONE);
				// Zeroing here means a save sends no member price and no limit.
				memberPrice = 0.0;
				salesRestriction = 0;
			}
		}else{
			btnAddGoods.setText("添加商品");
		}
			
	}
	//头部
	private void initHeader() {
		right_cart.setVisibility(View.GONE);
		left_share.setVisibility(View.GONE);
		btn_header_back.setOnClickListener(new GoodsInfoBackClickListener(this));
		if(isModify){
			view_title.setText("商品已添加");
		}else{
			view_title.setText("添加商品");
		}
	}
	//事件监听
	private void initListener(){
		btnAddGoods.setOnClickListener(new GoodsInfoSaveClickListener(GoodsInfoActivity.this));
		editGoodsPrice.addTextChangedListener(new GoodsInfoPriceTextWatcher(this));
		editGoodsPrice.setOnEditorActionListener(new GoodsInfoEditorActionListener(this));
		edit_goods_vip_price.addTextChangedListener(new VipPriceTextWatcher(this));
		sales_restriction.addTextChangedListener(new SalesRestrictionTextWatcher(GoodsInfoActivity.this));
	}
	/*添加商品 */
	private void AddGoods(){
		// saveButClick has already rejected an empty priceIt or ".". With a price of 10, a member
		// price of 10 is refused, and a member price of 0 skips the check.
		Double goodsPrice = Double.parseDouble(priceIt);
		String goodsPrice1 = ddf1.format(goodsPrice).replaceAll(",","");
		if(memberPrice>0 && memberPrice>=goodsPrice){
			showToast("会员价必须小于售价！");
		}else{
			// Adding sends the shop id from the "goods_shop_id" preference and the item library
			// id.
			ItemApi.addItems(Hgj.getInstance().getPreference("goods_shop_id"), 
					String.valueOf(goodsModel.getItemLib().getItemLib().getItemLibId()), goodsPrice1,memberPrice.doubleValue(), salesRestriction, new GoodsInfoSaveHandler(GoodsInfoActivity.this));
		}
		
	}
	/*商品修改 */
	private void ModifyGoods(){
		Double goodsPrice = Double.parseDouble(priceIt);
		String goodsPrice1 = ddf1.format(goodsPrice).replaceAll(",","");
		if(memberPrice>0 && memberPrice>=goodsPrice){
			showToast("会员价必须小于售价！");
		}else{
			// Unlike AddGoods, the update sends the shop item id, not the library id.
			ItemApi.updateMemberPrice(Hgj.getInstance().getPreference("goods_shop_id"),
					String.valueOf(goodsModel.getItemLib().getItemId()), goodsPrice1, memberPrice.doubleValue(),salesRestriction, new GoodsInfoUpdateHandler(this));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_info);
		TAG="GoodsInfoActivity";
		init();
		initData();
		initHeader();
		initListener();
	}
	/*保存当前编辑的商品 */
	final void saveButClick() {
		// An empty price, or one that is only ".", stops the save and moves focus to the price field.
		if (StringUtils.isEmpty(priceIt) || ".".equals(priceIt)) {
			showToast("请输入商品价格");
			editGoodsPrice.requestFocus();
		} else {
			if(isModify)
				ModifyGoods();
			else
				AddGoods();
		}
	
	}
}
