/*
 * Caches the views of one product grid cell, including the add button, title suffix and
 * purchase-limit text, so ProductAdapter can rebind them without lookups.
 */
package com.brinelia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductHolder {
    public ImageView image;
    public TextView promotionPrice;
    public TextView price;
    public TextView titleText;
    public ImageView badge;
    public RelativeLayout container;
    public TextView titleSuffix;
    public TextView restrictionText;
    public Button addButton;
}
