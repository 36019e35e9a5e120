/*
 * Grid adapter for promotion goods that also runs the fly-to-cart animation. getView binds the
 * prices, the badge, the purchase limit and a title split across two views. It then attaches
 * AddToCartClickListener to the image and AddToCartButtonListener to the add button, and both call
 * flyToCart. flyToCart stores its PathMeasure in this adapter. FlyAnimationUpdateListener reads
 * that measure into mCurrentPosition on each frame, and FlyAnimationEndListener removes the flying
 * view from cartView.
 */
package com.brinelia.app.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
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
import com.brinelia.home.model.PromotionGoodsInfo;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ProductAdapter extends BaseListAdapter {
	private ProductHolder holder = null;
	private Map<String, Double> priceMap = null;
	private int columns = 3;

	/**
	 * Scratch point that getPosTan writes on each frame and FlyAnimationUpdateListener reads back.
	 * It is shared by every flight started from this adapter.
	 */
	float mCurrentPosition[] = new float[2];
	/**
	 * Overlay that receives the flying image. It must be a RelativeLayout, since flyToCart and
	 * FlyAnimationEndListener both cast it.
	 */
	View cartView;
	PathMeasure pathMeasure;
	private int itemWidth;
	long userId;
	private int[] cartLocation;

	public ProductAdapter(Context context, long userId, List<? extends Object> list, int columns, View cartView, int[] cartLocation) {
		super(context, list);
		this.columns = columns;
		this.cartView = cartView;
		this.cartLocation = cartLocation;
		this.userId = userId;
		// The top activity must be a BaseActivity when the adapter is built, because
		// measureScreenWidth casts it.
		measureScreenWidth();
	}

	private int screenWidth;

	private void measureScreenWidth() {
		WindowManager wm = ((BaseActivity)ActivityStack.getInstance().currentActivity()).getWindowManager();

		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		screenWidth = outMetrics.widthPixels;
	}

	/**
	 * 商品图片沿曲线飞入购物车的动画，flyImage 为空时使用默认图标
	 */
	final void flyToCart(final int[] beginLocation, final int[] toLocation, final ImageView flyImage) {
		final ImageView goods = new ImageView(ActivityStack.getInstance().currentActivity());
		if (flyImage != null) {
			goods.setImageDrawable(flyImage.getDrawable());
		} else {
			goods.setImageResource(R.drawable.icon_flycart);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		((RelativeLayout) cartView).addView(goods, params);

		//二次贝塞尔曲线，平抛
		Canvas mCanvas = new Canvas();
		float mX = beginLocation[0];
		float mY = beginLocation[1];
		float mToX = toLocation[0];
		float mToY = toLocation[1];

		Path mPath = new Path();
		mPath.moveTo(mX, mY);
		// The control point sits halfway across at the start height, so the curve leaves level and
		// then bends toward the target. From (100, 800) to (550, 1800) the control point is (325,
		// 800).
		mPath.quadTo((mX + mToX) / 2, mY, mToX, mToY);

		//使用 PathMeasure 类来计算进行 动画的 流程
		pathMeasure = new PathMeasure(mPath, false);

		// ValueAnimator 是整个动画的核心，ofFloat 方法为动画设定开始与结束的值
		ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
		// Values run linearly from 0 to the path length over 700 ms, so the image moves at a
		// constant speed along the curve.
		animator.setDuration(700);
		animator.setInterpolator(new LinearInterpolator());

		// 当设置的动画时间完成了 getAnimatedFraction 就是1了，然后就停止了并remove该View。
		animator.addUpdateListener(new FlyAnimationUpdateListener(this, flyImage, goods));

		animator.start();
		animator.addListener(new FlyAnimationEndListener(this, goods));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// get the specified information
		PromotionGoodsInfo goods = (PromotionGoodsInfo)getList().get(position);

		// initialize the view
		if (convertView == null) {
			holder = new ProductHolder();
			convertView = inflater.inflate(R.layout.layout_product_list_item_second, null);
			convertView.setTag(holder);
			holder.image = (ImageView)convertView.findViewById(R.id.image_store);
			holder.titleText = (TextView)convertView.findViewById(R.id.address_title);
			holder.promotionPrice = (TextView)convertView.findViewById(R.id.item_promotion_price);
			holder.price = (TextView)convertView.findViewById(R.id.item_price);
			holder.addButton= (Button)convertView.findViewById(R.id.iv_add);
			holder.badge = (ImageView)convertView.findViewById(R.id.item_badge);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.image_container);
			holder.titleSuffix = (TextView)convertView.findViewById(R.id.item_title_suffix);
			holder.restrictionText = (TextView)convertView.findViewById(R.id.restriction_text);

		} else {
			holder = (ProductHolder)convertView.getTag();
		}

		// setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
		if (columns == 2) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.price.setVisibility(View.GONE);
			holder.badge.setVisibility(View.GONE);
		}
		// set data to views
		holder.promotionPrice.setText(goods.getPromotionPrice() + "");
		holder.price.setText("￥" + goods.getPrice());

		// compute item width once
		if (itemWidth == 0) {
			// Computed on the first bind only, as screen width minus twice the padding minus 2. If
			// dp2px returns 30, this gives 1080 - 60 - 2 = 1018.
			int padding = FileUtils.dp2px(Hgj.getInstance(),10);
			WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			itemWidth = dm.widthPixels - (padding * 2) - 2;
		}
		
		// Estimated characters per title line. With screenWidth 1080, sp2px(10) = 30 and sp2px(13)
		// = 39, this is (540 - 30) / 39 - 1 = 12.
		int lineWordNum = (screenWidth/2 - FileUtils.sp2px(Hgj.getInstance(),10.0F))
                /FileUtils.sp2px(Hgj.getInstance(),13.0F)-1;

		if (goods !=null && goods.getSalesRestriction()>0){
			holder.restrictionText.setVisibility(View.VISIBLE);
			holder.restrictionText.setText("每单限购"+goods.getSalesRestriction()+"件");
			int countLang = (goods.getSalesRestriction()+"").length();
			// A purchase limit reserves room for its label: six sp2px(10) units plus one per
			// digit. A limit of 5 gives 7*30 = 210, leaving (540 - 210) / 39 - 1 = 7 characters.
			int rLang = (6+countLang) * FileUtils.sp2px(Hgj.getInstance(),10.0F);
			lineWordNum = (screenWidth/2 -(rLang))/FileUtils.sp2px(Hgj.getInstance(),13.0F)-1;
		}else {
			holder.restrictionText.setVisibility(View.GONE);
		}
		// A negative estimate would make substring throw, so it is clamped to 0. Any non-empty
		// title then goes entirely into the suffix view.
		if(lineWordNum<0) lineWordNum = 0;


        // A title longer than the estimate is cut at lineWordNum, with the rest going to
        // titleSuffix. A shorter title hides the suffix as INVISIBLE, so its space stays reserved.
        if(goods.getTitle().length()>lineWordNum){
            holder.titleText.setText(goods.getTitle().substring(0, lineWordNum));
            holder.titleSuffix.setText(goods.getTitle().substring(lineWordNum));
            holder.titleSuffix.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleText.setText(goods.getTitle());
            holder.titleSuffix.setVisibility(View.INVISIBLE);
        }


		holder.badge.setVisibility(View.VISIBLE);

		// set icon to image view
		if (!StringUtils.isEmpty(goods.getmUrl())) {
			Picasso.with(Hgj.getInstance()).load(goods.getmUrl()).placeholder(R.drawable.default_goods).into(holder.image);
		}

		// Fresh listeners are attached on every bind, so a recycled row acts on its current goods
		// item.
		holder.image.setOnClickListener(new AddToCartClickListener(this, goods));
		holder.addButton.setOnClickListener(new AddToCartButtonListener(this, goods));

		return convertView;
	}

}
