/*
 * List adapter that shows PoiItem search results, title and snippet, in rows recycled through a
 * PoiHolder kept as each view's tag.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.brinelia.app.R;

import java.util.List;

public class PoiAdapter extends BaseListAdapter {
    private PoiHolder holder = null;

    public PoiAdapter(Context context, List<? extends Object> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must hold PoiItem objects; any other type makes this cast throw.
        PoiItem item = (PoiItem) getList().get(position);

		/* initialize the view */
        if (convertView == null) {
            // Views are looked up only when a row is first inflated. The image view is cached but
            // never set here, so it keeps whatever the layout defines.
            holder = new PoiHolder();
            convertView = inflater.inflate(R.layout.layout_list_item_poi,
                    null);
            convertView.setTag(holder);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.ic_search);
            holder.title = (TextView) convertView
                    .findViewById(R.id.address_title);
            holder.snippet = (TextView) convertView
                    .findViewById(R.id.address_desc);
        } else {
            holder = (PoiHolder) convertView.getTag();
        }

        // set data to views
        holder.title.setText(item.getTitle());
        holder.snippet.setText(item.getSnippet());
        return convertView;
    }

}
