/*
 * Caches the views of one article row so ArticleAdapter can skip repeated view lookups.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ArticleHolder {
    public ImageView image;
    public TextView title, date, content,linkText;
    public LinearLayout container;
}
