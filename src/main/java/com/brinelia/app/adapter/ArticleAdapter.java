/*
 * List adapter that shows NewsItem entries as article rows. getView recycles row views through an
 * ArticleHolder stored as the view's tag. It loads the item image with Picasso into a square sized
 * from the display width, and hides the image's container when the item has no image. It then
 * fills the title, date, content and link text.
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
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticleAdapter extends BaseListAdapter {
    private ArticleHolder holder = null;

    public ArticleAdapter(Context context, List<? extends Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get the specified information

        NewsItem ni = (NewsItem) getList().get(position);

        // initialize the view
        if (convertView == null) {
            // A newly inflated row looks up its views once and caches them in the holder; recycled
            // rows reuse the holder stored in the tag.
            holder = new ArticleHolder();
            convertView = inflater.inflate(
                    R.layout.layout_list_item_article, null);
            convertView.setTag(holder);
            holder.image = (ImageView) convertView.findViewById(R.id.notice_item_icon1);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.date = (TextView) convertView
                    .findViewById(R.id.notice_item_datetime);
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_subtitle);
            holder.linkText = (TextView) convertView
                    .findViewById(R.id.item_link);
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.container);
        } else {
            // A recycled row still carries the previous item's image visibility, which is why both
            // visibility branches below set it explicitly.
            holder = (ArticleHolder) convertView.getTag();
        }


		/*
         * set icon to image view
		 */
        int imageWidth = (int) (Hgj.getInstance()
                .getDisplayWidth() * 0.21);
        // The URL is the CDN domain joined to the image path. The square side is 21% of the
        // display width: on a 1080-pixel display that is 226.8, which the int cast truncates to
        // 226.
        if (!StringUtils.isEmpty(ni.getImage())) {
            ((LinearLayout) holder.image.getParent()).setVisibility(View.VISIBLE);
            Picasso.with(context).load(ni.getPhpCdnDomain() + ni.getImage())
                    .resize(imageWidth, imageWidth).into(holder.image);
        } else {
            ((LinearLayout) holder.image.getParent()).setVisibility(View.GONE);

        }


        // set data to views
        holder.title.setText(ni.getTitle());
        holder.date.setText(ni.getDate());
        holder.content.setText(ni.getContent());
        holder.linkText.setText(ni.getLinkText());
        holder.container.setFocusable(false);
        return convertView;
    }

}
