/*
 * Binds ItemLib entries to goods rows that show a title, a spec, an image and an add button styled
 * by whether the item is already added for the user. Each row's add button opens the goods detail
 * screen through GoodsDetailClickListener, which reads cdnDomain and the search flag back from
 * this adapter. The detail button is hidden and gets a listener that does nothing. Row child views
 * are cached in a GoodsViewHolder set as each view's tag.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.f.item.ItemLib;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter {

	/**
	 * Static, so it is shared by every GoodsAdapter instance; it only holds the row bound in the
	 * current getView call.
	 */
	private static GoodsViewHolder holder = null;
	
	/**
	 * Joined by plain string concatenation to image paths in getView, and passed on to the detail
	 * screen.
	 */
	String cdnDomain="";
	
	private boolean addedFlag = false;
	/**
	 * Set only through the four-argument constructor, and forwarded as isSearch to the detail
	 * screen.
	 */
	private boolean showSearch = false;
	Hgj app = Hgj.getInstance();
	
	public boolean isSearch() {
		return showSearch;
	}

	public GoodsAdapter(Context context,
			List<? extends Object> dataSet,String cdnDomain) {
		super(context, dataSet);
		this.cdnDomain = cdnDomain;
	}
	public GoodsAdapter(Context context,
			List<? extends Object> dataSet,String cdnDomain,boolean showSearch) {
		super(context, dataSet);
		this.cdnDomain = cdnDomain;
		this.showSearch = showSearch;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemLib item = (ItemLib) getDataList().get(position);

		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = inflater.inflate(R.layout.view_findgoods_item, null);
			convertView.setTag(holder);
			holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.spec = (TextView) convertView.findViewById(R.id.spec);
			holder.subtitle = (TextView) convertView.findViewById(R.id.goods_subtitle);
			holder.badge = (TextView) convertView.findViewById(R.id.badge);
			holder.addButton = (Button) convertView.findViewById(R.id.add_button);
			holder.detailButton = (Button) convertView.findViewById(R.id.detail_button);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// Added items get a disabled button labelled 已添加 (added) in the hint color; others get an
		// enabled orange 添加 (add) button. Both branches set every property, so recycled rows don't
		// keep the other state.
		if(item.isAddForUser()){
			holder.addButton.setText("已添加");
			holder.addButton.setEnabled(false);
			holder.addButton.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_hint));
			holder.addButton.setBackgroundResource(R.drawable.button_small_disable_selector);
		}else{
			holder.addButton.setText("添加");
			holder.addButton.setEnabled(true);
			holder.addButton.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_orange));
			holder.addButton.setBackgroundResource(R.drawable.button_small_1_selector);
		}
        // Padding is reapplied after setBackgroundResource, because setting a background drawable
        // can replace the view's padding with the drawable's own.
        int dp5 = FileUtils.dp2px(app, 5);
        int dp10 = FileUtils.dp2px(app,10);
        holder.addButton.setPadding(dp10, dp5, dp10, dp5);
		holder.detailButton.setVisibility(View.GONE);
		// mUrl wins over image; with neither set, the default drawable is shown directly and no
		// Picasso request is made.
		if(!StringUtils.isEmpty(item.getmUrl())){
			Picasso.with(app).load(cdnDomain+item.getmUrl()).placeholder(R.drawable.default_image).into(holder.image);
		}else if(!StringUtils.isEmpty(item.getImage())){
			Picasso.with(app).load(cdnDomain+item.getImage()).placeholder(R.drawable.default_image).into(holder.image);
		}else{
			holder.image.setImageDrawable(app.getResources().getDrawable(R.drawable.default_image));
		}
		String title = item.getTitle();

		holder.title.setText(title);
		holder.spec.setText("规格:" + item.getSpec());
		holder.badge.setVisibility(View.GONE);
		holder.subtitle.setVisibility(View.GONE);

		// A fresh listener is attached on each bind, so a recycled button always opens the item
		// now at this position.
		holder.addButton
				.setOnClickListener(new GoodsDetailClickListener(this,item));
		holder.detailButton.setOnClickListener(new NoopClickListener(this));
		return convertView;
	}



}
