/*
 * Shows a list of strings in a full-width dialog pinned to the bottom of the window, with a title
 * and a cancel button. Set the items and title before the dialog is first shown, because onCreate
 * inflates the layout and initViews copies the title into its view only once. The dialog and its
 * adapter share one items list. Each show passes the remembered selectedPosition to the adapter so
 * that row is drawn in the highlight colour. Tapping a row reports it to the listener, stores it
 * as the selection and closes the dialog.
 */
package com.garveno.hotel.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有取消按钮的单列表的BottomSheet.
 */
public class SimpleListBottomSheet extends Dialog {

    private static String TAG = SimpleListBottomSheet.class.getSimpleName();

    private TextView          titleView;
    private String            title;
    private OnPositiveClickListener listener;
    private SimpleAdapter     adapter;
    /**
     * The adapter gets this same list object, so setItems refills it in place and the adapter
     * shows the new rows after its next notifyDataSetChanged.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ListView listView;
    /**
     * Starts at 0, so the first row is highlighted unless setItemsAndSelect or a tap changes it.
     */
    private int      selectedPosition;

    public SimpleListBottomSheet(Context context) {
        this(context, R.style.action_sheet_dialog);
    }

    public SimpleListBottomSheet(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SimpleListBottomSheet(Context context, String title) {
        this(context);
        this.title = title;
    }

    private void initViews() {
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
                if (listener != null) {
                    // The listener gets the tapped string and its index. The index is stored
                    // afterwards, so showing this dialog again highlights the same row.
                    listener.onPositiveClick(SimpleListBottomSheet.this, view, items.get(position), position);
                }
                selectedPosition = position;
                dismiss();
            }
        });
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemsAndSelect(List<String> items, String selected) {
        // Picks the first equal entry: with items [A, B, C] and selected B, selectedPosition
        // becomes 1. An empty list, empty text or no match leaves the old index.
        if (!ListUtil.isEmpty(items) && !TextUtils.isEmpty(selected)) {
            for (int i = 0; i < items.size(); i++) {
                if (selected.equals(items.get(i))) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        setItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_list_sheet);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @Override
    public void setTitle(int resId) {
        title = getContext().getString(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the text. The view is filled from it in initViews, so a call made after the
        // dialog is created does not change what is shown.
        this.title = title.toString();
    }

    @Override
    public void show() {
        // The first super.show triggers onCreate, which builds the adapter. The null check covers
        // the case where creation has not happened.
        super.show();
        if (adapter != null) {
            adapter.setSelectedPosition(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    public static class SimpleAdapter extends BaseAdapter {
        private Context      context;
        private List<String> items;
        private int          selectedPosition;

        public SimpleAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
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
            // Builds a new 56dp-tall centred row on each call instead of reusing convertView,
            // coloured color3 when it is the selected position and color8 otherwise.
            final LinearLayout docLinear = new LinearLayout(context);
            TextView selectTextView = new TextView(context);
            selectTextView.setText(items.get(position));
            selectTextView.setGravity(Gravity.CENTER);
            if (selectedPosition == position) {
                selectTextView.setTextColor(ContextCompat.getColor(context, R.color.color3));
            } else {
                selectTextView.setTextColor(ContextCompat.getColor(context, R.color.color8));
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 56.0F));
            selectTextView.setLayoutParams(params);
            docLinear.addView(selectTextView);
            return docLinear;
        }
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(Dialog dialog, View view, String item, int position);
    }
}
