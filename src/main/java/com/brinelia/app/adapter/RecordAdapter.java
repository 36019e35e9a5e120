/*
 * Binds RedPacketUsage items to red-packet record rows, showing amount, creation time, count,
 * claimed count and used count. getView reuses a recycled row through the RecordViewHolder stored
 * as its tag, and shows the tip layout in the first row only.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.h.bean.redpacket.RedPacketUsage;

import java.util.List;

public class RecordAdapter extends BaseListAdapter {
	
	private RecordViewHolder viewHolder = null;
	private int highlightIndex = -1;
	
	public RecordAdapter(Context context, List<?> data) {
		super(context, data);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketUsage item = (RedPacketUsage)getData().get(position);
		// A row is inflated only when no recycled view is offered. Its views are looked up once
		// and kept in a holder set as the view's tag.
		if(convertView==null){
			viewHolder = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.c_list_item_redpacket_record, null);
			convertView.setTag(viewHolder);
			viewHolder.tipLayout = (LinearLayout)convertView.findViewById(R.id.common_list_tip);
			viewHolder.amountText = (TextView)convertView.findViewById(R.id.redpacket_record_amountText);
			viewHolder.createTimeText = (TextView)convertView.findViewById(R.id.reqpacket_record_tipText);
			viewHolder.countText = (TextView)convertView.findViewById(R.id.redpacket_record_countText);
			viewHolder.getCountText = (TextView)convertView.findViewById(R.id.redpacket_record_getCountText);
			viewHolder.useCountText = (TextView)convertView.findViewById(R.id.redpacket_record_useCountText);
		}else{
			viewHolder = (RecordViewHolder)convertView.getTag();
		}
		
		// The else branch hides the tip again when a view that showed it at position 0 is recycled
		// further down.
		if(position==0){
			viewHolder.tipLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tipLayout.setVisibility(View.GONE);
		}
		//面额
		viewHolder.amountText.setText(item.getAmount()+"");
		//时间
		viewHolder.createTimeText.setText(item.getCreateTime());
		//数量
		viewHolder.countText.setText(item.getCount()+"");
		//领取数量
		viewHolder.getCountText.setText(item.getGetCount()+"");
		//占用数量
		viewHolder.useCountText.setText(item.getUseCount()+"");
		return convertView;
	}

}
