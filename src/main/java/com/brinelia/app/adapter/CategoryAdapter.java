/*
 * List adapter that shows each CategoryInfo as one checked text row, reusing row views through a
 * CheckedViewHolder kept in the view tag; a flag chooses which of the category's two name fields
 * is shown.
 */
package com.brinelia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.bean.CategoryInfo;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter {
	private Hgj app;
	private CheckedViewHolder holder=null;
	/**
	 * When true getView shows getCatName, otherwise getName; it is read on each getView, so rows
	 * already drawn keep their old text until they are bound again.
	 */
	private boolean showCatName=false;
	
	public CategoryAdapter(Context c,List<? extends Object> l) {
		super(c, l);
		app=(Hgj)c.getApplicationContext();
	}
	
	public void setShowCatName(boolean showCatName) {
		this.showCatName = showCatName;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		CategoryInfo categoryInfo=(CategoryInfo)getList().get(position);
		if(contentView==null) {
			// A new row stores its holder in the view tag so later recycled calls reach the text
			// view without another findViewById.
			holder=new CheckedViewHolder();
			contentView=inflater.inflate(R.layout.checked_item, null);
			contentView.setTag(holder);
			holder.checkedText=(CheckedTextView)contentView.findViewById(R.id.checked_text);
		}else{
			holder=(CheckedViewHolder)contentView.getTag();
		}
	
		if(showCatName) holder.checkedText.setText(categoryInfo.getCatName());
		else holder.checkedText.setText(categoryInfo.getName());
		return contentView;
	}
}
