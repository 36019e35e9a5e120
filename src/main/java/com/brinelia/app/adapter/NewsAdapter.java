/*
 * Binds NewsItem entries to rows that show a date, content, title, an order number and an image
 * loaded by Picasso. Child views are cached in a NewsViewHolder kept as each row's tag, so lookups
 * happen only when a row is inflated.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.f.message.NewsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends BaseListAdapter {

	/**
	 * Only meaningful for the row being bound in the current getView call.
	 */
	private NewsViewHolder holder = null;

	public NewsAdapter(Context context, List<? extends Object> dataSet) {
		super(context, dataSet);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsItem item = (NewsItem) getDataList().get(position);
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.view_news_item, null);
			convertView.setTag(holder);
			holder.image = (ImageView) convertView.findViewById(R.id.news_image);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.orderNum = (TextView) convertView.findViewById(R.id.orderNum);
			holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// The image is a square 21% of the display width; for example, a 1080-pixel-wide display
		// gives (int) 226.8 = 226 pixels per side.
		int imageSize = (int) (Hgj.getInstance().getDisplayWidth()*0.21);
		// The URL is the item's own CDN domain joined directly to its image path.
		Picasso.with(context).
				load(item.getPhpCdnDomain()+item.getImage()).resize(imageSize,imageSize).into(holder.image);
		holder.date.setText(item.getDate());
		holder.content.setText(item.getContent());
		holder.title.setText(item.getTitle());
		holder.orderNum.setText(item.getOrderNum());
		return convertView;
	}

}
