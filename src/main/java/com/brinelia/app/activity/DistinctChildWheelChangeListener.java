/*
 * Refills the third wheel, loopView3, for a position on the wheel whose rows come from
 * areaModelItems. Row 0 has no node behind it; for any other row the matching node's children are
 * stored in areaModelItemChildren and their values are appended to the list makeList returns. With
 * row 0 or a node without children, loopView3 gets the makeList list unchanged, and in every case
 * it restarts at position 0.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.bean.CategoryNode;
import com.brinelia.h.weight.wheelView.WheelChangeListener;

import java.util.List;

class DistinctChildWheelChangeListener implements WheelChangeListener {
    final ChooseDistinctActivity activity;

    DistinctChildWheelChangeListener(ChooseDistinctActivity chooseDistinctActivity) {
        this.activity = chooseDistinctActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onWheelScrolled(int item) {
        List<String> userLocalList = this.activity.makeList();
        if (item == 0) {
            this.activity.initLoopView(this.activity.loopView3, userLocalList, 0);
        } else {
            // Subtracting one skips row 0; for example, item 3 reads areaModelItems.get(2).
            this.activity.areaModelItemChildren = ((CategoryNode) this.activity.areaModelItems.get(item - 1)).getChildren();
            if (this.activity.areaModelItemChildren == null) {
                this.activity.initLoopView(this.activity.loopView3, userLocalList, 0);
                return;
            }
            for (CategoryNode nodes : this.activity.areaModelItemChildren) {
                userLocalList.add(nodes.getValue());
            }
            this.activity.initLoopView(this.activity.loopView3, userLocalList, 0);
        }
    }
}
