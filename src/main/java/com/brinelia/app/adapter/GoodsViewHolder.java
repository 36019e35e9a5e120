/*
 * Caches a goods row's child views, so GoodsAdapter looks them up only when a row is first
 * inflated.
 */
package com.brinelia.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
    ImageView image;
    Button addButton;
    Button detailButton;
    TextView title;
    TextView spec;
    TextView subtitle;
    TextView badge;
}
