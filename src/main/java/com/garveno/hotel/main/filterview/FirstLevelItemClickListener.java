/*
 * Handles taps in the first-level list: a leaf row commits the filter at once, while a row with
 * children opens the second-level panel and fills it with those children.
 */
package com.garveno.hotel.main.filterview;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.hotel.common.util.ListUtil;

class FirstLevelItemClickListener implements AdapterView.OnItemClickListener {

    final HotelFilterView owner;

    FirstLevelItemClickListener(HotelFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Node item = (Node) parent.getAdapter().getItem(position);
        if(item != null){
            // For a leaf, the strip group becomes firstSelection, the row becomes secondSelection
            // and third is reset to -1. commitFilter runs before hideMask because hideMask resets
            // the tab index that commitFilter reads.
            if(ListUtil.isEmpty(item.getChilds())){
                owner.selectedRoot.setFirstSelection(owner.firstLevelLayout.getSelected());
                owner.selectedRoot.setSecondSelection(position);
                owner.selectedRoot.setThirdSelection(-1);
                owner.selectedRoot.setShowText(item.getShowText());
                owner.selectedRoot.setPassValue(item.getPassValue());
                owner.commitFilter();
                owner.hideMask();
                owner.refreshRootTabs();
            }else{
                // Checking the row lets SecondLevelItemClickListener read it back through
                // getCheckedItemPosition as the second selection.
                owner.firstLevelList.setItemChecked(position, true);
                owner.switchLevelPanel(1, false);
                owner.selectedTitleView.setText(item.getShowText());
                owner.secondLevelNodes.clear();
                owner.secondLevelNodes.addAll(item.getChilds());
                owner.secondLevelAdapter.notifyDataSetChanged();
                int firstSelection = owner.selectedRoot.getFirstSelection();
                int secondSelection = owner.selectedRoot.getSecondSelection();
                int thirdSelection = owner.selectedRoot.getThirdSelection();
                // The saved third-level row is restored only when both the group and the row match
                // the saved ones. For example, with saved 1/2/4, tapping row 2 in group 1
                // highlights row 4, and any other row clears the highlight and scrolls to the top.
                if(thirdSelection > -1
                        && firstSelection == owner.firstLevelLayout.getSelected()
                        && secondSelection == position){
                    owner.secondLevelAdapter.setSelectedPosition(thirdSelection);
                    owner.secondLevelList.setSelection(thirdSelection);
                }else{
                    owner.secondLevelAdapter.clearSelection();
                    owner.secondLevelList.setSelection(0);
                }
            }
        }
    }

}
