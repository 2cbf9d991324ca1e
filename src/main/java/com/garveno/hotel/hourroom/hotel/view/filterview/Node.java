/*
 * Tree node for filter options. showText is what rows and titles display, passValue is what a
 * commit writes into the filter params, code selects the commit branch for a group, and childs
 * holds the next level. A node whose children count as empty acts as a leaf that commits when
 * clicked.
 */
package com.garveno.hotel.hourroom.hotel.view.filterview;

import java.io.Serializable;
import java.util.List;

/**
 * 节点类
 */
public class Node implements Serializable {
    /**
     * 显示文字
     */
    private String showText;
    /**
     * commitFilter reads this value from a tab's groups to choose which params receive the pass
     * value. It is 0 when never set, so on tab 0 an uncoded group takes the code 0 branch.
     */
    private int code;

    /**
     * 传递数据值字符串
     */
    private String passValue;

    /**
     * 子节点
     */
    private List<Node> childs;

    public Node() {
    }

    public Node(String showText, String passValue, List<Node> childs) {
        this.showText = showText;
        this.passValue = passValue;
        this.childs = childs;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setChilds(List<Node> childs) {
        this.childs = childs;
    }

    public String getShowText() {
        return showText;
    }

    public void setPassValue(String passValue) {
        this.passValue = passValue;
    }

    public String getPassValue() {
        return passValue;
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
