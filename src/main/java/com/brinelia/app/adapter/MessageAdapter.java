package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.h.f.message.PushMessage;
import com.brinelia.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds PushMessage rows. Every list element must be a PushMessage, or the cast throws.
 */
public class MessageAdapter extends BaseListAdapter {
    private MessageHolder holder = null;

    public MessageAdapter(Context context, List<? extends Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get the specified information
        PushMessage pu = (PushMessage) getList().get(position);

        // initialize the view
        if (convertView == null) {
            // First use of this row view: inflate it, attach the holder as its tag, then look up
            // the children once.
            holder = new MessageHolder();
            convertView = inflater.inflate(
                    R.layout.layout_list_item_message, null);
            convertView.setTag(holder);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.notice_item_icon1);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.time = (TextView) convertView
                    .findViewById(R.id.notice_item_datetime);
            holder.desc = (TextView) convertView
                    .findViewById(R.id.item_subtitle);
            holder.count = (TextView) convertView
                    .findViewById(R.id.notice_count);
        } else {
            // Reused row: the holder stored as its tag already holds the child views.
            holder = (MessageHolder) convertView.getTag();
        }

        // set icon to image view
        ViewGroup.LayoutParams linearParams;
        // Icons are square at 15% of the display width, e.g. 1080 px gives 162 px.
        int imageWidth = (int) (Hgj.getInstance()
                .getDisplayWidth() * 0.15);
        // Types 0, 1 and 2 use bundled icons. Any other type uses the message's icon URL, or the
        // default image when that URL is empty.
        if (pu.getType() == 0) {
            holder.icon.setImageResource(R.drawable.icon_message_notification);
            linearParams = holder.icon.getLayoutParams();
            linearParams.width = imageWidth;
            linearParams.height = imageWidth;
            holder.icon.setLayoutParams(linearParams);
        } else if (pu.getType() == 1) {
            holder.icon.setImageResource(R.drawable.icon_message_logistics);
            linearParams = holder.icon.getLayoutParams();
            linearParams.width = imageWidth;
            linearParams.height = imageWidth;
            holder.icon.setLayoutParams(linearParams);
        } else if (pu.getType() == 2) {
            holder.icon.setImageResource(R.drawable.icon_message_promotion);
            linearParams = holder.icon.getLayoutParams();
            linearParams.width = imageWidth;
            linearParams.height = imageWidth;
            holder.icon.setLayoutParams(linearParams);
        } else if (!StringUtils.isEmpty(pu.getMessage_icon_url())) {
            Picasso.with(context).load(pu.getMessage_icon_url()).resize(imageWidth, imageWidth)
                    .centerCrop().into(holder.icon);
        } else {
            Picasso.with(context).load(R.drawable.default_listitem)
                    .resize(imageWidth, imageWidth).centerCrop().into(holder.icon);
        }

        // Counts from 1 to 99 show as digits and counts above 99 show as "...". Zero or less hides
        // the badge.
        if (pu.getMessage_no() > 0 && pu.getMessage_no() <= 99) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(pu.getMessage_no() + "");
        } else if (pu.getMessage_no() > 99) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText("...");
        } else {
            holder.count.setVisibility(View.GONE);
            holder.count.setText("0");
        }

        // set data to views
        holder.title.setText(pu.getMessage_title());
        holder.time.setText(pu.getMessage_time());
        // Placeholder text shown when the description is null or empty.
        String message = "暂无新消息";
        if (!StringUtils.isEmpty(pu.getMessage_desc())) {
            message = pu.getMessage_desc();
        }
        holder.desc.setText(message);

        return convertView;
    }

}
