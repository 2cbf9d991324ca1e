/*
 * Shows a dialog pinned to the bottom of the screen that lists time values as "HH:mm" rows and
 * passes the tapped value to a registered listener. The dialog owns the times list and shares it
 * by reference with SimpleAdapter, so setTimes only has to notify the adapter. The selected time
 * and position stay set after the dialog closes. show applies the selected time to the adapter
 * again, so the matching row is highlighted and scrolled into view. The views exist only after
 * onCreate, which Dialog runs on the first call to show.
 */
package com.garveno.hotel.endroom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class WFTimeSelectDialog extends Dialog {
    /**
     * 弹框标题
     */
    private String title = "";
    /**
     * 点击事件接口，用于返回选择的时间戳
     */
    private OnItemClickListener itemClickListener;
    /**
     * 配置的时间列表
     */
    private ArrayList<Long> times = new ArrayList<>();
    /**
     * initViews creates this adapter over the same times list; setTimes may create one earlier,
     * and initViews then replaces it.
     */
    private SimpleAdapter adapter;
    public WFTimeSelectDialog(Context context) {
        this(context, R.style.action_sheet_dialog);
    }

    public WFTimeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WFTimeSelectDialog(Context context, String title) {
        this(context);
        this.title = title;
    }
    /**
     * 标题控件
     */
    private TextView titleView;

    /**
     * 当前选中的时间
     */
    private long selectedTime = -1;
    /**
     * 当前选中的位置
     */
    private int selectedPosition = -1;
    /**
     * 预留参数，暂时无用
     */
    private long defaultTime = 0;
    /**
     * 初始化界面控件的显示数据
     */
    private void initViews() {
        // initViews is called only from onCreate, after setContentView, because findViewById needs
        // the inflated layout.
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        //取消
        findViewById(R.id.ibt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new SimpleAdapter(getContext(), times);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the value before the selection is stored and the dialog
                // closes; the stored time is what show highlights the next time the dialog opens.
                if (itemClickListener != null){
                    itemClickListener.onTimeSelected(times.get(position));
                }
                selectedTime = times.get(position);
                selectedPosition = position;
                dismiss();
            }
        });
    }


    /**
     * 时间列表控件
     */
    private ListView listView;

    /**
     * 清空选择
     */
    public void clearSelection(){
        // Before onCreate there is no adapter, so this call does nothing and the stored selection
        // stays as it was.
        if (adapter != null){
            selectedPosition = -1;
            selectedTime = -1;
            adapter.setSelectedTime(-1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中某个时间
     * @param time 需要选中的时间
     */
    public void selectTime(long time){
        // A linear scan stops at the first equal value; each Long element is unboxed against the
        // primitive, so the values compare by number. If nothing matches, the previous selection
        // is kept. The adapter is not notified here; show refreshes it.
        for (int index = 0; index < times.size(); index ++){
            if (times.get(index) == time){
                selectedTime = time;
                selectedPosition = index;
                adapter.setSelectedTime(times.get(index));

                break;
            }
        }

    }
    /**
     * 点击某一个时间
     */
    public interface OnItemClickListener{
        void onTimeSelected(long time);
    }

    /**
     * 设置item 的点击事件监听者
     * @param onItemClickListener 点击事件回调接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * 设置时间列表
     * @param times 时间列表
     */
    public void setTimes(List<Long> times){
        // Copies into the existing list instead of replacing the field, because the adapter holds
        // a reference to this same list.
        this.times.clear();
        this.times.addAll(times);
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }else {
            adapter = new SimpleAdapter(getContext(), this.times);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_list_sheet);
        Window dialogWindow = getWindow();
        // A dimAmount of 0.8 darkens the screen behind the dialog; the window sits at the bottom,
        // spans the full width and is as tall as its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.8f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    /**
     * 重写显示逻辑
     * 1,配置当前选中的时间
     */
    @Override
    public void show() {
        // super.show runs onCreate on the first call, so adapter and listView exist by the time
        // the block below runs.
        super.show();
        if(adapter != null){
            adapter.setSelectedTime(selectedTime);

            // Works out the position again from the stored time. For example, times [08:00, 09:00]
            // with 09:00 selected give position 1, which setSelection scrolls to.
            for (int index = 0; index < times.size(); index ++) {
               if (times.get(index) == selectedTime) {
                   selectedPosition = index;
                   break;
               }
            }
            listView.setSelection(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }


    public static class SimpleAdapter extends BaseAdapter{
        private List<Long> times;
        private Context context;
        /**
         * 当前选中的时间
         */
        private long selectedTime;


        public SimpleAdapter(Context context, List<Long> times) {
            this.context = context;
            this.times = times;
        }

        public void setSelectedTime(long selectedTime){
            this.selectedTime = selectedTime;
        }

        @Override
        public int getCount() {
            // Reads the shared list each time, so changes made through setTimes appear after
            // notifyDataSetChanged.
            return times.size();
        }

        @Override
        public Object getItem(int position) {
            return times.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // A new row is built on every call and convertView is not reused.
            LinearLayout linearLayout = new LinearLayout(context);
                final TextView tv_item_time = new TextView(context);
                Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                tv_item_time.setTypeface(typeface);
                tv_item_time.getPaint().setFakeBoldText(true);
                tv_item_time.setText(DateUtil.format("HH:mm", times.get(position)));
                tv_item_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_30));
                tv_item_time.setGravity(Gravity.CENTER);
                tv_item_time.setTextColor(ContextCompat.getColor(context, R.color.wf_color1));
                // After clearSelection, selectedTime is -1, so no row gets the highlight colour
                // unless the list itself contains -1.
                if (times.get(position) == selectedTime){
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dh_dialog_select_item_color));
                }else {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dh_color3));
                }
                // Each row is 60 dp high, passed through DensityUtil.dp2px, with bold centred
                // text.
                tv_item_time.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(context, 60.0F)));
                linearLayout.addView(tv_item_time);
                view = linearLayout;

            return view;
        }
    }
}
