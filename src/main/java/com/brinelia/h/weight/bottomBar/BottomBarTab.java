/*
 * Builds one tab as a centred vertical stack of a 24dp icon over an 11sp title, and recolours the
 * title whenever its selected state changes.
 */
package com.brinelia.h.weight.bottomBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏的一个 tab：图标加文字，选中时文字变色（图标随选中状态取 selector 中的图）
 */
public class BottomBarTab extends LinearLayout {

	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFFE4393C;

	private final TextView mTitle;

	public BottomBarTab(Context context, int icon, CharSequence title) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		ImageView iconView = new ImageView(context);
		iconView.setImageResource(icon);
		// 24dp converted to pixels for the screen density, used for both sides of the icon.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		addView(iconView, new LayoutParams(size, size));
		mTitle = new TextView(context);
		mTitle.setText(title);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		mTitle.setTextColor(COLOR_NORMAL);
		addView(mTitle);
	}

	@Override
	public void setSelected(boolean selected) {
		// super also passes the selected state down to the icon view, so a selector drawable there
		// can switch images; only the title colour is set by hand.
		super.setSelected(selected);
		mTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}
}
