/*
 * Turns a list into the item count and item texts a wheel draws. A null list counts as zero items.
 * An item that implements IPickerViewData is shown by its picker text, and any other item by
 * String.valueOf.
 */
package com.garveno.hotel.usercenter.invoice.view.wheel.adapter;

import com.garveno.hotel.usercenter.invoice.view.wheel.model.IPickerViewData;

import java.util.List;

/**
 * 以列表为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    /**
     * @param length 条目的最大长度, 显示时不用
     */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 条目显示的文字; 实现 IPickerViewData 的条目取 getPickerViewText()
     */
    public String getItem(int index) {
        // An index outside 0..count-1 gives an empty string instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        T item = items.get(index);
        return item instanceof IPickerViewData
                ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
