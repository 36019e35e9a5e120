/*
 * BarcodeQueryResponseHandler posts this with a one-second delay after a status other than 200 or
 * 201; it then restarts scanning on the activity.
 */
package com.brinelia.app.activity;

/**
 * 延迟后重新扫码
 */
class RetryQueryRunnable implements Runnable {

    final BarcodeQueryResponseHandler handler;

    RetryQueryRunnable(
    		BarcodeQueryResponseHandler handler)
    {
    	this.handler=handler;
    }
    
	@Override
	public void run() {

		handler.activity.reScan();
	}
}
