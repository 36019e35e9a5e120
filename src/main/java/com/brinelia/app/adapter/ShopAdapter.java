/*
 * Binds ShopInfo entries to shop rows. Each row shows the shop name, favourite and recharge tags,
 * distance, an open or out-of-range status, business hours, minimum order and delivery fee, a
 * notice or welcome line, a logo, and a strip of promoted items. getView fills a SearchItemHolder
 * kept as each row's tag and, when the shop has promoted items, rebuilds the strip through
 * addPromotionViews. The status helpers write through the holder field, so they only work inside
 * getView after it is assigned.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.ShopInfo;
import com.brinelia.home.model.PromotionItem;
import com.brinelia.home.model.TimeRange;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.FocusedTextView;
import com.brinelia.h.weight.transform.ImageTransform;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ShopAdapter extends BaseListAdapter {
	
	/**
	 * Points at the row being bound; showStatusText and setStatusText rely on it.
	 */
	private SearchItemHolder holder = null;
	private Map<String,Double> distanceMap = null;
	
	public ShopAdapter(Context context, List<? extends Object> dataSet) {
		super(context, dataSet);
	}
	
	/**
	 * Inflates one tab per promoted item, each a third of the screen width less 10dp; for example,
	 * a 1080-pixel screen at 3x density gives (1080 - 30) / 3 = 350 pixels.
	 */
	private void addPromotionViews(LayoutInflater inflater, LinearLayout sectionHolder, List<PromotionItem> promotionItemList, String cdnDomain) {
        int i;
        boolean isMember;
        // Clearing first keeps a recycled row from piling up tabs from earlier binds.
        sectionHolder.removeAllViews();
        int dp10 = FileUtils.dp2px(Hgj.getInstance(),10);
        // The width comes from the top activity's window metrics, so an activity must be current
        // when rows bind.
        WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int hWidth = (outMetrics.widthPixels - dp10)/3;
        for (i=0; i<promotionItemList.size(); i++) {
            View promotionView = inflater.inflate(R.layout.view_shop_item_tab, null);
            TextView tab = (TextView)promotionView.findViewById(R.id.tab);
            ImageView img = (ImageView)promotionView.findViewById(R.id.image);
            ImageView member_icon = (ImageView)promotionView.findViewById(R.id.member_icon);
            TextView title =(TextView)promotionView.findViewById(R.id.title);
            TextView promoPrice =(TextView)promotionView.findViewById(R.id.promo_price);
            promotionView.setLayoutParams(new LinearLayout.LayoutParams(hWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setText(promotionItemList.get(i).getTitle());
            String type = promotionItemList.get(i).getPromotionType();
            // Only the exact type MEMBER_TYPE counts as a member promotion; an empty type counts
            // as ordinary.
            if (StringUtils.isEmpty(type)) {
                isMember = false;
            } else {
                if (promotionItemList.get(i).getPromotionType().equals("MEMBER_TYPE")) {
                	isMember = true;
                } else {
                	isMember = false;
                }
            }
            Drawable drawable = null;
            // API 21 and later use Context.getDrawable; older versions use Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= 21) {
            	if(isMember){
            		drawable = Hgj.getInstance().getDrawable(R.drawable.m_small_icon);
            	}else{
            		drawable = Hgj.getInstance().getDrawable(R.drawable.p_small_icon);
            	}
            } else {
            	if(isMember){
            		drawable = Hgj.getInstance().getResources().getDrawable(R.drawable.m_small_icon);
            	}else{
            		drawable = Hgj.getInstance().getResources().getDrawable(R.drawable.p_small_icon);
            	}
            }
            if(isMember){
            	member_icon.setVisibility(View.VISIBLE);
            }else{
            	member_icon.setVisibility(View.GONE);
            }
            // A non-zero promotion price becomes the main price, with the regular price struck
            // through in the tab and the small icon beside the title. A zero promotion price shows
            // the regular price alone, keeps the tab's space as INVISIBLE and clears the icon.
            if (promotionItemList.get(i).getPromotionPrice() != 0) {
                promoPrice.setText(String.valueOf(promotionItemList.get(i).getPromotionPrice()));
                tab.setVisibility(View.VISIBLE);
                tab.setText("￥"+String.valueOf(promotionItemList.get(i).getPrice()));
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                title.setCompoundDrawables(drawable,null,null,null);
            }
            else{
            	promoPrice.setText(String.valueOf(promotionItemList.get(i).getPrice()));
            	tab.setVisibility(View.INVISIBLE);
            	title.setCompoundDrawables(null,null,null,null);
            }
            // Without an image path no load starts, and the freshly inflated tab keeps its layout
            // default.
            if (!StringUtils.isEmpty(promotionItemList.get(i).getImage())) {
            	Picasso.with(Hgj.getInstance()).load(cdnDomain + promotionItemList.get(i).getImage()).placeholder(R.drawable.default_image).config(Bitmap.Config.RGB_565).transform(new ImageTransform()).into(img);
            }
            // strike through the original price
            tab.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            sectionHolder.addView(promotionView);
        }
    }
	
	/**
	 * Shows the status line in red; it is used for the out-of-range and closed cases.
	 */
	private void showStatusText(String content){
		holder.time.setVisibility(View.VISIBLE);
		holder.time.setText(content);
		holder.time.setTextColor(Hgj.getInstance().getResources().getColor(R.color.smoke_red));
	}
	
	/**
	 * Writes the text in green but hides the line, so an open shop within range shows no status.
	 */
	private void setStatusText(String content, boolean openStatus){
		holder.time.setText(content);
		holder.time.setVisibility(View.GONE);
		holder.time.setTextColor(Hgj.getInstance().getResources().getColor(R.color.green));
		
	}

	public void setDistanceMap(Map<String,Double> distanceMap) {
		this.distanceMap = distanceMap;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShopInfo shopInfo = (ShopInfo) getDataList().get(position);
		if (convertView == null) {
			holder = new SearchItemHolder();
			convertView = inflater.inflate(R.layout.view_shop_item,null);
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.shop_list_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.shop_list_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.shop_list_item_time);
			holder.desc = (TextView) convertView.findViewById(R.id.shop_list_item_desc);
			holder.count = (TextView) convertView.findViewById(R.id.shop_list_item_count);
			holder.focusedTitle = (FocusedTextView)convertView.findViewById(R.id.shop_focused_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.shop_subtitle);
			holder.detail = (TextView) convertView.findViewById(R.id.shop_list_item_detail);
			holder.tag = (TextView) convertView.findViewById(R.id.shop_tag);
			holder.container = (LinearLayout) convertView.findViewById(R.id.shop_back_container);
			holder.focusedContent = (FocusedTextView)convertView.findViewById(R.id.shop_list_item_focused_content);
			holder.label = (TextView) convertView.findViewById(R.id.shop_list_item_order);
		} else {
			holder = (SearchItemHolder) convertView.getTag();
		}
		holder.title.setText(shopInfo.getShopName());
		holder.count.setText(shopInfo.getAddress());
		holder.count.setVisibility(View.GONE);
		if(shopInfo.isFav()){
			holder.desc.setVisibility(View.VISIBLE);
		}else{
			holder.desc.setVisibility(View.GONE);
		}
		if(shopInfo.isPrepayRechargeShop()){
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setText(shopInfo.getRechargeContent());
		}else{
			holder.tag.setVisibility(View.GONE);
		}
		// Distance text is cut to four characters: 1.23456 becomes 1.23km, while a value whose
		// text is shorter than four characters is printed whole.
		if (shopInfo.getDistanceFromSource() == 0 || String.valueOf(shopInfo.getDistanceFromSource()).length() < 4) {
			holder.subtitle.setText(shopInfo.getDistanceFromSource() + "km");
		} else {
			holder.subtitle.setText(String.valueOf(shopInfo.getDistanceFromSource()).substring(0, 4)
					+ "km");
		}
		
		// An open shop counts as in range when its dispatch area is at least its distance. For
		// example, area 3 with distance 2.5 hides the status, and distance 3.5 shows 不在配送范围 (not
		// in delivery range). A shop that is not open shows 休息中 (resting) whatever its distance.
		if (shopInfo.isInOpening()) {
			if(shopInfo.getDispatchArea()>=shopInfo.getDistanceFromSource()){
				setStatusText("营业中", false);
			}else{
				showStatusText("不在配送范围");
			}
		} else {
			showStatusText("休息中");
		}
		// Each range becomes start-end plus a semicolon, and the final semicolon is cut, so
		// 08:00-12:00 and 14:00-20:00 give 08:00-12:00;14:00-20:00. Without a list, the single
		// begin and end times are used.
		if(shopInfo.getDispatchList()!=null&&shopInfo.getDispatchList().size()>0){
			String dispatchTime = "";
			for (TimeRange tr : shopInfo
					.getDispatchList()) {
				dispatchTime += tr.getStart() + "-" + tr.getEnd() + ";";
			}
			dispatchTime = dispatchTime.substring(0, dispatchTime.length() - 1);
			holder.focusedTitle.setText("营业时间 " + dispatchTime);
		}else{
			holder.focusedTitle.setText("营业时间 " + shopInfo.getDispatchBeginTime() + "-" + shopInfo.getDispatchEndTime());
		}
		// An empty minimum-order or delivery-fee value is shown as 0.
		holder.label.setText("起送价￥"+(TextUtils.isEmpty(shopInfo.getDispatchCount())?"0":shopInfo.getDispatchCount())+" | 配送费￥"+(TextUtils.isEmpty(shopInfo.getDispatchCost())?"0":shopInfo.getDispatchCost()));
		if(TextUtils.isEmpty(shopInfo.getNoticeInfo())){
			// Without a notice, the welcome line appends ~ to names already containing 便利店
			// (convenience store) and 的便利店~ otherwise. A null name takes the second form.
			holder.focusedContent.setText("欢迎光临"+shopInfo.getShopName()+(((shopInfo.getShopName()!=null)&&shopInfo.getShopName().contains("便利店"))?"~":"的便利店~"));
		}else{
			holder.focusedContent.setText(shopInfo.getNoticeInfo());
		}
		// With no promoted items the strip is emptied, so a recycled row shows none.
		if(shopInfo.getBldItemsList()!=null&&shopInfo.getBldItemsList().size()>0){
			holder.detail.setVisibility(View.VISIBLE);
			addPromotionViews(inflater,holder.container, shopInfo.getBldItemsList(), shopInfo.getPhpCdnDomain());
		}else{
			holder.detail.setVisibility(View.GONE);
			holder.container.removeAllViews();
		}
		// Logo URLs are loaded as given, without a CDN prefix. With no logo, any pending load for
		// the recycled icon is cancelled before the default image is set, so a late load cannot
		// overwrite it.
		if(!StringUtils.isEmpty(shopInfo.getShopLogo())){
			Picasso.with(Hgj.getInstance()).load(shopInfo.getShopLogo()).placeholder(R.drawable.default_image).into(holder.icon);
		}else{
			Picasso.with(Hgj.getInstance()).cancelRequest(holder.icon);
			holder.icon.setImageResource(R.drawable.default_image);
		}
		return convertView;
	}

}
