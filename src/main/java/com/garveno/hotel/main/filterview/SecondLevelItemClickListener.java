/*
 * Handles taps in the second-level list. A leaf records all three indices and commits, then closes
 * the panel and refreshes the tabs, in the same order as a first-level leaf.
 */
package com.garveno.hotel.main.filterview;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.hotel.common.util.ListUtil;

class SecondLevelItemClickListener implements AdapterView.OnItemClickListener {

    final HotelFilterView owner;

    SecondLevelItemClickListener(HotelFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Node item = (Node) parent.getAdapter().getItem(position);
        // Items with children are ignored, so this list commits only leaves.
        if (item != null && ListUtil.isEmpty(item.getChilds())) {
            owner.selectedRoot.setFirstSelection(owner.firstLevelLayout.getSelected());
            // The first-level row comes from the check set by FirstLevelItemClickListener when it
            // opened this panel.
            owner.selectedRoot.setSecondSelection(owner.firstLevelList.getCheckedItemPosition());
            owner.selectedRoot.setThirdSelection(position);
            owner.selectedRoot.setShowText(item.getShowText());
            owner.selectedRoot.setPassValue(item.getPassValue());
            owner.commitFilter();
            owner.hideMask();
            owner.refreshRootTabs();
        }
    }

}
