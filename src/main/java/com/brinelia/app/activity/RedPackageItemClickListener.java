/*
 * List item handler on RedPackageActivity that opens RedPackageUpdateActivity for a red packet
 * only when its status equals the literal "生效中".
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

class RedPackageItemClickListener implements AdapterView.OnItemClickListener {
	final RedPackageActivity activity;
	
	RedPackageItemClickListener(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	 @Override
     public void onItemClick(AdapterView<?> parent, View view, int position,
             long id) {

         // Taps on items with any other status are ignored; the item's activity id travels under
         // key_activity_id and the result comes back with request code 300.
         if (activity.redPacketAddeds.get(position).getStatus().equals("生效中")) {
             Intent intent = new Intent(activity, RedPackageUpdateActivity.class);
             intent.putExtra("key_activity_id",activity.redPacketAddeds.get(position).getActivityId());
            
             activity.startActivityForResults(intent, 300);
         }
     }
}
