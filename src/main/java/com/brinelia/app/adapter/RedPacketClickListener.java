/*
 * On a use-button tap, sends the adapter's Handler a message with code 0x12d and the row position
 * as its object, and leaves the handling to the Handler's owner.
 */
package com.brinelia.app.adapter;

import android.os.Message;
import android.view.View;

class RedPacketClickListener implements View.OnClickListener {

		final int position;
		final RedPacketAdapter adapter;
		
		RedPacketClickListener(RedPacketAdapter adapter,int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Message message = new Message();
			message.what = 0x12d;
			message.obj = position;
			adapter.handler.sendMessage(message);
		}
	}
