/*
 * Serializable wrapper that carries one PromotionItem, and through it an ItemLib, alongside three
 * domain strings. Each accessor sets or returns one field without checks.
 */
package com.brinelia.h.f.item;

import java.io.Serializable;

public class ItemLibBundle implements Serializable{

	private static final long serialVersionUID = -1519078181066419820L;

	/**
	 * Despite its name, this field holds a PromotionItem; the ItemLib record is reached through
	 * its getItemLib().
	 */
	private PromotionItem itemLib;
	private String cdnDomain;
	private String phpCdnDomain;
	private String webDomain;

	public String getCdnDomain() {
		return cdnDomain;
	}
	public PromotionItem getItemLib() {
		return itemLib;
	}
	public String getPhpCdnDomain() {
		return phpCdnDomain;
	}
	public String getWebDomain() {
		return webDomain;
	}
	public void setCdnDomain(String cdnDomain) {
		this.cdnDomain = cdnDomain;
	}
	public void setItemLib(PromotionItem itemLib) {
		this.itemLib = itemLib;
	}
	public void setPhpCdnDomain(String phpCdnDomain) {
		this.phpCdnDomain = phpCdnDomain;
	}
	public void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}
}
