/*
 * Builds a bottom-anchored action sheet of up to four rows, each an icon, a label and a click
 * target, and fills those rows according to which callback is active. The constructor inflates the
 * layout into an inner dialog and binds the row views. A setter then picks one callback and clears
 * the others, and refreshItems reads that choice to set labels, icons, visibility and click
 * listeners. The separate row listener classes read the package-visible callback fields and the
 * inner dialog, run one callback action, and then dismiss the sheet.
 */
package com.brinelia.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.R;

public class ActionSheetDialog extends Dialog {
	/**
	 * This inner dialog holds the layout and is what appears on screen. The outer object never
	 * gets a content view of its own, so callers reach the visible sheet through getSheet.
	 */
	Dialog sheet;
	private LinearLayout topItem;
	private ImageView topIcon;
	private TextView topLabel;

	private LinearLayout promoItem;
	private ImageView promoIcon;
	private TextView promoLabel;

	private LinearLayout editItem;
	private ImageView editIcon;
	private TextView editLabel;

	private LinearLayout cancelItem;
	private ImageView cancelIcon;
	private TextView cancelLabel;

	/**
	 * The callback fields are package-visible so the row listener classes in this package can call
	 * into them. Each setter below also clears this field, along with the other callbacks it does
	 * not set.
	 */
	TripleActionCallback actionListener;

	QuadActionCallback priceListener;

	DualActionCallback memberListener;

	QuadActionListener promotionListener;

	/**
	 * Creates the inner dialog with the bottom-sheet style, gives its window full width, bottom
	 * gravity and the slide animation, and then binds the rows. Because bindViews runs here, every
	 * row field is set before refreshItems can be called.
	 */
	private void buildSheet(Context context) {
		sheet = new Dialog(context, R.style.bottom_sheet_dialog);
		View layout = this.getLayoutInflater().inflate(R.layout.dialog_action_sheet, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		sheet.setContentView(layout);
		Window window = sheet.getWindow();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The width becomes the display width in pixels, for example 1080 on a 1080-pixel-wide
		// screen, while the height keeps the value the window attributes already hold.
		window.setLayout(d.widthPixels, window.getAttributes().height);
		window.setWindowAnimations(R.style.bottom_sheet_animation);
		window.setGravity(Gravity.BOTTOM);
		bindViews(layout);
		// The cancel button only closes the sheet. It calls no callback in any mode.
		Button button = (Button) layout.findViewById(R.id.price_cancel_button);
		button.setOnClickListener(new SheetDismissClickListener(this));
	}

	/**
	 * Caches the container, icon and label of each of the four rows. What each row shows is
	 * decided per mode in refreshItems, not by these field names.
	 */
	private void bindViews(View layout) {
		topItem = (LinearLayout) layout.findViewById(R.id.price_item_1_layout);
		topIcon = (ImageView) layout.findViewById(R.id.price_item_1_icon);
		topLabel = (TextView) layout.findViewById(R.id.price_item_1_text);

		promoItem = (LinearLayout) layout.findViewById(R.id.price_item_2_layout);
		promoIcon = (ImageView) layout.findViewById(R.id.price_item_2_icon);
		promoLabel = (TextView) layout.findViewById(R.id.price_item_2_text);

		editItem = (LinearLayout) layout.findViewById(R.id.price_item_3_layout);
		editIcon = (ImageView) layout.findViewById(R.id.price_item_3_icon);
		editLabel = (TextView) layout.findViewById(R.id.price_item_3_text);

		cancelItem = (LinearLayout) layout.findViewById(R.id.price_item_c_layout);
		cancelIcon = (ImageView) layout.findViewById(R.id.price_item_c_icon);
		cancelLabel = (TextView) layout.findViewById(R.id.price_item_c_text);
	}

	/****
	 * 构造方法
	 */
	public ActionSheetDialog(Context context) {
		super(context);
		// Everything the sheet needs is built here, so a setter and refreshItems can be used right
		// after construction.
		buildSheet(context);
	}

	public Dialog getSheet() {
		return sheet;
	}

	/**
	 * Selects price mode: this callback is kept and the other three are cleared, so the next
	 * refreshItems fills all four price rows.
	 */
	public void setPriceListener(QuadActionCallback priceListener) {
		this.priceListener = priceListener;
		this.promotionListener = null;
		this.memberListener = null;
		this.actionListener = null;
	}

	/**
	 * @param memberListener
	 *            回调方法
	 */
	public void setMemberListener(DualActionCallback memberListener) {
		// Clearing the other callbacks matters here because refreshItems checks promotion, price
		// and the action callback before this one.
		this.priceListener = null;
		this.actionListener = null;
		this.promotionListener = null;
		this.memberListener = memberListener;
	}

	/***
	 * @param promotionListener
	 *            四个选项的回调方法
	 */
	public void setPromotionListener(QuadActionListener promotionListener) {
		// Passing null leaves all four callbacks null, and the next refreshItems then dismisses
		// the sheet instead of filling it.
		this.promotionListener = promotionListener;
		this.priceListener = null;
		this.actionListener = null;
		this.memberListener = null;
	}

	/***
	 * 根据不同的操作选项，刷新底部栏的选项内容，并设置对应的监听器
	 */
	public void refreshItems() {
		// 根据操作底部栏的内容来设置不同的点击监听器
		if (promotionListener != null) {
			// Each mode sets the icon, label, listener and visibility of every row it shows, so
			// nothing is kept from the mode shown before.
			topItem.setOnClickListener(new OptionP1ClickListener(this));
			// Promotion mode is checked first. Its first two rows edit or cancel the promotion
			// price, and both lower rows are made visible.
			topIcon.setImageResource(R.drawable.promote_sales_edit);
			topLabel.setText("修改促销价");

			promoItem.setOnClickListener(new OptionP2ClickListener(this));
			promoIcon.setImageResource(R.drawable.promote_sales_cancel);
			promoLabel.setText("取消促销");

			editItem.setVisibility(View.VISIBLE);
			editItem.setOnClickListener(new OptionP4ClickListener(this));
			// The third row deletes the item (action four), the fourth pins it (action three).
			editIcon.setImageResource(R.drawable.delete_goods_icon);
			editLabel.setText("删除商品");
			cancelIcon.setImageResource(R.drawable.goods_top_set_icon);
			cancelLabel.setText("置顶商品");
			
			cancelItem.setVisibility(View.VISIBLE);
			cancelItem.setOnClickListener(new OptionP3ClickListener(this));

		} else if (priceListener != null) {
			// Price mode is reached only when no promotion callback is set. All four rows are
			// shown, wired to the N1 to N4 listeners in order, with deleting the item on the last
			// row.
			topLabel.setText("修改价格");
			promoLabel.setText("设置促销");
			editLabel.setText("设置会员价");
			cancelLabel.setText("删除商品");

			topItem.setOnClickListener(new OptionN1ClickListener(this));
			promoItem.setOnClickListener(new OptionN2ClickListener(this));
			editItem.setOnClickListener(new OptionN3ClickListener(this));
			cancelItem.setOnClickListener(new OptionN4ClickListener(this));

			promoIcon.setImageResource(R.drawable.promote_sales_edit);
			editIcon.setImageResource(R.drawable.goods_edit_vip_price);
			cancelIcon.setImageResource(R.drawable.delete_goods_icon);
			editItem.setVisibility(View.VISIBLE);
			topIcon.setImageResource(R.drawable.goods_edit_price);
			cancelItem.setVisibility(View.VISIBLE);

		} else if (actionListener != null) {
			// Action mode has three rows: change the price, cancel the promotion, and pin the
			// item. They call the action callback's first, second and third methods, then close
			// the sheet.
			topLabel.setText("修改价格");
			promoLabel.setText("取消促销");
			editLabel.setText("置顶商品");

			topItem.setOnClickListener(new SheetPriceClickListener(this));
			promoItem.setOnClickListener(new SheetClearPromoClickListener(this));
			editItem.setOnClickListener(new SheetTopClickListener(this));

			topIcon.setImageResource(R.drawable.goods_edit_price);
			promoIcon.setImageResource(R.drawable.promote_sales_cancel);
			editIcon.setImageResource(R.drawable.goods_top_set_icon);
			editItem.setVisibility(View.VISIBLE);
			// The fourth row must be hidden because this branch never relabels it. Otherwise it
			// would still show the previous mode's text and listener.
			cancelItem.setVisibility(View.GONE);

		} else if (memberListener != null) {
			// Member mode uses only the first two rows, for changing and cancelling the member
			// price.
			topItem.setOnClickListener(new OptionQ1ClickListener(this));
			topIcon.setImageResource(R.drawable.goods_edit_vip_price);
			topLabel.setText("修改会员价");

			promoItem.setOnClickListener(new OptionQ2ClickListener(this));
			promoIcon.setImageResource(R.drawable.goods_cancel_vip_price);
			promoLabel.setText("取消会员价");

			// Both lower rows are hidden. Their labels and listeners from an earlier mode stay
			// attached but cannot be tapped.
			editItem.setVisibility(View.GONE);
			cancelItem.setVisibility(View.GONE);

		} else {
			// With no callback set there is nothing to offer, so the sheet is closed.
			sheet.dismiss();
		}
	}
}
