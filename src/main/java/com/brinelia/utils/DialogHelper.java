/*
 * Builds the app's pop-up dialogs from the one dialog_common_box layout, showing or hiding its
 * sections and filling in texts and click handlers for each variant. Every Dialog builder casts
 * its context to Activity, styles the dialog with date_dialog, and sets the window width to 80% of
 * the current activity's display width. The three price builders return a TypedDialog whose tag
 * and type are shared state: watchers in this package write the typed price into the tag and the
 * purchase limit into the type, and the validating click listeners read the tag when the second
 * button is pressed. None of these methods calls show().
 */
package com.brinelia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.R;
import com.brinelia.app.callback.BooleanCallback;
import com.brinelia.app.callback.VoidCallback;
import com.brinelia.app.weight.TypedDialog;

public class DialogHelper {

	/**
	 * Returns a bare builder for the context; no cast to Activity is made here.
	 */
	public static AlertDialog.Builder newBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	/**
	 * Presets the message and one positive button labelled 确定 that runs positiveListener; the
	 * caller still creates and shows the dialog from the builder.
	 */
	public static AlertDialog.Builder createAlertBuilder(Context context, String message, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder alertBuilder = newBuilder(context);
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton("确定", positiveListener);
		return alertBuilder;
	}

	/**
	 * Single-button notice: the double-button row is hidden, the single row is shown, and its
	 * button only dismisses the dialog through DismissClickListener. context must be an Activity,
	 * or the cast on the next line throws ClassCastException.
	 */
	public static Dialog createMessageDialog(boolean cancel, String message, Context context) {
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		// Inflated with a null parent; the layout params are supplied by setContentView below
		// instead.
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		Dialog dialog = new Dialog(context, R.style.date_dialog);
		// cancel decides whether the back key can close the dialog.
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		LinearLayout doubleButtonLayout = layout.findViewById(R.id.ly_double_button);
		LinearLayout singleButtonLayout = layout.findViewById(R.id.ly_single_button);
		Button confirm = layout.findViewById(R.id.btn_confirm);
		doubleButtonLayout.setVisibility(View.GONE);
		singleButtonLayout.setVisibility(View.VISIBLE);

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText("确定");
		confirm.setOnClickListener(new DismissClickListener(dialog));

		// Width is taken from the activity at the top of ActivityStack, not from context; e.g. a
		// display 1080 pixels wide gives p.width = (int)(1080 * 0.8) = 864.
		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		// Written back so the window applies the new width.
		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Same as createMessageDialog, except that the button runs action instead of dismissing, so
	 * the dialog stays open unless action closes it.
	 */
	public static Dialog createMessageDialogWithAction(boolean cancel, String message, Context context, View.OnClickListener action) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		Dialog dialog = new Dialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		LinearLayout doubleButtonLayout = layout.findViewById(R.id.ly_double_button);
		LinearLayout singleButtonLayout = layout.findViewById(R.id.ly_single_button);
		Button confirm = layout.findViewById(R.id.btn_confirm);
		doubleButtonLayout.setVisibility(View.GONE);
		singleButtonLayout.setVisibility(View.VISIBLE);

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText("确定");
		confirm.setOnClickListener(action);

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Two-button variant with the fixed title and the caller's labels and listeners on
	 * btn_two_confirm and btn_two_cancel; row visibility is left as the layout defines it.
	 */
	public static Dialog createTwoButtonDialog(boolean cancel, String message, Context context, String positive, View.OnClickListener positiveListener, String negative, View.OnClickListener negativeListener) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		Dialog dialog = new Dialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		Button confirm = layout.findViewById(R.id.btn_two_confirm);
		Button cancel_ = layout.findViewById(R.id.btn_two_cancel);

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText(positive);
		confirm.setOnClickListener(positiveListener);
		cancel_.setText(negative);
		cancel_.setOnClickListener(negativeListener);

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Like createTwoButtonDialog, but the caller's title goes into tv_title, which is made
	 * visible, and the body text comes from the last parameter, content; tv_common_box_title is
	 * not set.
	 */
	public static Dialog createTitledTwoButtonDialog(boolean cancel, String title, Context context,
													 String positive, View.OnClickListener positiveListener,
													 String negative, View.OnClickListener negativeListener,
													 String content) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		Dialog dialog = new Dialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView contentText = layout.findViewById(R.id.tv_content);
		TextView titleTextView = layout.findViewById(R.id.tv_title);
		titleTextView.setVisibility(View.VISIBLE);
		Button confirm = layout.findViewById(R.id.btn_two_confirm);
		Button cancel_ = layout.findViewById(R.id.btn_two_cancel);

		contentText.setText(content);
		titleTextView.setText(title);
		confirm.setText(positive);
		confirm.setOnClickListener(positiveListener);
		cancel_.setText(negative);
		cancel_.setOnClickListener(negativeListener);

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Single-button variant with the caller's title in a visible tv_title; the button is labelled
	 * 确定 and runs confirmListener.
	 */
	public static Dialog createTitledMessageDialog(boolean cancel, String title, String message, Context context, View.OnClickListener confirmListener) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		Dialog dialog = new Dialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		TextView titleTextView = layout.findViewById(R.id.tv_title);
		titleTextView.setVisibility(View.VISIBLE);
		LinearLayout doubleButtonLayout = layout.findViewById(R.id.ly_double_button);
		LinearLayout singleButtonLayout = layout.findViewById(R.id.ly_single_button);
		Button confirm = layout.findViewById(R.id.btn_confirm);
		doubleButtonLayout.setVisibility(View.GONE);
		singleButtonLayout.setVisibility(View.VISIBLE);

		content.setText(message);
		titleTextView.setText(title);
		confirm.setText("确定");
		confirm.setOnClickListener(confirmListener);

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Promotion price editor: the editable field starts from promotionPrice, the read-only row
	 * shows price, and the limit field starts from type, where 0 shows an empty field. Commas are
	 * stripped for display. The button labelled negative runs PromotionClickListener, which checks
	 * the tag before calling booleanCallback.
	 */
	public static TypedDialog createPriceDialog(boolean cancel, String message, Context context, String positive,
												View.OnClickListener positiveListener, String negative,
												View.OnClickListener negativeListener, String title,
												BooleanCallback booleanCallback, String price,
												String promotionPrice, int type) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		TypedDialog dialog = new TypedDialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		TextView titleTextView = layout.findViewById(R.id.tv_title);
		LinearLayout promotionPriceLy = layout.findViewById(R.id.ly_promotion_price);
		TextView promotionPriceStr = layout.findViewById(R.id.tv_promotion_price_str);
		EditText promotionPriceEt = layout.findViewById(R.id.et_promotion_price);
		LinearLayout promotionTimesLy = layout.findViewById(R.id.ly_promotion_times);
		TextView promotionTimesStr = layout.findViewById(R.id.tv_promotion_times_str);
		EditText promotionTimesEt = layout.findViewById(R.id.et_promotion_times);
		LinearLayout priceLy = layout.findViewById(R.id.ly_price);
		TextView priceTv = layout.findViewById(R.id.tv_price);
		// Caps the entry at 16 characters, while PriceInputWatcher limits the decimals separately.
		promotionPriceEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

		Button confirm = layout.findViewById(R.id.btn_two_confirm);
		Button cancel_ = layout.findViewById(R.id.btn_two_cancel);

		titleTextView.setText(title);
		titleTextView.setVisibility(View.VISIBLE);
		promotionPriceLy.setVisibility(View.VISIBLE);
		priceLy.setVisibility(View.VISIBLE);
		promotionPriceStr.setText("促销价：");
		// promotionPrice must parse as a double, or NumberFormatException escapes. Zero leaves the
		// field empty with only a hint, e.g. "0.00" takes this branch while "12.50" fills the
		// field.
		if(Double.parseDouble(promotionPrice) == 0){
			promotionPriceEt.setHint("必须低于售价");
		}else {
			promotionPriceEt.setText(promotionPrice.replaceAll(",",""));
			promotionPriceEt.setSelection(promotionPrice.replaceAll(",","").length());
			// Set by hand because the watcher is added later and does not see this setText; the
			// tag receives promotionPrice exactly as passed.
			dialog.setTag(promotionPrice);
		}

		promotionTimesLy.setVisibility(View.VISIBLE);
		promotionTimesStr.setText("限购：");
		promotionTimesEt.setHint("默认为不限制");
		priceTv.setText(price.replaceAll(",",""));

		// Added after the initial text, so only later edits feed the tag through the watcher.
		promotionPriceEt.addTextChangedListener(new PriceInputWatcher(dialog, promotionPriceEt));

		// type serves as the purchase limit; LimitInputWatcher overwrites it while the user edits
		// the limit field.
		dialog.setType(type);

		// 0 gives an empty field, while e.g. type 3 shows "3". The text is set before the watcher
		// is added, so filling it does not call setType a second time.
		promotionTimesEt.setText(type == 0 ? "" : String.valueOf(type));
		promotionTimesEt.addTextChangedListener(new LimitInputWatcher(dialog));

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText(positive);
		confirm.setOnClickListener(positiveListener);
		cancel_.setText(negative);
		// This button checks the entry. It gets the original promotionPrice so that its callback
		// can tell whether a nonzero promotion price existed when the dialog opened.
		cancel_.setOnClickListener(new PromotionClickListener(dialog, booleanCallback, promotionPrice));

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Single price editor: the field and tag start from price, with commas stripped in the field,
	 * and DecimalInputWatcher keeps the tag in step with edits. The button labelled negative runs
	 * PriceConfirmClickListener, which calls confirmCallback only for a positive price.
	 */
	public static TypedDialog createPriceInputDialog(boolean cancel, String message, Context context, String positive,
													 View.OnClickListener positiveListener, String negative,
													 View.OnClickListener negativeListener, String title,
													 VoidCallback confirmCallback, String price) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		TypedDialog dialog = new TypedDialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		TextView titleTextView = layout.findViewById(R.id.tv_title);
		LinearLayout promotionPriceLy = layout.findViewById(R.id.ly_promotion_price);
		EditText promotionPriceEt = layout.findViewById(R.id.et_promotion_price);
		promotionPriceEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

		Button confirm = layout.findViewById(R.id.btn_two_confirm);
		Button cancel_ = layout.findViewById(R.id.btn_two_cancel);

		titleTextView.setText(title);
		titleTextView.setVisibility(View.VISIBLE);
		promotionPriceLy.setVisibility(View.VISIBLE);

		// There is no zero check here, unlike createPriceDialog, so price is always written into
		// the field and must not be null.
		promotionPriceEt.setText(price.replaceAll(",",""));
		promotionPriceEt.setSelection(price.replaceAll(",","").length());
		dialog.setTag(price);

		promotionPriceEt.addTextChangedListener(new DecimalInputWatcher(dialog, promotionPriceEt));

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText(positive);
		confirm.setOnClickListener(positiveListener);
		cancel_.setText(negative);
		cancel_.setOnClickListener(new PriceConfirmClickListener(dialog, confirmCallback));

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}

	/**
	 * Member price editor laid out like createPriceDialog, but here price fills the editable field
	 * and the tag, and promotionPrice fills the read-only row; the label reads 会员价. The limit
	 * field and type work the same way, through MemberLimitWatcher.
	 */
	public static TypedDialog createMemberPriceDialog(boolean cancel, String message, Context context, String positive,
													  View.OnClickListener positiveListener, String negative,
													  View.OnClickListener negativeListener, String title,
													  BooleanCallback booleanCallback, String promotionPrice,
													  String price, int type) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_common_box, null);
		TypedDialog dialog = new TypedDialog(context, R.style.date_dialog);
		dialog.setCancelable(cancel);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		TextView titleText = layout.findViewById(R.id.tv_common_box_title);
		TextView content = layout.findViewById(R.id.tv_content);
		TextView titleTextView = layout.findViewById(R.id.tv_title);
		LinearLayout promotionPriceLy = layout.findViewById(R.id.ly_promotion_price);
		TextView promotionPriceStr = layout.findViewById(R.id.tv_promotion_price_str);
		EditText promotionPriceEt = layout.findViewById(R.id.et_promotion_price);
		LinearLayout promotionTimesLy = layout.findViewById(R.id.ly_promotion_times);
		TextView promotionTimesStr = layout.findViewById(R.id.tv_promotion_times_str);
		EditText promotionTimesEt = layout.findViewById(R.id.et_promotion_times);
		LinearLayout priceLy = layout.findViewById(R.id.ly_price);
		TextView priceTv = layout.findViewById(R.id.tv_price);
		promotionPriceEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

		Button confirm = layout.findViewById(R.id.btn_two_confirm);
		Button cancel_ = layout.findViewById(R.id.btn_two_cancel);

		titleTextView.setText(title);
		titleTextView.setVisibility(View.VISIBLE);
		promotionPriceLy.setVisibility(View.VISIBLE);
		priceLy.setVisibility(View.VISIBLE);
		promotionPriceStr.setText("会员价：");
		// price must parse as a double; zero leaves the field empty with only the hint.
		if(Double.parseDouble(price) == 0){
			promotionPriceEt.setHint("必须低于售价");
		}else {
			promotionPriceEt.setText(price.replaceAll(",",""));
			promotionPriceEt.setSelection(price.replaceAll(",","").length());
			dialog.setTag(price);
		}

		promotionTimesLy.setVisibility(View.VISIBLE);
		promotionTimesStr.setText("限购：");
		promotionTimesEt.setHint("默认为不限制");
		priceTv.setText(promotionPrice.replaceAll(",",""));

		// Added after the initial setText, so only later edits update the tag through it.
		promotionPriceEt.addTextChangedListener(new MemberPriceInputWatcher(dialog, promotionPriceEt));

		dialog.setType(type);

		// Same rule as the promotion dialog: type 0 leaves the limit field empty, and the watcher
		// is added only afterwards.
		promotionTimesEt.setText(type == 0 ? "" : String.valueOf(type));
		promotionTimesEt.addTextChangedListener(new MemberLimitWatcher(dialog));

		content.setText(message);
		titleText.setText("系统提示");
		confirm.setText(positive);
		confirm.setOnClickListener(positiveListener);
		cancel_.setText(negative);
		// Gets price, the value that seeded the editable field, so its callback can report whether
		// a nonzero member price existed.
		cancel_.setOnClickListener(new MemberPromotionClickListener(dialog, booleanCallback, price));

		DisplayMetrics dm = new DisplayMetrics();
		((ActivityStack.getInstance().getCurrentActivity())).getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = (int) (dm.widthPixels * 0.8);

		dialog.getWindow().setAttributes(p);
		return dialog;
	}
}
