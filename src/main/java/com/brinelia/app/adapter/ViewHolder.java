/*
 * Holds the container, two images and label of one list row so a recycled row can skip view
 * lookups.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {


    public RelativeLayout container;
    /**
     * 第一张图
     */
    public ImageView firstImage;
    /**
     * 第二张图
     */
    public ImageView secondImage;
    /**
     * 标签
     */
    public TextView label;


}
