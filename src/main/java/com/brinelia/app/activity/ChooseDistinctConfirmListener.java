/*
 * Builds the result of the three-level region picker (state, city, district) from three loop views
 * and returns it to the caller. A level is read only if the level above was chosen and its own
 * list is loaded. A level left at position 0, or not reached, is sent as the string "0". The
 * result also carries a slash-joined id path and a space-joined display name.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.content.Intent;
import android.view.View;

import com.brinelia.app.bean.CategoryNode;

class ChooseDistinctConfirmListener implements View.OnClickListener {
	final ChooseDistinctActivity activity;

	ChooseDistinctConfirmListener(ChooseDistinctActivity paramChooseDistinctActivity) {
		this.activity = paramChooseDistinctActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		String AREA = "";
		String DisplayArea = "";
		if ((this.activity.areaModels != null)
				&& (this.activity.loopView1.getSelectedItem() != 0)) {
			// Wheel position 0 is the unselected slot, so the list index is the position minus
			// one; position 3 reads areaModels[2].
			CategoryNode localArea1 = (CategoryNode) this.activity.areaModels
					.get(-1 + this.activity.loopView1.getSelectedItem());
			AREA = AREA + localArea1.getId();
			DisplayArea = DisplayArea + localArea1.getValue();
			localIntent.putExtra("state", localArea1.getId());
			if ((this.activity.areaModelItems != null)
					&& (this.activity.loopView2.getSelectedItem() != 0)) {
				CategoryNode localArea2 = (CategoryNode) this.activity.areaModelItems
						.get(-1 + this.activity.loopView2
								.getSelectedItem());
				// For ids 11, 1101 and 110105, the area extra becomes 11/1101/110105.
				AREA = AREA + "/" + localArea2.getId();
				DisplayArea = DisplayArea + " " + localArea2.getValue();
				localIntent.putExtra("city", localArea2.getId());
				if ((this.activity.areaModelItemChildren != null)
						&& (this.activity.loopView3.getSelectedItem() != 0)) {
					CategoryNode localArea3 = (CategoryNode) this.activity.areaModelItemChildren
							.get(-1 + this.activity.loopView3
									.getSelectedItem());
					AREA = AREA + "/" + localArea3.getId();
					DisplayArea = DisplayArea + " " + localArea3.getValue();
					localIntent.putExtra("distinct", localArea3.getId());
				}else{
					localIntent.putExtra("distinct", "0");
				}
			}else{
				localIntent.putExtra("city", "0");
				localIntent.putExtra("distinct", "0");
			}
		}else{
			localIntent.putExtra("state", "0");
			localIntent.putExtra("city", "0");
			localIntent.putExtra("distinct", "0");
		}
		localIntent.putExtra("area", AREA);
		localIntent.putExtra("displayArea", DisplayArea);
		this.activity.setResult(-1, localIntent);
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.stay_still, R.anim.distinct_slide_down_out);
	}
}
