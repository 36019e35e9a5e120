/*
 * Declares eighteen page-action callbacks. Each one receives the WebView that raised the action
 * and a string value for it.
 */
package com.brinelia.app.weight;

import android.webkit.WebView;

/**
 * Interface methods are implicitly public and abstract, so an implementing class must define all
 * eighteen, even those it leaves empty.
 */
public interface WebActionHandler {

	public void handleLogin(WebView view, String value);
	
	public void handleHome(WebView view, String value);
	
	public void handleTemai(WebView view, String value);

	public void handleYushou(WebView view, String value);
	
	public void handleHydIndex(WebView view, String value);
	
	public void handleCategory(WebView view, String value);
	
	public void handleMine(WebView view, String value);
	
	public void handleCart(WebView view, String value);
	
	public void handleInvitation(WebView view, String value);
	
	public void handleCustomerService(WebView view, String value);
	
	public void handleLogout(WebView view, String value);
	
	public void handleAdminItemManager(WebView view, String value);
	
	public void handleConvenientStoreNearby(WebView view, String value);
	
	public void handleAddressManager(WebView view, String value);
	
	public void handleHydCart(WebView view, String value);
	
	public void handleRedSet(WebView view, String value);
	
	public void handleChatWindow(WebView view, String value);
	
	public void handleUrl(WebView view, String value);
}
