/*
 * Binds ActivityItem red-packet campaigns to list rows, showing amount, remaining over total
 * count, description, validity period and status. The status text picks the amount background and
 * whether the use button shows. Each use button gets a RedPacketClickListener, which reports the
 * row position to the Handler passed to the constructor.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.h.bean.redpacket.ActivityItem;
import com.brinelia.utils.StringUtils;

import java.util.List;

public class RedPacketAdapter extends BaseListAdapter {
	
	private RedPacketViewHolder viewHolder = null;
	
	/**
	 * The caller owns this handler, and the adapter only passes it on through each row's click
	 * listener.
	 */
	Handler handler ;
	
	public RedPacketAdapter(Context context, List<?> data,Handler handler) {
		super(context, data);
		this.handler = handler;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityItem item = (ActivityItem)getData().get(position);
		if(convertView==null){
			viewHolder = new RedPacketViewHolder();
			convertView = inflater.inflate(R.layout.c_list_item_redpacket, null);
			convertView.setTag(viewHolder);
			viewHolder.amountText = (TextView)convertView.findViewById(R.id.redpacket_amountText);
			viewHolder.rangeText = (TextView)convertView.findViewById(R.id.redpacket_rangeText);
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.redpacket_contentText);
			viewHolder.periodText = (TextView)convertView.findViewById(R.id.redpacket_periodText);
			viewHolder.statusText = (TextView)convertView.findViewById(R.id.redpacket_statusText);
			viewHolder.useButton = (Button)convertView.findViewById(R.id.redpacket_useButton);
		}else{
			viewHolder = (RedPacketViewHolder)convertView.getTag();
		}
		//面额
		viewHolder.amountText.setText(item.getAmountSum()+"");
		//区间
		viewHolder.rangeText.setText("红包数量:"+item.getRemainCount()+"/"+item.getCount());
		//描述
		viewHolder.contentText.setText("面额"+item.getAmountSum()+",共包含"+item.getRedNum()+"个面额红包");
		//有效期
		viewHolder.periodText.setText(item.getStartTime()+"-"+item.getEndTime()+"有效");
		//状态
		viewHolder.statusText.setText(item.getStatus());
		// Status text 生效中 gives a red background and shows the use button. 已领完 gives red and hides
		// it. Any other or empty text gives yellow and hides it.
		if(!StringUtils.isEmpty(item.getStatus()) && item.getStatus().equals("生效中")){
			//立即使用
			viewHolder.amountText.setBackgroundResource(R.drawable.red_top);
			viewHolder.useButton.setVisibility(View.VISIBLE);
		}else if(!StringUtils.isEmpty(item.getStatus()) && item.getStatus().equals("已领完")){
			//红包已领完
			viewHolder.amountText.setBackgroundResource(R.drawable.red_top);
			viewHolder.useButton.setVisibility(View.GONE);
		}else{
			viewHolder.amountText.setBackgroundResource(R.drawable.yellow_top);
			viewHolder.useButton.setVisibility(View.GONE);
		}
		// A fresh listener on each bind carries this row's position, so a recycled button reports
		// the item now shown.
		viewHolder.useButton.setOnClickListener(new RedPacketClickListener(this,position));
		return convertView;
	}

}
