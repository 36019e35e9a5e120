package com.brinelia.app.bean;

/**
 * An address as seen from one shop: whether that convenience store delivers there.
 */
public class StoreAddressInfo extends AddressInfo {
	private static final long serialVersionUID = 6016287371944553177L;
	private boolean canBeUsedByConveniventStore;

	public boolean isCanBeUsedByConveniventStore() {
		return canBeUsedByConveniventStore;
	}
	public void setCanBeUsedByConveniventStore(boolean canBeUsedByConveniventStore) {
		this.canBeUsedByConveniventStore = canBeUsedByConveniventStore;
	}
}
