/*
 * Binds GoodsInfo items to product rows and drives the fly-to-cart animation. getView fills a
 * recycled or newly inflated row and splits the title over two lines by a width estimate. It also
 * attaches ProductImageClickListener and AddCartClickListener, which both call flyToCart and then
 * request the add. flyToCart adds a temporary ImageView to the container and animates it along a
 * curve. FlyAnimatorUpdateListener reads pathMeasure and currentPosition on each frame, and
 * FlyAnimatorListener removes the view at the end.
 */
package com.brinelia.app.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.home.model.GoodsInfo;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ProductAdapter2 extends BaseListAdapter{
	
	private ProductViewHolder viewHolder = null;
	/**
	 * Mode 2 shows the struck-through original price, and any other value hides it.
	 */
	private int displayMode = 3;
	private int itemWidth;
	private int screenWidth;
	
	private Map<String, Double> priceMap = null;
	private int[] startLocation;
	/**
	 * This must be a RelativeLayout, because flyToCart and FlyAnimatorListener cast it to add and
	 * remove the flying view.
	 */
	View container;
	/**
	 * This is sent as a string with each add-to-cart request from this adapter's rows.
	 */
	long storeId;

	public ProductAdapter2(Context context,long storeId,List<?> data,int displayMode,View container,int[] startLocation) {
		super(context, data);
		this.displayMode = displayMode;
		this.container = container;
		this.startLocation = startLocation;
		this.storeId = storeId;
		initScreenWidth();
	}
	
	/**
	 * Reads the current activity's display width once, at construction, for the title split in
	 * getView. The current activity must be a BaseActivity.
	 */
	private void initScreenWidth() {
		WindowManager wm = ((BaseActivity) ActivityStack.getInstance().currentActivity())
				.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsInfo product = (GoodsInfo)getData().get(position);
		if(convertView==null){
			viewHolder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.c_list_item_product_2, null);
			convertView.setTag(viewHolder);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.item_image);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.item_titleText);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.productThumbnail_priceText);
			viewHolder.originalPriceText = (TextView)convertView.findViewById(R.id.productThumbnail_originalPriceText);
			viewHolder.addButton = (Button)convertView.findViewById(R.id.productThumbnail_addButton);
			viewHolder.flagImage = (ImageView)convertView.findViewById(R.id.productThumbnail_flagImage);
			viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.productThumbnail_container);
			viewHolder.tagText= (TextView)convertView.findViewById(R.id.productThumbnail_tagText);
			viewHolder.subtitleText = (TextView)convertView.findViewById(R.id.item_subtitleText);
			viewHolder.oldPriceText = (TextView)convertView.findViewById(R.id.productThumbnail_oldPriceText);
		}else{
			viewHolder = (ProductViewHolder)convertView.getTag();
		}
		
		// Each branch below sets visibility both ways, so a recycled row does not keep these
		// views' visibility from the previous item.
		if(displayMode==2){
			viewHolder.originalPriceText.setVisibility(View.VISIBLE);
			viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
			viewHolder.flagImage.setVisibility(View.VISIBLE);
		}else{
			viewHolder.originalPriceText.setVisibility(View.GONE);
			viewHolder.flagImage.setVisibility(View.GONE);
		}
		
		//会员价格显示
		if(!StringUtils.isEmpty(product.getPromotionType()) && product.getPromotionType().equals("MEMBER_TYPE")){
			// The promotion check runs after the display-mode check, so it decides flagImage's
			// final visibility, which is shown only for MEMBER_TYPE. INVISIBLE keeps
			// oldPriceText's space in the layout.
			viewHolder.oldPriceText.setVisibility(View.VISIBLE);
			viewHolder.oldPriceText.setText("原价："+product.getOldPrice());
			viewHolder.flagImage.setVisibility(View.VISIBLE);
		}else{
			viewHolder.oldPriceText.setVisibility(View.INVISIBLE);
			viewHolder.flagImage.setVisibility(View.GONE);
		}
		
		viewHolder.priceText.setText(""+product.getPrice());
		// itemWidth is computed on the first bind as the screen width minus two 10 dp paddings
		// minus 2 px.
		if(itemWidth==0){
			int padding = FileUtils.dp2px(Hgj.getInstance(),10);
			WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
		    DisplayMetrics outMetrics = new DisplayMetrics();
		    wm.getDefaultDisplay().getMetrics(outMetrics);
			itemWidth = outMetrics.widthPixels-padding*2-2;
		}
		
		if(!StringUtils.isEmpty(product.getmUrl())){
			Picasso.with(Hgj.getInstance()).load(product.getmUrl()).placeholder(R.drawable.goods_loading_icon).into(viewHolder.imageView);
		}
		
		int subIndex = 0 ;
		// subIndex estimates how many 13 sp characters fit in a third of the screen after the
		// tag's width. If sp2px gives 30 for 10 and 39 for 13 on a 1080 px screen, no limit gives
		// (360 - 30) / 39 - 1 = 7. A limit of 5 gives (360 - 7 * 30) / 39 - 1 = 2.
		if(product!=null && product.getSalesRestriction()>0){
			viewHolder.tagText.setVisibility(View.VISIBLE);
			viewHolder.tagText.setText("每单限购"+product.getSalesRestriction()+"件");	
			subIndex = (screenWidth/3-((""+product.getSalesRestriction()).length()+6)*FileUtils.sp2px(Hgj.getInstance(), 10))/FileUtils.sp2px(Hgj.getInstance(), 13)-1;
		}else{
			viewHolder.tagText.setVisibility(View.GONE);
			subIndex = (screenWidth/3- FileUtils.sp2px(Hgj.getInstance(),10)*1)/FileUtils.sp2px(Hgj.getInstance(),13)-1;
		}	
		
		// The clamp keeps substring from getting a negative index when the tag leaves too little
		// width.
		if(subIndex<0) subIndex = 0;
		// Splits the title at subIndex, with the head on the title line and the rest on the
		// subtitle line. This needs a non-null title, or substring throws.
		if(product.getTitle().length()>subIndex){
			viewHolder.titleText.setText(product.getTitle().substring(0, subIndex));
			viewHolder.subtitleText.setText(product.getTitle().substring(subIndex));
			viewHolder.subtitleText.setVisibility(View.VISIBLE);
		}else{
			viewHolder.titleText.setText(product.getTitle());
			viewHolder.subtitleText.setVisibility(View.INVISIBLE);
		}
		
		// Fresh listeners on each bind make a recycled row's taps act on the product now shown in
		// it.
		viewHolder.imageView.setOnClickListener(new ProductImageClickListener(this,product));
		viewHolder.addButton.setOnClickListener(new AddCartClickListener(this,product));
		
		return convertView;
	}
	
	/**
	 * 商品飞入购物车的动画
	 * 
	 */
	
	final void flyToCart(int[] start,int[] end,ImageView image){
		final ImageView ivDrop = new ImageView(ActivityStack.getInstance().currentActivity());
		if(image!=null)	ivDrop.setImageDrawable(image.getDrawable());
		else ivDrop.setImageResource(R.drawable.shape_yellowpoint);
		// The flying view sits at the container's top-left. The per-frame translations, taken from
		// screen coordinates, are offsets from that corner.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		((RelativeLayout)container).addView(ivDrop, layout);
		PointF targetPointF = new PointF();
		PointF currentPointF = new PointF();
		targetPointF.x = end[0];
		targetPointF.y = end[1];
		currentPointF.x = start[0];
		currentPointF.y = start[1];
		Path path = new Path();
		path.moveTo(currentPointF.x, currentPointF.y);
		// The control point is halfway across in x and at the start's height, so the curve leaves
		// level and bends toward the target. For start (100, 800) and end (540, 1700) it is (320,
		// 800).
		float controlX  = (currentPointF.x+targetPointF.x)/2;
		float controlY = currentPointF.y;
		path.quadTo(controlX, controlY, targetPointF.x, targetPointF.y);
	    // 获取 path 测量器
		pathMeasure = new PathMeasure(path, false);

	    // 监听动画移动的坐标并赋值给 currentPosition
	    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
	    // The animator runs from 0 to the path length in 700 ms at constant speed.
	    // FlyAnimatorUpdateListener turns each value, a distance, into a point.
	    valueAnimator.setDuration(700);
	    valueAnimator.setInterpolator(new LinearInterpolator());
	    valueAnimator.addUpdateListener(new FlyAnimatorUpdateListener(this,image,ivDrop));
	    valueAnimator.start();
	    valueAnimator.addListener(new FlyAnimatorListener(this,ivDrop));
	}
	
	/**
	 * Output buffer that getPosTan fills with the current x and y on each frame.
	 */
	float[] currentPosition = new float[2];
	/**
	 * Each flyToCart call replaces this, and every running update listener reads it, so all of
	 * them follow the newest path.
	 */
	PathMeasure pathMeasure;
	
}
