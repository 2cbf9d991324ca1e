/*
 * Top of one tab's tree, also holding that tab's remembered choice as three indexes: the group in
 * the row, the row in the first list and the row in the second list. They start at 0, -1, -1,
 * meaning group 0 with nothing chosen. HotelFilterView reads them to restore the marks when a tab
 * opens and writes them on a commit or from setData.
 */
package com.garveno.hotel.hourroom.hotel.view.filterview;

public class RootNode extends Node {
    /**
     * 一级选择下标
     */
    private int firstSelection = 0;

    /**
     * 二级选择下标
     */
    private int secondSelection = -1;

    /**
     * 三级选择下标
     */
    private int thirdSelection = -1;


    public void setFirstSelection(int firstSelection) {
        this.firstSelection = firstSelection;
    }

    public void setSecondSelection(int secondSelection) {
        this.secondSelection = secondSelection;
    }

    public void setThirdSelection(int thirdSelection) {
        this.thirdSelection = thirdSelection;
    }

    public int getFirstSelection() {
        return firstSelection;
    }

    public int getSecondSelection() {
        return secondSelection;
    }

    public int getThirdSelection() {
        return thirdSelection;
    }

    @Override
    public String toString() {
        return "RootNode{" +
                "firstSelection=" + firstSelection +
                ", secondSelection=" + secondSelection +
                ", thirdSelection=" + thirdSelection +
                '}' + super.toString();
    }
}
