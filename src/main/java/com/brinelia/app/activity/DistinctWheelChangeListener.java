/*
 * Cascades a change on the top wheel down to the second and third wheels of
 * ChooseDistinctActivity. Row numb maps to areaModels.get(numb - 1); that node's children become
 * areaModelItems and fill loopView2 after the makeList entries, and the first child's children
 * become areaModelItemChildren and fill loopView3. Row 0, or a node with no children, resets the
 * lower wheels to the bare makeList list. Each wheel restarts at position 0, which is why
 * loopView3 follows the first child.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.bean.CategoryNode;
import com.brinelia.h.weight.wheelView.WheelChangeListener;

import java.util.List;

class DistinctWheelChangeListener implements WheelChangeListener {
    final ChooseDistinctActivity activity;

    DistinctWheelChangeListener(ChooseDistinctActivity chooseDistinctActivity) {
        this.activity = chooseDistinctActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onWheelScrolled(int numb) {
        List<String> items = this.activity.makeList();
        if (numb == 0) {
            this.activity.initLoopView(this.activity.loopView2, items, 0);
            this.activity.initLoopView(this.activity.loopView3, items, 0);
            return;
        }
        this.activity.areaModelItems = ((CategoryNode) this.activity.areaModels.get(numb - 1)).getChildren();
        if (this.activity.areaModelItems == null) {
            this.activity.initLoopView(this.activity.loopView2, items, 0);
            this.activity.initLoopView(this.activity.loopView3, items, 0);
            return;
        }
        for (CategoryNode areaModel : this.activity.areaModelItems) {
            items.add(areaModel.getValue());
        }
        this.activity.initLoopView(this.activity.loopView2, items, 0);
        // A fresh list is needed because items now holds the second wheel's values.
        List<String> userLocalList = this.activity.makeList();
        this.activity.areaModelItemChildren = ((CategoryNode) this.activity.areaModelItems.get(0)).getChildren();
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
