/*
 * Lets picker wheel entries supply the text their wheel row shows.
 */
package com.garveno.hotel.usercenter.invoice.view.wheel.model;

/**
 * 可供pickerview选择滚轮使用的实体要继承该接口，用于获取应该被展示出来的内容
 */
public interface IPickerViewData {

    String getPickerViewText();

}
