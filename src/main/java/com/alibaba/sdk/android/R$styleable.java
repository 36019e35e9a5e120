/*
 * Describes custom view attributes for Android's styled-attribute lookup: each int[] lists
 * attribute resource IDs, and each int constant is an index into one of those arrays. A TypedArray
 * obtained with one of these arrays returns values in that array's order, so an array and its
 * index constants must change together.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$styleable {
    /**
     * Indices 0 to 5 address the ChattingSelfHelpMenuBar array below; menuMaxTextLength is 5, so
     * it reads the sixth element, 2130772042.
     */
    public static final int ChattingSelfHelpMenuBar_menuMaxTextLength = 5;
    public static final int ChattingSelfHelpMenuBar_menuTextColor = 2;
    public static final int ChattingSelfHelpMenuBar_menuTextSize = 0;
    public static final int ChattingSelfHelpMenuBar_subMenuMaxTextLength = 4;
    public static final int ChattingSelfHelpMenuBar_subMenuTextColor = 3;
    public static final int ChattingSelfHelpMenuBar_subMenuTextSize = 1;
    public static final int[] ChattingSelfHelpMenuBar = new int[]{2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042};
    /**
     * Index 0 is the platform attribute android.R.attr.scaleType, and indices 1 to 12 are app
     * attributes; riv_border_color is 7, which selects 2130772081.
     */
    public static final int[] RoundedImageView = new int[]{android.R.attr.scaleType, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086};
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_riv_border_color = 7;
    public static final int RoundedImageView_riv_border_width = 6;
    public static final int RoundedImageView_riv_corner_radius = 1;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
    public static final int RoundedImageView_riv_corner_radius_top_left = 2;
    public static final int RoundedImageView_riv_corner_radius_top_right = 3;
    public static final int RoundedImageView_riv_mutate_background = 8;
    public static final int RoundedImageView_riv_oval = 9;
    public static final int RoundedImageView_riv_tile_mode = 10;
    public static final int RoundedImageView_riv_tile_mode_x = 11;
    public static final int RoundedImageView_riv_tile_mode_y = 12;
    public static final int[] aliwx_PullToRefresh = new int[]{2130772238};
    public static final int aliwx_PullToRefresh_aliwx_ptrShowIndicator = 0;

    public R$styleable() {
        // references the Nuwa Hack class
        Class<Hack> c = Hack.class;
    }
}
