/*
 * Binds each TopIcon to a cell of the header banner grid, with a main image, an optional flag
 * image, a label and a tap target. getView reuses recycled cells through a ViewHolder stored as
 * the view's tag. It sizes the downloaded images from the minimum sizes of two bundled drawables.
 * It hands the redirect URL, both as given and with its query cut off, to UrlClickListener.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.home.model.TopIcon;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 
 *抬头图标
 *
 */
public class BannerAdapter extends BaseListAdapter {
	private ViewHolder viewHolder = null;
	private long shopId;

	public BannerAdapter(Context context, List<?> d,long shopId) {
		super(context, d);
		this.shopId = shopId;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopIcon item = (TopIcon) getData().get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.c_grid_item_banner, null);
			convertView.setTag(viewHolder);
			viewHolder.firstImage = (ImageView) convertView.findViewById(R.id.banner_first_image);
			viewHolder.secondImage = (ImageView) convertView.findViewById(R.id.banner_second_image);
			viewHolder.label = (TextView) convertView.findViewById(R.id.item_titleTextView);
			viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.banner_container);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The bundled drawables are loaded only to read their minimum sizes. The API level check
		// uses Context.getDrawable from Lollipop on and the older Resources call before it.
		Drawable defaultDrawable;
		Drawable flagDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			defaultDrawable = Hgj.getInstance().getDrawable(R.drawable.default_pic_noborder);
			flagDrawable = Hgj.getInstance().getDrawable(R.drawable.new_flag);
		}else{
			defaultDrawable = Hgj.getInstance().getResources().getDrawable(R.drawable.default_pic_noborder);
			flagDrawable = Hgj.getInstance().getResources().getDrawable(R.drawable.new_flag);
		}
		int defaultWidth = defaultDrawable.getMinimumWidth();
		int flagWidth = flagDrawable.getMinimumWidth();
		int flagHeight = flagDrawable.getMinimumHeight();
		// Clearing the callbacks leaves the measuring drawables attached to no view.
		defaultDrawable.setCallback(null);
		flagDrawable.setCallback(null);
		
		// This is hidden first, so a recycled cell that showed a flag hides it unless this item
		// has its own flag URL.
		viewHolder.secondImage.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(item.getImgUrl())) {
			// The main image is resized to a square whose sides equal the default drawable's
			// minimum width.
			Picasso.with(Hgj.getInstance()).load(item.getImgUrl())
					.placeholder(R.drawable.default_pic_noborder_2).resize(defaultWidth,defaultWidth).into(viewHolder.firstImage);
		}
		if(!StringUtils.isEmpty(item.getFlagUrl())){
			viewHolder.secondImage.setVisibility(View.VISIBLE);
			Picasso.with(Hgj.getInstance()).load(item.getFlagUrl())
			.resize(flagWidth,flagHeight)
			.into(viewHolder.secondImage);
		}
		viewHolder.label.setText(item.getName());
		//点击跳转，url 去掉 ? 后的参数部分
		String fullUrl = item.getRedirectUrl();
		String url = fullUrl;
		// A '?' at index 0 is not cut, because the check is greater than 0. For shop/list?id=5 the
		// trimmed url is shop/list. The redirect URL must be non-null.
		if(fullUrl.indexOf("?")>0){
			url = fullUrl.substring(0, fullUrl.indexOf("?"));
		}		
		viewHolder.container.setOnClickListener(new UrlClickListener(this,fullUrl,url));
		return convertView;
	}



}
