/*
 * Decides what picking a consignee address on the cart address screen does. After highlighting the
 * row it checks these cases in order. A store cart (nonzero cartShopId) whose address lacks
 * coordinates opens a dialog to complete the address. A plain cart returns a checkout URL with the
 * address id. A store cart returns a URL with shop, address and cart parameters only when the
 * address can be served by the store; otherwise a message dialog is shown. A chosen URL is handed
 * back through setResult with RESULT_OK (-1).
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.AddressManager;
import com.brinelia.app.bean.StoreAddressInfo;
import com.brinelia.utils.DialogHelper;

class CartAddressItemClickListener implements AdapterView.OnItemClickListener {
	final CartAddressActivity activity;

	CartAddressItemClickListener(CartAddressActivity paramCartAddressActivity) {
		activity = paramCartAddressActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int position, long paramLong)
	{
		activity.addressListAdapter.setSelectedPosition(position);
		activity.addressListAdapter.notifyDataSetChanged();
		// Either latitude or longitude equal to exactly 0.0 counts as incomplete, and this check
		// applies only to store carts.
		if ((activity.cartShopId != 0)
				&& ((((StoreAddressInfo) activity.consigneeAddressList
						.get(position)).getLatitude() == 0.0D) || (((StoreAddressInfo) activity.consigneeAddressList
						.get(position)).getLongitude() == 0.0D)))
		{
			activity.dialog = DialogHelper
					.createTitledTwoButtonDialog(true,
							"你选择的收货地址信息不完整，\n请填写完整～",
							ActivityStack.getInstance().currentActivity(), "返回列表",
							new AddressIncompleteBackListener(this), "立即完善",
							new AddressEditClickListener(this, position),
							"完善地址");
			activity.dialog.show();
			return;
		}
		if (activity.cartShopId == 0)
		{
			Intent localIntent = new Intent();
			localIntent.putExtra(
					"url",
					AddressManager.resolveUrl("CART_CHECKOUT") + "?addressId="
							+ ((StoreAddressInfo) activity.consigneeAddressList
									.get(position)).getId());
			activity.setResult(-1, localIntent);
			activity.finishs();
			return;
		}
		if (((StoreAddressInfo) activity.consigneeAddressList.get(position))
				.isCanBeUsedByConveniventStore())
		{
			Intent localIntent = new Intent();
			// For shop 12 and address 34 the URL becomes CART_CHECKOUT?cartShopId=12&addressId=34&
			// followed by cartParams.
			localIntent
					.putExtra(
							"url",
							AddressManager.resolveUrl("CART_CHECKOUT")
									+ "?cartShopId=" + activity.cartShopId
									+ "&addressId="
									+ ((StoreAddressInfo) activity.consigneeAddressList
											.get(position)).getId() + "&"
									+ activity.cartParams);
			activity.setResult(-1, localIntent);
			activity.finishs();
			return;
		}
		activity.dialog = DialogHelper.createMessageDialogWithAction(true,
				"该地址不在便利店配送范围内，请选择其他地址",
				ActivityStack.getInstance().currentActivity(), new AddressUnsupportedDismissListener(this));
		activity.dialog.show();
	}
}
