/*
 * Shows a store's details from a HomeData object passed as the serializable extra
 * convenienceStoreInfo. onCreate reads the extra, binds the views and the close listener. Only
 * when data is present does it take the logo URL, build the blurred logo and background, and fill
 * the text fields. When a logo URL exists, the background work is left to a BlurThread started
 * from initView. finishThis closes the screen with its exit animation.
 */
package com.brinelia.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.home.model.HomeData;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.h.weight.image.BlurTransformation;

public class StoreInfoActivity extends BaseActivity{

	private ImageView store_default_icon, store_icon, view_close, locked_icon;
	private TextView store_state, store_name, store_price, store_work_time, store_location, recharge_alert, store_message_alert;
	private HomeData convenienceStoreInfo;
	LinearLayout parent_layout;
	private LinearLayout promote_layout_title, notice_layout;
	String imgUrl;
	public final static int SET_BACKGROUND = 122;
	
	Handler mHandler = new StoreInfoHandler(this);
	
	
	
	
	private void init(){
		store_default_icon = (ImageView) findViewById(R.id.store_default_icon);
		store_icon = (ImageView) findViewById(R.id.store_icon);
		store_state = (TextView) findViewById(R.id.store_state);
		store_name = (TextView) findViewById(R.id.store_name);
		store_price = (TextView) findViewById(R.id.store_price);
		store_work_time = (TextView) findViewById(R.id.store_work_time);
		store_location = (TextView) findViewById(R.id.store_location);
		recharge_alert = (TextView) findViewById(R.id.recharge_alert);
		store_message_alert = (TextView) findViewById(R.id.store_message_alert);
		view_close = (ImageView) findViewById(R.id.view_close);
		parent_layout = (LinearLayout)findViewById(R.id.parent_layout);
		locked_icon = (ImageView)findViewById(R.id.locked_icon);
		promote_layout_title = (LinearLayout)findViewById(R.id.promote_layout_title);
		notice_layout = (LinearLayout)findViewById(R.id.notice_layout);
	}
	
	private void initData(){
		convenienceStoreInfo = (HomeData)getIntent().getSerializableExtra("convenienceStoreInfo");
	}
	
	private void initListener(){
		view_close.setOnClickListener(new StoreCloseListener(this));
	}
	
	private void initView(){
		// Measures the default icon with unspecified specs to get its natural size before layout
		// has run. The logo side is 5dp less than that height: for example, 200px at 2x density
		// gives 200 - 10 = 190px, loaded blurred into a 190 by 190 square.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);    
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);    
		store_default_icon.measure(w, h); 
		int width = store_default_icon.getMeasuredHeight()-FileUtils.dp2px(Hgj.getInstance(), 5);
		// The logo is skipped when the size is not positive or there is no URL. Load errors are
		// ignored.
		if(width > 0 && !StringUtils.isEmpty(imgUrl)){
			try {
				com.squareup.picasso.Picasso.with(Hgj.getInstance()).load(imgUrl).transform(new BlurTransformation()).resize(width, width).into(store_icon);
			} catch (Exception e) {}
		}
		
		try {
			if(StringUtils.isEmpty(imgUrl) || StringUtils.isBlank(imgUrl)){
				// setBackground exists only from API 16, so older releases use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < 16) {
					parent_layout.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.background_blur_default));
				} else {
					parent_layout.setBackground(Hgj.getInstance().getResources().getDrawable(R.drawable.background_blur_default));
				}
				
			}else{
				new BlurThread(this).start();
			}
				
		} catch (Exception e) {
			// Any failure while choosing or starting the blur falls back to the default blurred
			// drawable, logged under blurView.
			LogUtils.error("blurView", "模糊图片失败", e);
			if (Build.VERSION.SDK_INT < 16) {
				parent_layout.setBackgroundDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.background_blur_default));
			} else {
				parent_layout.setBackground(Hgj.getInstance().getResources().getDrawable(R.drawable.background_blur_default));
			}
		}
		
		
	}
	
	private void updateView(){
		store_name.setText(convenienceStoreInfo.getStoreInfo().getShopName());
		store_price.setText("起送价￥"+convenienceStoreInfo.getStoreInfo().getDispatchCount()+" | 配送费￥"+convenienceStoreInfo.getStoreInfo().getDispatchCost());
		store_work_time.setText("营业时间"+convenienceStoreInfo.getStoreInfo().getBusinessTime());
		store_location.setText(convenienceStoreInfo.getStoreInfo().getAddress());
		String storeNoticeContent = convenienceStoreInfo.getStoreInfo().getStoreNotice();
		// Without a notice, a welcome line built from the shop name is shown. The suffix avoids
		// repeating the store-type word when the name already contains it.
		if(StringUtils.isEmpty(storeNoticeContent)){
			storeNoticeContent = "欢迎光临"+convenienceStoreInfo.getStoreInfo().getShopName()+(convenienceStoreInfo.getStoreInfo().getShopName().contains("便利店")?"~":"的便利店~");
		}
		store_message_alert.setText(storeNoticeContent);
		// The closed-state label shows unless the status is exactly open, so a missing status
		// counts as closed.
		if(StringUtils.isEmpty(convenienceStoreInfo.getStoreInfo().getBusinessStatus()) || !convenienceStoreInfo.getStoreInfo().getBusinessStatus().equals("open")){
			store_state.setVisibility(View.VISIBLE);
		}else{
			store_state.setVisibility(View.GONE);
		}
		// The promotion title and text are shown or hidden together.
		if(StringUtils.isEmpty(convenienceStoreInfo.getStoreInfo().getStorePromotion())){
			promote_layout_title.setVisibility(View.GONE);
			recharge_alert.setVisibility(View.GONE);
		}else{
			promote_layout_title.setVisibility(View.VISIBLE);
			recharge_alert.setVisibility(View.VISIBLE);
			recharge_alert.setText(convenienceStoreInfo.getStoreInfo().getStorePromotion());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_info_layout);
		
		initData();

		init();

		initListener();
		
		if(convenienceStoreInfo!=null){
			// imgUrl must be set before initView, which reads it.
			imgUrl = convenienceStoreInfo.getStoreInfo().getLogoUrl();
			initView();
			updateView();
		}
		
	}

	final void finishThis(){
		this.finish();
		overridePendingTransition(R.anim.alpha, R.anim.out_bottom);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the custom animation. The event is still passed on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishThis();
        }
		return super.onKeyDown(keyCode, event);
	}

}
