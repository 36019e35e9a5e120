/*
 * Caches the views of one product row, so a recycled row can be rebound without searching its view
 * tree again. ProductAdapter2 fills ten of these fields, from imageView through oldPriceText.
 */
package com.brinelia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {
	public ImageView imageView;
	public TextView titleText;
	public TextView subtitleText;
	public TextView priceText;
	public TextView originalPriceText;
	public ImageView flagImage;
	public RelativeLayout container;
	public TextView tagText;
	public Button addButton;
	public TextView oldPriceText;
	public ImageView productImage;
	public TextView specText;
	public Button actionButton;
	public Button deleteButton;
	public TextView statusText;
	public TextView reasonText;
	public LinearLayout priceContainer;
	public TextView promotionPriceText;
	public TextView promotionLabel;
	public TextView priceLabel;
	public TextView restrictionText;
	
	
}
