/*
 * Shows a list of strings as a sheet dialog anchored to the bottom, reports the tapped string to a
 * listener and dismisses itself. Callers fill the list with setItems and may mark a current entry
 * by index or by value. The views and the adapter exist only after onCreate runs on the first
 * show, so the selection is kept in fields. It is pushed into the adapter whenever one exists, and
 * again in show. The adapter shares the dialog's items list, so that list is changed in place and
 * never replaced.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择
 */
public class WFListSelectDialog extends Dialog {
    private ListView listView;
    private TextView titleView;
    private String title = "";
    private SimpleAdapter adapter;
    private ArrayList<String> items = new ArrayList<String>();
    /**
     * -1 means no row is highlighted, since no adapter position equals it.
     */
    private int selectedIndex = -1;
    private String selectedItem = "";

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        public void onItemSelected(String item);
    }

    /**
     * index must be a valid position in items, because items.get runs before any check; before the
     * first show only the fields change.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        selectedItem = items.get(index);
        if(adapter != null){
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTitleText(String text){
        this.title = text;
        if(titleView != null){
            titleView.setText(title);
        }
    }

    public WFListSelectDialog(Context context) {
        this(context, R.style.action_sheet_dialog);
    }

    public WFListSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The stored title reaches the view in initViews, or at once through setTitleText once the
     * views exist.
     */
    public WFListSelectDialog(Context context, String title) {
        this(context);
        this.title = title;
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        // Must run after setContentView in onCreate, otherwise these lookups find no views.
        listView = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        findViewById(R.id.ibt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new SimpleAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener sees the item before the selection fields change; the tapped row
                // becomes the highlight on the next show.
                if(itemClickListener != null){
                    itemClickListener.onItemSelected(items.get(position));
                }

                selectedIndex = position;
                selectedItem = items.get(position);

                dismiss();
            }
        });
    }

    public void setItems(List<String> allItems) {
        // Cleared and refilled rather than reassigned, because the adapter holds a reference to
        // this same list.
        items.clear();
        items.addAll(allItems);
    }

    public void selectItem(String item) {
        // indexOf compares with equals, so the first equal string wins and an unknown string
        // leaves the selection unchanged.
        int index = items.indexOf(item);
        if (index != -1) {
            selectedItem = item;
            selectedIndex = index;
            if(adapter != null){
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_list_sheet);

        Window w = getWindow();

        // A dim of 0.8 darkens what lies behind the sheet; the sheet is pinned to the bottom edge
        // and spans the full width, while its height follows the list.
        getWindow().getAttributes().dimAmount = 0.8f;

        w.setGravity(Gravity.BOTTOM);

        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    @Override
    public void show() {
        // The first super.show triggers onCreate, so the adapter exists afterwards and receives
        // the stored selection, including one set before creation.
        super.show();
        if (adapter != null) {
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public static class SimpleAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;
        /**
         * Defaults to 0, which would highlight the first row, but the dialog overwrites it from
         * selectedIndex on each show.
         */
        private int selectedPosition;

        public SimpleAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new row: a bold, centered label 60dp tall inside a LinearLayout
            // whose background marks the selected position.
            LinearLayout linearLayout = new LinearLayout(context);
            TextView itemView = new TextView(context);
            itemView.setText(items.get(position));
            itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemView.getPaint().setFakeBoldText(true);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_30));
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(ContextCompat.getColor(context, R.color.wf_color1));
            if (selectedPosition == position) {
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dh_dialog_select_item_color));
            } else {
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dh_color3));
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 60f)));
            linearLayout.addView(itemView);
            return linearLayout;
        }
    }
}
