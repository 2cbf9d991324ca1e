/*
 * A top-level tab node that remembers where the user's choice lies in its tree, and that the click
 * listeners update on each commit.
 */
package com.garveno.hotel.main.filterview;

/**
 * 外部过滤类，内部包含selection值
 */
public class RootNode extends Node {
    /**
     * firstSelection is the group strip index, secondSelection the first-level list row and
     * thirdSelection the second-level row. -1 means none, so a fresh root opens on group 0 with
     * nothing highlighted.
     */
    private int firstSelection = 0;
    private int secondSelection = -1;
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

    public RootNode() {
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
                '}'+super.toString();
    }
}
