/*
 * Renders one list row per AddressInfo and reuses row views through a ListItemHolder stored as
 * each view's tag. Until setSelectedPosition gets a row index, every row whose address is the
 * default shows the checked icon and both side markers. After that, only the row at that index
 * shows them.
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
import com.brinelia.app.bean.AddressInfo;
import com.brinelia.utils.LogUtils;

import java.util.List;

public class AddressAdapter extends BaseListAdapter{
	
	/**
	 * Reassigned on every getView call, so it only describes the row being bound in that call.
	 */
	private ListItemHolder holder = null;
	/**
	 * -1 means no explicit choice, which lets default addresses show as checked.
	 */
	private int selectedPosition = -1;
	
	public AddressAdapter(final Context context, List<? extends Object> dataSet) {
		super(context, dataSet);
	}
	
	/**
	 * Only later getView calls see the new value, because this method does not refresh the list.
	 */
	public void setSelectedPosition(int position) {
        selectedPosition = position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AddressInfo address = (AddressInfo) getDataList().get(position);
		// A new row is inflated and its child views are looked up once; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			holder = new ListItemHolder();
			convertView = inflater.inflate(R.layout.view_address_item,null);
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.address_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		((LinearLayout)holder.leftIcon.getParent()).setBackgroundColor(Hgj.getInstance().getResources().getColor(R.color.background));
		LogUtils.debug("adapter",""+selectedPosition);
		// Example: with selectedPosition -1, a default address at row 3 is checked; once row 1 is
		// chosen, row 3 falls to the last branch and shows no_check.
		if(selectedPosition==-1&&address.isDefaultAddr()){
			holder.leftIcon.setVisibility(View.VISIBLE);
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.checked);
		}
		else if(selectedPosition==position) {
			holder.leftIcon.setVisibility(View.VISIBLE);
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.checked);
		}else {
			holder.leftIcon.setVisibility(View.GONE);
			holder.rightIcon.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.no_check);
		}
		// The holder fields named time and count carry the display area and the street address.
		holder.title.setText(address.getName());
		holder.subtitle.setText(address.getMobile());
		holder.time.setText(address.getDisplayArea());
		holder.count.setText(address.getAddress());
		return convertView;
	}

}
