/*
 * One entry in the filter tree: the text shown in lists and tabs, the value written into filter
 * params, and the child entries one level down. Serializable so trees can be passed along as a
 * whole.
 */
package com.garveno.hotel.main.filterview;

import java.io.Serializable;
import java.util.List;

public class Node implements Serializable {
    private String showText;
    private String passValue;
    /**
     * Empty or absent children make the node a leaf, which the click listeners commit directly.
     */
    private List<Node> childs;

    public Node(String showText, String passValue, List<Node> childs) {
        this.showText = showText;
        this.passValue = passValue;
        this.childs = childs;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Leaves all fields null.
     */
    public Node() {
    }

    public void setChilds(List<Node> childs) {
        this.childs = childs;
    }

    public String getPassValue() {
        return passValue;
    }

    public void setPassValue(String passValue) {
        this.passValue = passValue;
    }

    public List<Node> getChilds() {
        return childs;
    }

    @Override
    public String toString() {
        return "Node{" +
                "showText='" + showText + '\'' +
                ", passValue='" + passValue + '\'' +
                ", childs=" + childs +
                '}';
    }
}
