package com.brinelia.app.weight;

import android.webkit.WebView;

/**
 * An implementer must provide all eighteen handlers. Each one receives a WebView and a string
 * value.
 */
public interface WebActionHandler {

	public void handleActionA(WebView view, String value);
	
	public void handleActionB(WebView view, String value);
	
	public void handleActionC(WebView view, String value);

	public void handleActionD(WebView view, String value);
	
	public void handleActionE(WebView view, String value);
	
	public void handleActionF(WebView view, String value);
	
	public void handleActionG(WebView view, String value);
	
	public void handleActionH(WebView view, String value);
	
	public void handleActionI(WebView view, String value);
	
	public void handleActionJ(WebView view, String value);
	
	public void handleActionK(WebView view, String value);
	
	public void handleActionL(WebView view, String value);
	
	public void handleActionM(WebView view, String value);
	
	public void handleActionN(WebView view, String value);
	
	public void handleActionO(WebView view, String value);
	
	public void handleActionP(WebView view, String value);
	
	public void handleActionQ(WebView view, String value);
	
	public void handleActionR(WebView view, String value);
}
