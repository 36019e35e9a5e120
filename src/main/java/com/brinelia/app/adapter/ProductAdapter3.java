/*
 * List adapter for a shop's product rows, each a PromotionItem: a row shows picture, title, price
 * and any promotion or member price, and its buttons depend on the item library status. Buttons
 * get small listener objects that call back into the package-private methods here to open price,
 * promotion, member-price, delete and pin-top dialogs. The open dialog is kept in confirmDialog or
 * priceEditDialog so those listeners can close it, and a change the server confirms reaches the
 * screen through the constructor's Handler with the item as message object. One static action
 * sheet serves all instances.
 */
package com.brinelia.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.GoodsAddNoBarcodeActivity;
import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.utils.DialogHelper;
import com.brinelia.utils.StringUtils;
import com.brinelia.app.weight.ActionSheetDialog;
import com.brinelia.app.weight.TypedDialog;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProductAdapter3 extends BaseListAdapter {

	/**
	 * Holder of the row being bound; getView reassigns it on each call, so it only means something
	 * inside that call.
	 */
	private ProductViewHolder viewHolder = null;

	/**
	 * When true, rows get an add button and no delete button, and picture, spec and price are not
	 * refreshed.
	 */
	private boolean addMode = false;
	/**
	 * Shared by every instance and listener. Each constructor caps it at two fraction digits and
	 * turns grouping off, so its output has a dot decimal point and parses with Double.parseDouble.
	 */
	static NumberFormat priceFormat = NumberFormat.getNumberInstance(Locale.US);
	/**
	 * Receives the result messages of the request callbacks, 301 when an item changed and 304 when
	 * a member promotion was removed in member mode; the screen that supplies it decides what they
	 * do.
	 */
	Handler handler;
	/**
	 * The latest two-button confirm dialog; each confirm method replaces it, and the confirm
	 * listeners dismiss it through this field.
	 */
	Dialog confirmDialog;
	/**
	 * The open price, promotion or member-price dialog; PriceConfirmListener reads the entered
	 * price from its tag, and callbacks dismiss it after success.
	 */
	TypedDialog priceEditDialog;
	/**
	 * Chooses which code DeleteResponseCallback sends and whether it clears the item's promotion
	 * fields first.
	 */
	boolean memberMode = false;
	/**
	 * Prefix put in front of the image paths of the item library when loading pictures, and passed
	 * on to the goods editor.
	 */
	String cdnDomain = "";
	/**
	 * Static, so all adapters and the static getDialog share one action sheet; each constructor
	 * replaces it with one built on its own context.
	 */
	private static ActionSheetDialog sharedDialog;
	Dialog secondDialog;
	private Hgj app;
	boolean enabled = true;

	public ProductAdapter3(Context c, List<? extends Object> l, String cdnDomain, Handler handler) {
		super(c, l);
		// Rebuilding the sheet here ties it to this adapter's context rather than an earlier
		// screen's.
		sharedDialog = new ActionSheetDialog(c);
		this.app = Hgj.getInstance();
		this.cdnDomain = cdnDomain;
		this.handler = handler;
		// For example 1234.5 formats as 1234.5 and 3 as 3; formatPrice then pads these to 1234.50
		// and 3.00.
		priceFormat.setMaximumFractionDigits(2);
		priceFormat.setGroupingUsed(false);
	}


	/**
	 * Gives the shared action sheet a listener chosen by promotion state, then rebuilds its
	 * entries and shows it: promotion price exactly 0 means no promotion, type MEMBER_TYPE means a
	 * member price, anything else a normal promotion.
	 */
	private void openPromotionEditor(PromotionItem promotionItem) {

		if (getDialog() == null) return;

		// A null promotion price skips this branch and falls through to the member or promotion
		// branch, unlike getView, which treats null as no promotion.
		if (promotionItem.getPromotionPrice() != null && promotionItem.getPromotionPrice() == 0) {

			sharedDialog.setPriceListener(new ItemActionListener(this, promotionItem));
			sharedDialog.refreshItems();
			sharedDialog.getSheet().show();

		} else if (!StringUtils.isEmpty(promotionItem.getPromotionType()) && promotionItem.getPromotionType().equals("MEMBER_TYPE")) {//有会员活动
			sharedDialog.setMemberListener(new ItemOptionListener(this, promotionItem));
			sharedDialog.refreshItems();
			sharedDialog.getSheet().show();
		} else {
			sharedDialog.setPromotionListener(new ItemMenuListener(this, promotionItem));
			sharedDialog.refreshItems();
			sharedDialog.getSheet().show();
		}
	}

	/**
	 * simpleMode true opens an in-place dialog that edits only the price, prefilled with the
	 * current price padded to two decimals (5 shows 5.00), with PriceConfirmListener as confirm;
	 * false opens the full goods editor with the item in the intent.
	 */
	final void editItem(PromotionItem promotionItem, boolean simpleMode) {

		if (simpleMode) {

			priceEditDialog = DialogHelper.createPriceInputDialog(
					false,
					"编辑商品价格",
					ActivityStack.getInstance().currentActivity(),
					"取消",
					new CancelDialogListener(this),
					"确定",
					null,
					"商品名：" + promotionItem.getItemLib().getTitle(),
					new PriceConfirmListener(this, promotionItem),
					formatPrice(priceFormat.format(promotionItem.getPrice()))
							.replaceAll(",", ""));
			priceEditDialog.show();
		} else {
			Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), GoodsAddNoBarcodeActivity.class);

			// isHasCode is true only when the item library has a non-empty barcode.
			if (!StringUtils.isEmpty(promotionItem.getItemLib().getBarcode())) {
				intent.putExtra("isHasCode", true);
			} else {
				intent.putExtra("isHasCode", false);
			}

			intent.putExtra("isUpdate", true);
			intent.putExtra("model", promotionItem);
			intent.putExtra("cdnDomain", cdnDomain);
			((BaseActivity) ActivityStack.getInstance().currentActivity()).startActivitys(intent);
		}
	}

	/**
	 * Returns the shared sheet, first creating it on the current activity if none exists yet.
	 */
	public static ActionSheetDialog getDialog() {
		if (sharedDialog == null) sharedDialog = new ActionSheetDialog(ActivityStack.getInstance().currentActivity());
		return sharedDialog;
	}

	// lets the item listeners open the action sheet
	static void showItemActions(ProductAdapter3 adapter, PromotionItem item) {
		adapter.openPromotionEditor(item);
	}

	/**
	 * Asks before removing a promotion; its confirm button runs DeleteClickListener, which closes
	 * this dialog through confirmDialog and sends the delete request.
	 */
	final void confirmCancelPromotion(PromotionItem item) {
		confirmDialog = DialogHelper.createTwoButtonDialog(true, "是否确定取消商品促销价？", ActivityStack.getInstance().currentActivity(),
				"取消", new CancelDialogClickListener(this), "确定", new DeleteClickListener(this, item));
		confirmDialog.show();
	}

	/**
	 * Opens the promotion dialog prefilled with the current price and promotion price, both padded
	 * to two decimals, and the purchase limit; PromotionPriceSubmitter handles confirm.
	 */
	final void showPromotionDialog(PromotionItem item) {
		priceEditDialog = DialogHelper.createPriceDialog(
				false,
				"设置商品促销信息",
				ActivityStack.getInstance().currentActivity(),
				"取消",
				new CloseDialogListener(this),
				"确定",
				null,
				"商品名：" + item.getItemLib().getTitle(),
				new PromotionPriceSubmitter(this, item),
				formatPrice(priceFormat.format(item.getPrice())).replaceAll(",", ""),
				formatPrice(priceFormat.format(item.getPromotionPrice()))
						.replaceAll(",", ""), item.getSalesRestriction());
		priceEditDialog.show();
	}

	/**
	 * Same inputs as showPromotionDialog, but builds the member price dialog with
	 * MemberPriceSubmitter as confirm.
	 */
	final void showMemberPriceDialog(PromotionItem item) {

		priceEditDialog = DialogHelper.createMemberPriceDialog(false, "设置商品会员价", ActivityStack.getInstance()
						.currentActivity(), "取消", new DialogDismissListener(this), "确定", null,
				"商品名：" + item.getItemLib().getTitle(),
				new MemberPriceSubmitter(this, item), formatPrice(
						priceFormat.format(item.getPrice())).replaceAll(",", ""),
				formatPrice(priceFormat.format(item.getPromotionPrice()))
						.replaceAll(",", ""), item.getSalesRestriction());
		priceEditDialog.show();
	}

	/**
	 * Asks before removing a member price; confirm goes to CancelPromotionClickListener.
	 */
	final void confirmCancelMemberPrice(PromotionItem item) {
		confirmDialog = DialogHelper.createTwoButtonDialog(true, "是否确定取消商品会员价？", ActivityStack.getInstance().currentActivity(),
				"取消", new CancelDialogClickListener(this), "确定", new CancelPromotionClickListener(this, item));
		confirmDialog.show();

	}

	/**
	 * Titled confirmation before removing the product from the list, whose text warns that the
	 * removal cannot be undone; confirm goes to DeletePromotionClickListener.
	 */
	final void confirmDeleteItem(PromotionItem item) {
		confirmDialog = DialogHelper.createTitledTwoButtonDialog(
				true,
				"删除商品后，将无法恢复，只能从商品库中\n重新添加，请确认是否从商品列表中删除！",
				ActivityStack.getInstance().currentActivity(), "取消",
				new CancelDialogDismissListener(this), "确定",
				new DeletePromotionClickListener(this, item), "是否确认删除商品");
		confirmDialog.show();
	}

	/**
	 * Titled confirmation before pinning the product to the top; confirm goes to
	 * PinTopClickListener.
	 */
	final void confirmSetTop(PromotionItem item){
		confirmDialog=DialogHelper.createTitledTwoButtonDialog(true, "确定设置商品置顶", ActivityStack.getInstance().currentActivity(), "取消",
				new DismissDialogClickListener(this), "确定",new PinTopClickListener(this,item), "是否置顶商品");
		confirmDialog.show();

	}



	/**
	 * Pads a numeric string to at least two decimals: 5 becomes 5.00, 5.5 becomes 5.50, 5.25
	 * stays; text that does not parse as a double comes back unchanged. It only appends zeros and
	 * never rounds, so 5.125 stays 5.125.
	 */
	public String formatPrice(String str) {

		try {
			Double.parseDouble(str);
		} catch (Exception e) {
			return str;
		}

		if (str.contains(".")) {
			// loss is the dot and every digit after it, so a length below 3 gets one zero: .5
			// gives 5.50, while a bare trailing dot as in 5. only reaches 5.0.
			String loss = str.substring(str.indexOf("."));
			if (loss.length() < 3) str += "0";
		} else {
			str += ".00";
		}

		return str;
	}

	public void setMemberMode(boolean mode) {
		this.memberMode = mode;
	}

	public boolean isMemberMode() {
		return memberMode;
	}

	/**
	 * Binds one product row: reuses the row view, sets add or edit buttons, picks one of three
	 * price layouts by promotion state, loads the picture, overrides buttons and status by item
	 * library status, then shows or hides the purchase limit.
	 */
	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		final PromotionItem model = (PromotionItem) getList().get(position);
		// A new row looks up all its views once and keeps them in the tag; a recycled row reuses
		// that holder.
		if (contentView == null) {
			viewHolder = new ProductViewHolder();
			contentView = inflater.inflate(
					R.layout.widget_product_edit_item3, null);
			contentView.setTag(viewHolder);
			viewHolder.productImage = (ImageView) contentView
					.findViewById(R.id.widget_product_img);
			viewHolder.titleText = (TextView) contentView
					.findViewById(R.id.widget_tittle_tv);
			viewHolder.specText = (TextView) contentView
					.findViewById(R.id.widget_product_specificate);
			viewHolder.priceText = (TextView) contentView
					.findViewById(R.id.widget_old_price);
			viewHolder.actionButton = (Button) contentView
					.findViewById(R.id.widget_method_btn);
			viewHolder.deleteButton = (Button) contentView
					.findViewById(R.id.delet_btn);
			viewHolder.statusText = (TextView) contentView
					.findViewById(R.id.status_tittle_tv);
			viewHolder.reasonText = (TextView) contentView
					.findViewById(R.id.reason_tv);
			viewHolder.priceContainer = (LinearLayout) contentView
					.findViewById(R.id.price_container);
			viewHolder.promotionPriceText = (TextView) contentView
					.findViewById(R.id.new_price_tv);
			viewHolder.promotionLabel = (TextView) contentView
					.findViewById(R.id.price_title_tv);
			viewHolder.priceLabel = (TextView) contentView
					.findViewById(R.id.old_price_tv);
			viewHolder.restrictionText = (TextView) contentView.findViewById(R.id.restriction_tv);
		} else {
			viewHolder = (ProductViewHolder) contentView
					.getTag();
		}
		if (addMode) {
			viewHolder.actionButton.setText("添加");
			viewHolder.deleteButton.setVisibility(View.GONE);
		} else {
			viewHolder.actionButton.setText("编辑");
			viewHolder.deleteButton.setVisibility(View.VISIBLE);

		}

		viewHolder.priceText.getPaint().setAntiAlias(true);//抗锯齿

		// No promotion, null or 0: the promotion block is hidden and the price shown plainly;
		// setFlags replaces all paint flags, so a strike-through left by a recycled row is
		// cleared.
		if (model.getPromotionPrice() == null || model.getPromotionPrice() == 0) {


			viewHolder.priceContainer.setVisibility(View.GONE);
			viewHolder.promotionPriceText.setText("￥" + model.getPromotionPrice());
			viewHolder.priceLabel.setText("价格：");
			viewHolder.priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			viewHolder.priceLabel.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_low));
			viewHolder.priceText.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_supper_high));
			viewHolder.titleText.setText(model.getItemLib().getTitle());

		} else if (!StringUtils.isEmpty(model.getPromotionType()) && model.getPromotionType().equals("MEMBER_TYPE")) {

			// Member price: the original price is struck through and relabelled, and the title
			// gets a member badge.
			viewHolder.priceContainer.setVisibility(View.VISIBLE);
			viewHolder.promotionPriceText.setText("￥" + model.getPromotionPrice().toString());
			viewHolder.priceLabel.setText("原价：");
			viewHolder.promotionLabel.setText("会员价：");
			viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.priceLabel.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_high));
			viewHolder.priceText.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_high));

			Drawable drawable = Hgj.getInstance().getResources().getDrawable(R.drawable.member_label);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			// The leading 0 is a placeholder that the ImageSpan over index 0 to 1 draws as the
			// badge, so the badge sits just before the title.
			SpannableString spannableString = new SpannableString("0" + model.getItemLib().getTitle());
			spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.titleText.setText(spannableString);

		} else {

			// Any other promotion: same struck-through layout, with a promotion label and an
			// activity badge instead.
			viewHolder.priceContainer.setVisibility(View.VISIBLE);
			viewHolder.promotionPriceText.setText("￥" + model.getPromotionPrice().toString());
			viewHolder.priceLabel.setText("原价：");
			viewHolder.promotionLabel.setText("促销价：");
			viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.priceLabel.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_high));
			viewHolder.priceText.setTextColor(Hgj.getInstance().getResources().getColor(R.color.text_color_high));


			Drawable drawable = Hgj.getInstance().getResources().getDrawable(R.drawable.activity_label);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			SpannableString spannableString = new SpannableString("0" + model.getItemLib().getTitle());
			spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.titleText.setText(spannableString);
		}

		// Picture, spec and price are refreshed only outside add mode.
		if (!addMode) {


			// Prefers the mUrl path, falls back to image, else the default icon; either path is
			// appended to cdnDomain.
			if (!StringUtils.isEmpty(model.getItemLib().getmUrl())) {
				Picasso.with(this.app)
						.load(cdnDomain
								+ model.getItemLib().getmUrl())
						.placeholder(R.drawable.app_default_icon).into(viewHolder.productImage);
			} else if(!StringUtils.isEmpty(model.getItemLib().getImage())){
					Picasso.with(this.app)
							.load(cdnDomain
									+ model.getItemLib().getImage())
							.placeholder(R.drawable.app_default_icon).into(viewHolder.productImage);
				} else {
					// Setting the default icon here keeps a recycled row from showing the previous
					// item's picture.
					viewHolder.productImage.setImageDrawable(Hgj.getInstance().getResources().getDrawable(R.drawable.app_default_icon));
				}

			viewHolder.specText.setText("规格:" + model.getItemLib().getSpec());
			// Shown as, for example, ￥12.50 after US formatting and padding.
			viewHolder.priceText.setText("￥"
					+ formatPrice(priceFormat.format(model.getPrice())));

		}

		// The button is first made visible and bound to the price edit, since a recycled row may
		// carry another state; the status checks below may change both.
		viewHolder.actionButton.setVisibility(View.VISIBLE);
		viewHolder.actionButton.setOnClickListener(new EditClickListener(this, model));
		viewHolder.deleteButton.setOnClickListener(new ItemClickListener(this, model));
		// Item library status 1: no status or reason text, no delete button, and the button
		// becomes a settings button handled by EnableClickListener.
		if (model.getItemLib() != null && model.getItemLib().getStatus() == 1) {

			viewHolder.statusText.setVisibility(View.GONE);
			viewHolder.reasonText.setVisibility(View.GONE);

			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.actionButton.setText("设置");
			viewHolder.actionButton.setOnClickListener(new EnableClickListener(this, model));

		} else if (model.getItemLib() != null
				&& model.getItemLib().getItemLibId() != 0) {

			// A non-zero library id with no review reason shows the pending state, hides the
			// action button and uses the item's own title when present; with a reason it shows the
			// failed state and its reason, and the button opens the goods editor through
			// EditGoodsClickListener.
			if (StringUtils.isEmpty(model.getItemLib()
					.getExamineReason())) {
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusText.setText("待审核");

				viewHolder.reasonText.setVisibility(View.GONE);
				viewHolder.actionButton.setVisibility(View.GONE);
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(model.getItemTitle())) {
					viewHolder.titleText.setText(model.getItemTitle());
				}
			} else {
				viewHolder.statusText.setVisibility(View.VISIBLE);
				viewHolder.statusText.setText("审核失败");
				viewHolder.reasonText.setVisibility(View.VISIBLE);
				viewHolder.reasonText.setText("审核失败原因："
						+ model.getItemLib().getExamineReason());
				viewHolder.deleteButton.setVisibility(View.VISIBLE);
				viewHolder.actionButton.setOnClickListener(new EditGoodsClickListener(this, model));

			}
		} else {
			// No item library, or library id 0: the same settings layout as status 1, but bound to
			// DisableClickListener.
			viewHolder.statusText.setVisibility(View.GONE);
			viewHolder.reasonText.setVisibility(View.GONE);

			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.actionButton.setText("设置");
			viewHolder.actionButton.setOnClickListener(new DisableClickListener(this, model));

		}


		// The spec line is hidden on every row, whatever text was set above.
		viewHolder.specText.setVisibility(View.GONE);

		// A limit above 0 shows, for 3, 每单限购3件; 0 or less hides the line so a recycled row loses
		// the old limit.
		if (model != null && model.getSalesRestriction() > 0) {
			viewHolder.restrictionText.setVisibility(View.VISIBLE);
			viewHolder.restrictionText.setText("每单限购" + model.getSalesRestriction() + "件");
		} else {
			viewHolder.restrictionText.setVisibility(View.GONE);
		}


		return contentView;
	}

}
