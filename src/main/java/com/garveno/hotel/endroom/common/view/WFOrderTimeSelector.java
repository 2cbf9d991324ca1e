/*
 * Shows a check-in time and a check-out time with the whole hours between them, and lets the user
 * pick each one from a time dialog. setData stores the expected stay, parses the offered in and
 * out times and the current selection from an InOutTimeEntity, then derives which out times may be
 * offered. Picking a check-in recomputes those options and may move the check-out. Every pick
 * refreshes the labels and reports both times and their difference to the listeners. Times are
 * handled in milliseconds and labelled today or next day against the server time.
 */
package com.garveno.hotel.endroom.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.endroom.data.entity.InOutTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class WFOrderTimeSelector extends LinearLayout {
    private TextView inTitleView, inContentView, outTitleView, outContentView, differTimeView;
    private TextView tagView;
    private List<Long> inTimes = new ArrayList<>();
    private List<Long> outTimes = new ArrayList<Long>();
    /**
     * The part of outTimes offered by the check-out dialog; it stays empty until computeOutTimes
     * fills it.
     */
    private List<Long> outTimeOptions = new ArrayList<Long>();

    /**
     * Expected stay in hours; the out options and the tag derive from it, and 0 stops refreshTimes
     * from doing anything.
     */
    private int stayHours = 0;

    private final long oneHourMillis = 3600000L;
    private WFTimeSelectDialog inDialog, outDialog;
    private long checkInTime;
    private long checkOutTime;

    private OnItemClickListener itemClickListener;

    /**
     * Read once in initViews, so the today and next-day labels are relative to when the view was
     * built.
     */
    private long currentTime;

    public WFOrderTimeSelector(Context context) {
        this(context, null);
    }

    public WFOrderTimeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFOrderTimeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        currentTime = TimeToken.getServerTime();
        // 加载布局文件
        LayoutInflater.from(getContext()).inflate(R.layout.layout_order_time_selector, this, true);
        bindViews();
    }

    private void showOutDialog(View view) {
        // Offers only outTimeOptions, not the full outTimes, with the current check-out
        // preselected.
        outDialog.setTimes(outTimeOptions);
        outDialog.selectTime(checkOutTime);
        outDialog.show();
    }

    private OnTimeSelectListener timeSelectListener;

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        public void onTimeSelected(long diff);
    }

    /**
     * The dialog reference tells which time changed. A new check-in recomputes the out options,
     * which may replace the check-out. Both listeners then get both times, and timeSelectListener
     * gets the difference in milliseconds, which is negative if the check-out is earlier.
     */
    private void onTimeChosen(WFTimeSelectDialog dialog, long time) {
        if (dialog == inDialog) {
            checkInTime = time;
            if (!ListUtil.isEmpty(outTimes)) {
                computeOutTimes();
            }
        } else {
            checkOutTime = time;
        }
        refreshDisplay();

        if (itemClickListener != null) {
            itemClickListener.onCheckInChanged(checkInTime);
            itemClickListener.onCheckOutChanged(checkOutTime);
        }

        if(timeSelectListener != null) {
            timeSelectListener.onTimeSelected(checkOutTime - checkInTime);
        }
    }

    private void bindViews() {
        inTitleView = (TextView) findViewById(R.id.tv_in_title);
        inContentView = (TextView) findViewById(R.id.tv_in_content);
        outTitleView = (TextView) findViewById(R.id.tv_out_title);
        outContentView = (TextView) findViewById(R.id.tv_out_content);
        differTimeView = (TextView) findViewById(R.id.tv_differ_time);
        tagView = (TextView) findViewById(R.id.tv_zyh);

        // Dialogs are created once and reused, and each show reloads their times and preselection.
        // The click listeners sit on each content view's grandparent, so the whole enclosing row
        // opens the dialog.
        if (inDialog == null) {
            inDialog = new WFTimeSelectDialog(getContext(), "选择入住时间");
            inDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long time) {
                    onTimeChosen(inDialog, time);
                }
            });
        }

        if (outDialog == null) {
            outDialog = new WFTimeSelectDialog(getContext(), "选择离店时间");
            outDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long time) {
                    onTimeChosen(outDialog, time);
                }
            });
        }

        ((ViewGroup) inContentView.getParent().getParent())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInDialog(v);
                    }
                });
        ((ViewGroup) outContentView.getParent().getParent())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOutDialog(v);
                    }
                });
    }

    private void showInDialog(View view) {
        inDialog.setTimes(inTimes);
        inDialog.selectTime(checkInTime);
        inDialog.show();
    }

    private void refreshTimes() {
        // Runs only with a positive stay and both lists filled, because computeOutTimes reads the
        // first entry of each.
        if (stayHours > 0 && !ListUtil.isEmpty(inTimes) && !ListUtil.isEmpty(outTimes)) {
            computeOutTimes();
            refreshDisplay();
        }
    }

    private void computeOutTimes() {
        // When the first out time is earlier than the first in time, the options and the check-out
        // stay as they were.
        if (outTimes.get(0) < inTimes.get(0)) {
            return;
        }

        // This local shadows the field. Check-in 14:00 with stayHours 4 gives 18:00; with out
        // times 17:00, 18:00 and 19:00 the index is 1, and the options become 18:00 and 19:00.
        long checkOutTime = checkInTime + oneHourMillis * stayHours;
        int index = findTimeIndex(checkOutTime, outTimes);

        // On a match, the options run from the target, or from the first out time after it, and
        // that time becomes the target. Before the first out time, all out times are offered.
        // Past the last one, only the last out time is offered, and it becomes the target.
        if (index >= 0) {
            checkOutTime = outTimes.get(index);
            outTimeOptions.clear();
            for (int i = index; i < outTimes.size(); i++) {
                outTimeOptions.add(outTimes.get(i));
            }
        } else if (index == -1) {
            outTimeOptions.clear();
            outTimeOptions.addAll(outTimes);
        } else {
            outTimeOptions.clear();
            checkOutTime = outTimes.get(outTimes.size() - 1);
            outTimeOptions.add(checkOutTime);
        }

        // A check-out the field already holds is kept while it is still offered; otherwise the
        // field takes the local value, which in the -1 case is the computed target itself.
        if(!outTimeOptions.contains(this.checkOutTime)){
            this.checkOutTime = checkOutTime;
        }
    }

    private void refreshDisplay() {
        String beginTitle = "今日入住";
        if(!DateUtil.isSameDay(checkInTime, currentTime)) {
            beginTitle = "次日入住";
        }
        inTitleView.setText(beginTitle);

        String content = DateUtil.format("HH:mm", checkInTime);
        inContentView.setText(content);

        // Integer division truncates, so 4 h 30 min shows 4小时, and a negative gap shows 0.
        int diff = (int) ((checkOutTime - checkInTime) / oneHourMillis);
        differTimeView.setText(Math.max(diff, 0) + "小时");

        // The tag shows only when the whole-hour gap equals the expected stay.
        tagView.setVisibility(diff == stayHours ? View.VISIBLE : View.GONE);

        // A check-out that is not after the check-in shows the placeholder instead of a time.
        if (checkOutTime > checkInTime) {
            String endTitle = "今日离店";
            if(!DateUtil.isSameDay(checkOutTime, currentTime)) {
                endTitle = "次日离店";
            }
            outTitleView.setText(endTitle);

            content = DateUtil.format("HH:mm", checkOutTime);
            outContentView.setText(content);
        } else {
            outTitleView.setText("离店时间");
            outContentView.setText("请选择");
        }
    }

    /**
     * <br>值大于-1 表示存在于
     * <br>等于-1 表示小于
     * <br>等于-2 表示大于或列表为空
     * <br>A time between two entries gives the index of the next later one.
     */
    private int findTimeIndex(long time, List<Long> times) {
        if (ListUtil.isEmpty(times)) {
            return -2;
        }
        // indexOf boxes the long and compares by value. A time falling between two entries gives
        // the index of the next later entry.
        int i = times.indexOf(time);
        if (i > -1) {
            return i;
        }

        // Only the first entry is compared, so -1 means earlier than all entries when the times
        // are ascending.
        if (time < times.get(0)) {
            return -1;
        }

        for (int j = 0; j < times.size(); j++) {
            if (times.get(j) > time) {
                return j;
            }
        }
        // Reached only when time is after every entry.
        return -2;
    }

    private void setHotelListInOutTimeEntity(InOutTimeEntity hotelListInOutTimeEntity) {
        // Cleared first so each setData replaces the previous lists; strings that are not numbers
        // are skipped and their stack traces printed.
        inTimes.clear();
        outTimes.clear();
        ArrayList<String> allInTimes = hotelListInOutTimeEntity.getInTimes();
        if (!ListUtil.isEmpty(allInTimes)) {
            for (String time : allInTimes) {
                try {
                    inTimes.add(Long.parseLong(time));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<String> allOutTimes = hotelListInOutTimeEntity.getOutTimes();
        if (!ListUtil.isEmpty(allOutTimes)) {
            for (String time : allOutTimes) {
                try {
                    outTimes.add(Long.parseLong(time));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setSelectTime(InOutTimeEntity hotelListInOutTimeEntity) {
        try {
            // If the in time fails to parse, the out time is not read and both keep their previous
            // values; if only the out time fails, the new in time is kept.
            checkInTime = Long.parseLong(hotelListInOutTimeEntity.getInTime());
            checkOutTime = Long.parseLong(hotelListInOutTimeEntity.getOutTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists and the selection must be set before refreshTimes derives the out options; when
     * refreshTimes skips, the labels are not redrawn.
     */
    public void setData(InOutTimeEntity data, int stayHours) {
        this.stayHours = stayHours;

        setHotelListInOutTimeEntity(data);

        setSelectTime(data);

        refreshTimes();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onCheckInChanged(long checkInTime);

        public void onCheckOutChanged(long checkOutTime);
    }
}
