/*
 * List adapter that shows NewsItem entries as cards. getView recycles rows through a
 * ListItemHolder2 kept in the view's tag. It loads the image with Picasso from the CDN domain
 * joined to the image path, without resizing and without checking for an empty path, and then
 * fills the text views.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.h.f.message.NewsItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleCardAdapter extends BaseListAdapter {
	private ListItemHolder2 holder = null;

	public ArticleCardAdapter(Context context, List<? extends Object> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// get the specified information
		NewsItem ni = (NewsItem) getList().get(position);

		// initialize the view
		if (convertView == null) {
			holder = new ListItemHolder2();
			convertView = inflater.inflate(R.layout.layout_list_item_article_card, null);
			convertView.setTag(holder);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			// The holder field names do not match what the fields show. subtitleText holds the
			// date, priceText the content, and countText the link text.
			holder.subtitleText = (TextView) convertView.findViewById(R.id.item_date);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.countText = (TextView) convertView.findViewById(R.id.item_link);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.container);
		} else {
			// Every displayed field is reset on each bind below, so a recycled card shows nothing
			// from its previous item.
			holder = (ListItemHolder2) convertView.getTag();
		}

		// set icon to image view
			Picasso.with(context).load(ni.getPhpCdnDomain()+ni.getImage()).into(holder.imageView);

			// set data to views
			holder.subtitleText.setText(ni.getDate());
			holder.titleText.setText(ni.getTitle());
			holder.priceText.setText(ni.getContent());
			holder.countText.setText(ni.getLinkText());

		return convertView;
	}

}
