/*
 * Drives the top bar shared by the host activity's screens. changeContent takes a tab index from 0
 * to 6 and, for that tab, sets which bar views are visible, the title text, the header background
 * and the cart icon. The bar views are looked up through the host activity in onActivityCreated,
 * so changeContent can only run once that callback has filled them in. Where SkinManager reports
 * an external skin, colours, drawables and strings are read from it, and any exception falls back
 * to the app's own resources. Only the share icon's visibility goes through changeContentHandler,
 * so it takes effect when the message is handled rather than during the call.
 */
package com.brinelia.h.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.h.R;
import com.brinelia.h.activity.MainActivity;
import com.brinelia.h.b_2;
import com.brinelia.h.utils.o;

public class TopBarFragment extends BaseFragment {
	/**
	 * Message codes read by changeContentHandler: 229 shows the share icon and 230 hides it, and
	 * only these two values change it.
	 */
	private static final int REQUEST_MAIN_SHARE_SHOW= 229;
	private static final int REQUEST_MAIN_SHARE_HIDE= 230;
	/**
	 * Set in onCreate and used by onActivityCreated to find the bar views. Each changeContent call
	 * then overwrites it with b_2.a().b(), which does not affect the views already found.
	 */
	private Activity mActivity = null;
	private Button navTitleImage;
	/**
	 * These are views found in the activity's hierarchy rather than in this fragment's returned
	 * view, and they stay null until onActivityCreated runs.
	 */
	private ImageView myCart, scanTwoDC, nav_back,nav_setting;
	/**
	 * Changed only from changeContentHandler, so its visibility updates land after the queued
	 * message is dispatched, not inside changeContent.
	 */
	ImageView nav_share;
	private LinearLayout homeHeader;
	private TextView nav_title;
	// Shows or hides the share icon in the top bar
	public Handler changeContentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any other what value matches no case and is ignored. The no-argument Handler
			// constructor binds to the looper of the thread that constructed this fragment, so
			// messages are handled there.
			switch (msg.what) {
			case REQUEST_MAIN_SHARE_SHOW:
				nav_share.setVisibility(View.VISIBLE);
				break;
			case REQUEST_MAIN_SHARE_HIDE:
				nav_share.setVisibility(View.GONE);
				break;
			}
		}
	};
	/**
	 * Selects the bar layout for one tab, and a curButton outside 0 to 6 matches no case and
	 * changes nothing. For example, curButton 2 queues the hide message, shows only nav_title with
	 * the shop string, hides scan and cart, and sets the single-colour background. In each skin
	 * branch the catch block sets again every item its try block sets, so a failure partway
	 * through the skin calls still ends with a complete set of app resources.
	 */
	public void changeContent(int curButton) {
		mActivity = b_2.a().b();
		switch (curButton) {
		case 0:

			// Tab 0 is the home layout: the title image and scan button take the place of the text
			// title, and the cart slot uses the shop icon instead of the cart icon.
			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_HIDE);
			nav_back.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.VISIBLE);
			navTitleImage.setVisibility(View.VISIBLE);
			nav_title.setVisibility(View.GONE);
			myCart.setVisibility(View.VISIBLE);
			// The skin source is chosen only by isExternalSkin. Any exception thrown by the skin
			// lookups, not just a missing resource, switches to getResources().
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					scanTwoDC.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_scan));
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_main_home_header));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_shop));
				} catch (Exception e) {
					// The exception goes to o.b with the TAG set in onCreate. Then the same three
					// items are set from app resources, replacing any that the skin calls had
					// already applied.
					o.b(TAG, "", e);
					scanTwoDC.setImageResource(R.drawable.ic_tsm_actionbar_custom_scan);
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_main_home_header));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_shop);	
				}
			}else{
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_main_home_header));
				scanTwoDC.setImageResource(R.drawable.ic_tsm_actionbar_custom_scan);
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_shop);
			}
			break;

		case 1:

			// Tabs 1 and 3 are the only cases that send the show message; tab 1 pairs it with the
			// assistant title and the cart icon.
			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_SHOW);
			nav_back.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			navTitleImage.setVisibility(View.GONE);
			nav_title.setVisibility(View.VISIBLE);
			myCart.setVisibility(View.VISIBLE);
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_cart));
					nav_title.setText(cn.feng.skin.manager.loader.SkinManager.getInstance().b(R.string.assistant_assistant));
				} catch (Exception e) {
					o.b(TAG, "", e);
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);	
					nav_title.setText(getResources().getText(R.string.assistant_assistant));
				}
			}else{
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
				nav_title.setText(getResources().getText(R.string.assistant_assistant));
			}
			break;

		case 2:

			// Tab 2 hides both the scan button and the cart, leaving the text title as the only
			// visible content besides the header colour.
			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_HIDE);
			nav_back.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			navTitleImage.setVisibility(View.GONE);
			nav_title.setVisibility(View.VISIBLE);
			myCart.setVisibility(View.INVISIBLE);
			
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					nav_title.setText(cn.feng.skin.manager.loader.SkinManager.getInstance().b(R.string.assistant_shop));
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_cart));
				} catch (Exception e) {
					o.b(TAG, "", e);
					nav_title.setText(getResources().getText(R.string.assistant_shop));
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);	
				}
			}else{
				nav_title.setText(getResources().getText(R.string.assistant_shop));
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
			}
			break;

		case 3:

			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_SHOW);	
			nav_back.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			// This background and cart image are applied unconditionally. When an external skin is
			// active, the branch below then replaces them with skinned values.
			homeHeader.setBackgroundColor(getResources().getColor(
					R.color.bg_single_maintie));
			navTitleImage.setVisibility(View.GONE);
			nav_title.setVisibility(View.VISIBLE);
			myCart.setVisibility(View.VISIBLE);
			myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
			
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					nav_title.setText(cn.feng.skin.manager.loader.SkinManager.getInstance().b(R.string.assistant_service));
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_cart));
				} catch (Exception e) {
					o.b(TAG, "", e);
					nav_title.setText(getResources().getText(R.string.assistant_service));
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);	
				}
			}else{
				nav_title.setText(getResources().getText(R.string.assistant_service));
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
			}
			break;
		case 4:

			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_HIDE);
			nav_back.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			// Tab 4 is the only case that makes nav_setting visible, and its arrow icon is
			// resolved through the same skin-or-fallback path.
			nav_setting.setVisibility(View.VISIBLE);
			navTitleImage.setVisibility(View.GONE);
			nav_title.setVisibility(View.VISIBLE);
			myCart.setVisibility(View.INVISIBLE);
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					nav_title.setText(cn.feng.skin.manager.loader.SkinManager.getInstance().b(R.string.assistant_self));
					nav_setting.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_self_arrow));
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_cart));
				} catch (Exception e) {
					o.b(TAG, "", e);
					nav_title.setText(getResources().getText(R.string.assistant_self));
					nav_setting.setImageResource(R.drawable.ic_tsm_actionbar_custom_self_arrow);
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);	
				}
			}else{
				nav_title.setText(getResources().getText(R.string.assistant_self));
				nav_setting.setImageResource(R.drawable.ic_tsm_actionbar_custom_self_arrow);
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
			}
			break;
		case 5:

			// Tab 5 touches neither navTitleImage, nor nav_title's visibility, nor the title text,
			// so these keep whatever the previously selected tab set.
			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_HIDE);
			nav_back.setVisibility(View.INVISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			myCart.setVisibility(View.INVISIBLE);
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
				} catch (Exception e) {
					o.b(TAG, "", e);
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
				}
			}else{
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));			
			}
			break;
		case 6:

			changeContentHandler.sendEmptyMessage(REQUEST_MAIN_SHARE_HIDE);
			// Tab 6 is the only case that shows nav_back. The cart image is still set here even
			// though the cart stays invisible.
			nav_back.setVisibility(View.VISIBLE);
			scanTwoDC.setVisibility(View.INVISIBLE);
			nav_setting.setVisibility(View.INVISIBLE);
			navTitleImage.setVisibility(View.GONE);
			nav_title.setVisibility(View.VISIBLE);
			myCart.setVisibility(View.INVISIBLE);
			if(cn.feng.skin.manager.loader.SkinManager.getInstance().isExternalSkin()){
				try {
					nav_title.setText(cn.feng.skin.manager.loader.SkinManager.getInstance().b(R.string.assistant_jflb));
					homeHeader.setBackgroundColor(cn.feng.skin.manager.loader.SkinManager.getInstance().getColor(R.color.bg_single_maintie));
					myCart.setImageDrawable(cn.feng.skin.manager.loader.SkinManager.getInstance().getDrawable(R.drawable.ic_tsm_actionbar_custom_cart));
				} catch (Exception e) {
					o.b(TAG, "", e);
					nav_title.setText(getResources().getText(R.string.assistant_jflb));
					homeHeader.setBackgroundColor(getResources()
							.getColor(R.color.bg_single_maintie));
					myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);	
				}
			}else{
				nav_title.setText(getResources().getText(R.string.assistant_jflb));
				homeHeader.setBackgroundColor(getResources()
						.getColor(R.color.bg_single_maintie));
				myCart.setImageResource(R.drawable.ic_tsm_actionbar_custom_cart);
			}
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This callback runs after onCreateView, and findViewById on the activity searches its
		// whole attached hierarchy. A missing id leaves the field null, which makes changeContent
		// throw later, and a view of another type throws ClassCastException here.
		myCart = (ImageView) mActivity.findViewById(R.id.cart_num);
		scanTwoDC = (ImageView) mActivity.findViewById(R.id.scanTwoDC);
		homeHeader = (LinearLayout) mActivity.findViewById(R.id.home_header);
		nav_title = (TextView) mActivity.findViewById(R.id.nav_title);
		nav_share = (ImageView) mActivity.findViewById(R.id.nav_share);
		nav_back = (ImageView) mActivity.findViewById(R.id.nav_back);
		nav_setting = (ImageView) mActivity.findViewById(R.id.nav_setting);
		navTitleImage = (Button) mActivity.findViewById(R.id.nav_title_image);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the inherited TAG that changeContent passes to o.b whenever a skin lookup fails.
		TAG = "TopBarFragment";
		// The cast requires the host to be a MainActivity, and any other host throws
		// ClassCastException during creation.
		mActivity=((MainActivity)getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_main_title,container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
