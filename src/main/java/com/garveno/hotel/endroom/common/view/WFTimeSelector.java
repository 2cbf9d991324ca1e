/*
 * A horizontal bar of tabs for picking check-in and check-out times, plus a third distance-filter
 * tab when a location is present; each tab is a TextView whose label and click handler come from
 * setTabTextAndClick. setHaveLocation builds two or three tabs, then setHotelListInOutTimeEntity
 * parses the offered times and calls showDialogs, which creates both time dialogs and redraws the
 * labels from the stored selection. Chosen times live in static fields of WFSelectTimeConstant:
 * startTime/endTime when haveLocation is true, checkInTime/checkOutTime otherwise. Picking a
 * check-in can narrow the check-out choices to later times and push the check-out forward, and
 * listeners are told of picks and of the out-minus-in span.
 */
package com.garveno.hotel.endroom.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.data.entity.InOutTimeEntity;
import com.garveno.hotel.endroom.hotel.activity.WFHotelDetailActivity;
import com.garveno.hotel.endroom.order.ConfirmOrderActivity;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;

import java.util.ArrayList;
import java.util.List;

public class WFTimeSelector extends LinearLayout {

    /**
     * Both dialogs are replaced on every showDialogs call that has an entity.
     */
    private WFTimeSelectDialog inTimeDialog;
    private WFTimeSelectDialog outTimeDialog;

    /**
     * Check-in times parsed from the entity, in its order; entries that fail to parse are dropped.
     */
    private ArrayList<Long> inTimes = new ArrayList<>();
    /**
     * Check-out choices for the out dialog. This list starts as every parsed out time. It is
     * rebuilt from allOutTimes whenever a check-in is chosen or the times are refreshed, keeping
     * only the times after that check-in.
     */
    private ArrayList<Long> outTimes = new ArrayList<>();
    /**
     * Untrimmed copy of the parsed out times, the source each rebuild of outTimes starts from.
     */
    private ArrayList<Long> allOutTimes = new ArrayList<>();
    private ArrayList<Long> cachedTimes = new ArrayList<>();
    /**
     * Times that are both check-in and check-out options, in check-out order; a check-in at index
     * pos here drops the first pos+1 entries of allOutTimes.
     */
    private ArrayList<Long> commonTimes = new ArrayList<>();
    /**
     * Server time read once at construction; a time on the same day counts as today, any other
     * gets the next-day label.
     */
    private long currentTime;
    /**
     * Handed to the distance filter view each time its popup opens.
     */
    private List<RootNode> filterNodes = new ArrayList<>();
    private InOutTimeEntity inOutTimeEntity;
    /**
     * Created when tab 2 opens the filter; tab 2 toggles it.
     */
    private PopupWindow filterPopupWindow;
    private String label = "";
    private Paint paint;
    private SelectorCommitListener commitListener;
    /**
     * Display width, written as a side effect of getDialogHeight and used as the popup width.
     */
    private int screenWidth;
    private OnItemClickListener itemClickListener;

    private OnTimeSelectListener timeSelectListener;
    /**
     * 入住，离店，距离筛选
     */
    private int[] iconIds = new int[]{R.drawable.wf_ic_time_in, R.drawable.wf_ic_time_out, R.drawable.wf_ic_select_location};

    /**
     * Selects the mode. True uses the list times (startTime/endTime) and a third filter tab. False
     * uses the detail-order times (checkInTime/checkOutTime) and two tabs.
     */
    private boolean haveLocation = false;

    /**
     * Number of tabs buildTabs creates; it indexes iconIds, so it must not exceed that array's
     * three entries.
     */
    private int tabCount = 0;
    private String location = "";

    /**
     * Static, so the last committed filter is kept across instances and returned by
     * getDistanceFilterParams and getLatlng.
     */
    private static DistanceFilterParams distanceFilterParams;

    public WFTimeSelector(Context context) {
        this(context, null);
    }

    public WFTimeSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFTimeSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentTime = TimeToken.getServerTime();
        // Runs in the constructor, so the divider paint exists before the first onDraw.
        initPaint();
    }

    /**
     * Keeps second's order and any duplicates in it, e.g. first [1,2] and second [2,2,3] give [2,2].
     */
    public static List<Long> intersect(List<Long> first, List<Long> second) {
        // Each element of second costs a linear contains scan of first.
        List<Long> list = new ArrayList<>();
        for (Long t : second) {
            if (first.contains(t)) {
                list.add(t);
            }
        }

        return list;
    }

    /**
     * Check-in pick in list mode. It stores the time as both the list and the detail in-time and
     * relabels tab 0. It then rebuilds outTimes to the times after it and, if the list check-out
     * is no longer later, moves the check-out to the first remaining choice.
     */
    private void onInTimeSelected(long time) {
        if (itemClickListener != null)
            itemClickListener.onInTimeClick(time);

        setListInTime(time);
        setDetailOrderInTime(time);
        // Example: in [10,11,12] and out [11,12,13] give common [11,12]. Picking 11 gives pos 0
        // and leaves [12,13]; picking 12 gives pos 1 and leaves [13]; picking 10 gives -1 and
        // keeps all three.
        int pos = commonTimes.indexOf(time);
        // 恢复选择
        inTimeDialog.selectTime(time);
        if (DateUtil.isSameDay(time, currentTime)) {
            setTabTextAndClick("今日入住\n" + DateUtil.format("HH:mm", time), 0);
        } else {
            setTabTextAndClick("次日入住\n" + DateUtil.format("HH:mm", time), 0);
        }
        LogUtil.logError("main", commonTimes.size() + "==" + commonTimes.toString());

        outTimes.clear();
        outTimes.addAll(allOutTimes);

        // Not a common time: the out dialog gets the full list and the check-out is left
        // untouched.
        if (pos == -1) {
            outTimeDialog.setTimes(allOutTimes);
            return;
        } else if (pos > 0) {
            // Clearing the subList view removes the first pos+1 entries from outTimes itself.
            outTimes.subList(0, pos + 1).clear();
            // Nothing later to offer, so the check-out label and time stay as they were.
            if (outTimes.size() == 0)
                return;
        } else if (pos == 0) {
            outTimes.remove(0);
            if (outTimes.size() == 0)
                return;
        }

        LogUtil.logError("main", "------------------------------------------>");

        // Example: check-in 12 with list check-out 12 moves the check-out to 13, the first
        // remaining choice; a check-out still at 0 is left alone.
        if (time >= getListOutTime()) {
            if (getListOutTime() != 0) {
                if (DateUtil.isSameDay(outTimes.get(0), currentTime)) {
                    setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", outTimes.get(0)), 1);
                } else {
                    setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", outTimes.get(0)), 1);
                }


                // List and detail out-times move together so both match the new tab 1 label.
                setListOutTime(outTimes.get(0));

                setDetailOrderOutTime(outTimes.get(0));

                // 恢复选择
                outTimeDialog.selectTime(outTimes.get(0));
            }
        }
    }

    /**
     * Draws count-1 vertical lines at equal fractions of the padded content width. Without a
     * location the colour switches to wf_color6, and because the paint is shared, that colour
     * stays for later draws.
     */
    private void drawDividers(Canvas canvas) {
        if (!haveLocation)
            paint.setColor(ContextCompat.getColor(getContext(), R.color.wf_color6));
        final int count = getChildCount();
        paint.setStrokeWidth(1f);
        if (count > 1) {
            int width = getWidth();
            int height = getHeight();
            int paddingLeft = getPaddingLeft();
            int contentWidth = width - paddingLeft - getPaddingRight();
            // One vertical divider between each pair of neighbouring tabs
            for (int i = 0; i < count - 1; i++) {
                // contentWidth / count is integer division: 301 px over 3 tabs gives 100, so the
                // lines sit at paddingLeft+100 and paddingLeft+200.
                float x = contentWidth / count * (i + 1) + paddingLeft;
                canvas.drawLine(x, 0, x, height - 0, paint);
            }
        }
    }

    /**
     * Check-out pick in list mode: writes both the list and the detail out-time and relabels tab 1
     * without touching the check-in.
     */
    private void onOutTimeSelected(long time) {
        if (itemClickListener != null) {
            itemClickListener.onOutTimeClick(time);
        }
        setListOutTime(time);
        setDetailOrderOutTime(time);
        // 恢复选择
        outTimeDialog.selectTime(time);
        if (DateUtil.isSameDay(time, currentTime)) {
            setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", time), 1);
        } else {
            setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", time), 1);
        }
    }

    /**
     * Check-in pick in detail mode. The trimming matches onInTimeSelected but reads and writes
     * only the detail times. It also reports a moved check-out to itemClickListener and the new
     * span to timeSelectListener.
     */
    private void onDetailInTimeSelected(long time) {
        if (itemClickListener != null) {
            itemClickListener.onInTimeClick(time);
        }
        setDetailOrderInTime(time);
        // 恢复选择
        inTimeDialog.selectTime(time);

        int pos = commonTimes.indexOf(time);

        if (DateUtil.isSameDay(time, currentTime)) {
            setTabTextAndClick("今日入住\n" + DateUtil.format("HH:mm", time), 0);
        } else {
            setTabTextAndClick("次日入住\n" + DateUtil.format("HH:mm", time), 0);
        }

        LogUtil.logError("main", commonTimes.size() + "==" + commonTimes.toString());

        outTimes.clear();
        outTimes.addAll(allOutTimes);

        if (pos == -1) {
            outTimeDialog.setTimes(allOutTimes);
            return;
        } else if (pos > 0) {
            outTimes.subList(0, pos + 1).clear();
            if (outTimes.size() == 0)
                return;
        } else if (pos == 0) {
            outTimes.remove(0);
            if (outTimes.size() == 0)
                return;
        }
        // When the check-out is not after the check-in, it moves to the first remaining out time;
        // the dialog listener in showDialogs then reports the span again if it is positive.
        if (time >= getDetailOrderOutTime()) {
            if (getDetailOrderOutTime() != 0) {
                if (DateUtil.isSameDay(outTimes.get(0), currentTime)) {
                    setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", outTimes.get(0)), 1);

                } else {
                    setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", outTimes.get(0)), 1);
                }

                setDetailOrderOutTime(outTimes.get(0));
                if (itemClickListener != null) {

                    itemClickListener.onOutTimeClick(outTimes.get(0));

                }

                // 恢复选择
                outTimeDialog.selectTime(outTimes.get(0));
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelected(getDetailOrderOutTime() - getDetailOrderInTime());
                }
            }
        }
    }

    /**
     * Check-out pick in detail mode: only the detail out-time and tab 1 change; the out dialog's
     * listener handles the span callback.
     */
    private void onDetailOutTimeSelected(long time) {
        if (itemClickListener != null) {
            itemClickListener.onOutTimeClick(time);
        }
        setDetailOrderOutTime(time);
        if (DateUtil.isSameDay(time, currentTime)) {
            setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", time), 1);
        } else {
            setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", time), 1);
        }
    }

    /**
     * Anti-aliased line paint in wf_time_line, used by drawDividers.
     */
    private void initPaint() {
        init();
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.wf_time_line));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.FILL);
    }

    private void init() {
    }

    /**
     * Rebuilds every tab as an equal-weight TextView with a 23dp icon on top. Labels and click
     * handlers are only added later by setTabTextAndClick, so new tabs are blank and do nothing
     * when tapped until then.
     */
    private void buildTabs() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLineSpacing(4, 1f);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.wf_color1));
            Drawable drawable = ContextCompat.getDrawable(getContext(), iconIds[i]);
            drawable.setBounds(0, 0, DensityUtil.dp2px(getContext(), 23), DensityUtil.dp2px(getContext(), 23));
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setCompoundDrawablePadding(16);
            textView.setClickable(true);
            addView(textView);
        }
    }

    /**
     * Screen height less the status bar, 54dp and 100dp. It also stores the display width in
     * screenWidth, which the popup needs as its width.
     */
    private int getDialogHeight() {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        return height - getStatusBarHeight() - DensityUtil.dp2px(getContext(), 54) - DensityUtil.dp2px(getContext(), 100);
    }

    /**
     * Sets a tab's label and replaces its click handler, and ignores an index at or past the child
     * count, so the tabs must be built first. Tabs 0 and 1 open the in or out dialog, preselected
     * with the stored time of the current mode; tab 2 toggles the distance filter popup.
     */
    public void setTabTextAndClick(String text, final int index) {
        if (index < getChildCount()) {
            TextView textView = (TextView) getChildAt(index);
            textView.setText(text);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        if (canSelect()) {
                            // The in dialog always gets the full check-in list, while tab 1 gets
                            // the trimmed outTimes.
                            inTimeDialog.setTimes(inTimes);
                            if (haveLocation) {
                                if (getListInTime() != 0) {
                                    inTimeDialog.selectTime(WFSelectTimeConstant.startTime);
                                }
                            } else {
                                if (getDetailOrderInTime() != 0) {
                                    inTimeDialog.selectTime(WFSelectTimeConstant.checkInTime);
                                }
                            }
                            inTimeDialog.show();
                        }
                    } else if (index == 1) {

                        if (canSelect()) {
                            outTimeDialog.setTimes(outTimes);
                            if (haveLocation) {
                                if (getListOutTime() != 0) {
                                    outTimeDialog.selectTime(WFSelectTimeConstant.endTime);
                                }
                            } else {
                                if (getDetailOrderOutTime() != 0) {
                                    outTimeDialog.selectTime(WFSelectTimeConstant.checkOutTime);
                                }
                            }
                            outTimeDialog.show();
                        }

                    } else if (index == 2) {
                        // Tapping the filter tab while its popup is showing closes it instead of
                        // opening another.
                        if (null != filterPopupWindow && filterPopupWindow.isShowing()) {
                            filterPopupWindow.dismiss();
                        } else {
                            EndRoomFilterView endRoomFilterView = new EndRoomFilterView(getContext());
                            endRoomFilterView.setCommitListener(new EndRoomFilterView.CommitListener() {
                                @Override
                                public void onFilterCommit(DistanceFilterParams distanceFilterParams) {
                                    // The committed filter is stored and the popup closed only
                                    // when a commit listener is set.
                                    if (null != commitListener) {
                                        WFTimeSelector.distanceFilterParams = distanceFilterParams;
                                        commitListener.onCommit(distanceFilterParams);
                                        filterPopupWindow.dismiss();
                                    }
                                }
                            });
                            // The filter view starts from the city coordinates given by
                            // LatLngManager with distance "SMART".
                            HotelFilterParams hotelFilterParams = new HotelFilterParams();
                            hotelFilterParams.latlng = LatLngManager.getHfCityValue(getContext());
                            hotelFilterParams.distance = "SMART";
                            endRoomFilterView.setHotelFilterParams(hotelFilterParams);
                            endRoomFilterView.setData(filterNodes);
                            endRoomFilterView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 328)));

                            // Must run before the PopupWindow is created because it fills
                            // screenWidth.
                            int dialogHeight = getDialogHeight();
                            LinearLayout bgLayout = new LinearLayout(getContext());
                            // Translucent backdrop filling the rest of the height; tapping it
                            // closes the popup and drops the reference, so the next tap on tab 2
                            // builds a fresh one.
                            bgLayout.setBackgroundColor(Color.parseColor("#BB777777"));
                            bgLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (filterPopupWindow.isShowing()) {
                                        filterPopupWindow.dismiss();
                                        filterPopupWindow = null;
                                    }
                                }

                            });

                            bgLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                    dialogHeight));
                            bgLayout.addView(endRoomFilterView);
                            filterPopupWindow = new PopupWindow(bgLayout, screenWidth, dialogHeight);
                            filterPopupWindow.setFocusable(true);
                            filterPopupWindow.setOutsideTouchable(true);
                            filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                            // Shown directly below this tab bar.
                            filterPopupWindow.showAsDropDown(WFTimeSelector.this);
                        }

                    }


                }
            });
        }
    }


    /**
     * Returns false only when either time list is empty and the host is one of the two named
     * activities, after showing that activity's toast. Any other host gets true even with empty
     * lists.
     */
    public boolean canSelect() {
        if (ListUtil.isEmpty(inTimes) || ListUtil.isEmpty(outTimes)) {
            if (getContext() instanceof WFHotelDetailActivity) {
                DFBToast.showToast(getContext(), "明日开售，现在确定时间还太早～ \n 喜欢就先预约吧！");
                return false;
            } else if (getContext() instanceof ConfirmOrderActivity) {
                DFBToast.showToast(getContext(), "酒店房型太火爆，一下子都被抢光了，看看其它酒店吧");
                return false;
            }


        }

        return true;
    }


    /**
     * Does nothing until an entity has been set. Otherwise it replaces both dialogs, then redraws
     * the labels and trims the out times for the current mode.
     */
    public void showDialogs() {

        if (inOutTimeEntity != null) {
            inTimeDialog = new WFTimeSelectDialog(getContext(), "选择入住时间");
            inTimeDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long time) {
                    if (haveLocation) {
                        onInTimeSelected(time);
                    } else {
                        onDetailInTimeSelected(time);
                    }
                    // The span comes from the detail times in both modes and is reported only when
                    // positive.
                    if (getDetailOrderOutTime() - getDetailOrderInTime() > 0) {
                        if (timeSelectListener != null) {
                            timeSelectListener.onTimeSelected(getDetailOrderOutTime() - getDetailOrderInTime());
                        }
                    }

                }
            });
            outTimeDialog = new WFTimeSelectDialog(getContext(), "选择离店时间");
            outTimeDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long time) {
                    if (haveLocation) {
                        onOutTimeSelected(time);
                    } else {
                        onDetailOutTimeSelected(time);
                    }
                    // A zero span is reported as well, but only once a detail check-in exists.
                    if ((getDetailOrderOutTime() - getDetailOrderInTime()) >= 0) {
                        if (getDetailOrderInTime() > 0) {
                            if (timeSelectListener != null) {
                                timeSelectListener.onTimeSelected(getDetailOrderOutTime() - getDetailOrderInTime());
                            }

                        }
                    }
                }
            });

            if (haveLocation)
                refreshListTimes();
            else refreshDetailTimes();


        }
    }

    /**
     * Relabels both tabs from the list times, showing a prompt for 0, then rebuilds outTimes after
     * the list check-in in the same way as onInTimeSelected.
     */
    public void refreshListTimes() {
        // The 0 check picks the prompt in either branch, so the same-day test only matters for
        // times that are set.
        if (DateUtil.isSameDay(WFSelectTimeConstant.startTime, currentTime)) {
            if (WFSelectTimeConstant.startTime == 0) {
                setTabTextAndClick("入住时间\n请选择", 0);
            } else {
                setTabTextAndClick("今日入住\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.startTime), 0);
            }
        } else {
            if (WFSelectTimeConstant.startTime == 0) {
                setTabTextAndClick("入住时间\n请选择", 0);
            } else {
                setTabTextAndClick("次日入住\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.startTime), 0);
            }
        }
        if (DateUtil.isSameDay(WFSelectTimeConstant.endTime, currentTime)) {
            if (WFSelectTimeConstant.endTime == 0) {
                setTabTextAndClick("离店时间\n请选择", 1);
            } else {
                setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.endTime), 1);
            }
        } else {
            if (WFSelectTimeConstant.endTime == 0) {
                setTabTextAndClick("离店时间\n请选择", 1);
            } else {
                setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.endTime), 1);
            }
        }

        int pos = commonTimes.indexOf(getListInTime());
        outTimes.clear();
        outTimes.addAll(allOutTimes);

        // Check-in not a common time: offer every out time and re-highlight the detail out-time.
        if (pos == -1) {
            outTimeDialog.setTimes(allOutTimes);
            outTimeDialog.selectTime(getDetailOrderOutTime());
            return;
        } else if (pos > 0) {
            outTimes.subList(0, pos + 1).clear();
        } else if (pos == 0) {
            outTimes.remove(0);
        }
        LogUtil.logError("main", "------------------------------------------>");
        // Stays 0 if the entity's out time does not parse, which leaves any positive stored
        // check-out unchanged.
        long currentOut = 0;
        try {
            currentOut = Long.parseLong(inOutTimeEntity.getOutTime());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When the entity's check-out is not earlier than the list check-out, tab 1 and the detail
        // out-time take the entity's value; the list out-time itself is not written.
        if (currentOut >= getListOutTime()) {
            if (getListOutTime() != 0) {
                if (DateUtil.isSameDay(currentOut, currentTime)) {
                    setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", currentOut), 1);
                } else {
                    setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", currentOut), 1);
                }
                setDetailOrderOutTime(currentOut);
                outTimeDialog.selectTime(currentOut);
            }
        }
    }

    /**
     * Same steps as refreshListTimes, driven entirely by the detail times.
     */
    public void refreshDetailTimes() {
        if (DateUtil.isSameDay(WFSelectTimeConstant.checkInTime, currentTime)) {
            if (WFSelectTimeConstant.checkInTime == 0) {
                setTabTextAndClick("入住时间\n请选择", 0);
            } else {
                setTabTextAndClick("今日入住\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.checkInTime), 0);
            }
        } else {
            if (WFSelectTimeConstant.checkInTime == 0) {
                setTabTextAndClick("入住时间\n请选择", 0);
            } else {
                setTabTextAndClick("次日入住\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.checkInTime), 0);
            }
        }
        if (DateUtil.isSameDay(WFSelectTimeConstant.checkOutTime, currentTime)) {
            if (WFSelectTimeConstant.checkOutTime == 0) {
                setTabTextAndClick("离店时间\n请选择", 1);
            } else {
                setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.checkOutTime), 1);
            }
        } else {
            if (WFSelectTimeConstant.checkOutTime == 0) {
                setTabTextAndClick("离店时间\n请选择", 1);
            } else {
                setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", WFSelectTimeConstant.checkOutTime), 1);
            }
        }

        int pos = commonTimes.indexOf(getDetailOrderInTime());
        outTimes.clear();
        outTimes.addAll(allOutTimes);

        if (pos == -1) {
            outTimeDialog.setTimes(allOutTimes);
            outTimeDialog.selectTime(getDetailOrderOutTime());
            return;
        } else if (pos > 0) {
            outTimes.subList(0, pos + 1).clear();
        } else if (pos == 0) {
            outTimes.remove(0);
        }
        LogUtil.logError("main", "------------------------------------------>");
        long currentOut = 0;

        try {
            currentOut = Long.parseLong(inOutTimeEntity.getOutTime());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Here both the comparison and the write use the detail out-time.
        if (currentOut >= getDetailOrderOutTime()) {
            if (getDetailOrderOutTime() != 0) {
                if (DateUtil.isSameDay(currentOut, currentTime)) {
                    setTabTextAndClick("今日离店\n" + DateUtil.format("HH:mm", currentOut), 1);
                } else {
                    setTabTextAndClick("次日离店\n" + DateUtil.format("HH:mm", currentOut), 1);
                }
                setDetailOrderOutTime(currentOut);
                outTimeDialog.selectTime(currentOut);
            }
        }
    }


    /**
     * These getters and the matching setters use static fields, so every instance of this view
     * sees the same selection.
     */
    public long getDetailOrderInTime() {
        return WFSelectTimeConstant.checkInTime;
    }

    public long getDetailOrderOutTime() {
        return WFSelectTimeConstant.checkOutTime;
    }


    public DistanceFilterParams getDistanceFilterParams() {
        return distanceFilterParams;
    }

    /**
     * Null until a filter has been committed.
     */
    public String getLatlng() {
        return distanceFilterParams == null ? null : distanceFilterParams.latlng;
    }


    public long getListInTime() {
        return WFSelectTimeConstant.startTime;
    }

    public long getListOutTime() {
        return WFSelectTimeConstant.endTime;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Looks up the platform's status_bar_height dimension; gives 0 when the resource id is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividers are drawn after the base draw so they sit on top of the background.
        drawDividers(canvas);
    }

    /**
     * Names longer than 5 characters are cut to their first 5 plus "...", so a 7-character name
     * shows 5 and the ellipsis. The shortened form is also what getLocation returns.
     */
    public void setCBDName(String CBDName) {
        if (!TextUtils.isEmpty(CBDName)) {
            if (CBDName.length() > 5)
                CBDName = CBDName.substring(0, 5) + "...";
        }
        setTabTextAndClick(CBDName + "\n附近的酒店", 2);
        location = CBDName;
    }

    public void setCommitListener(SelectorCommitListener listener) {
        commitListener = listener;
    }

    /**
     * Keeps the given list reference; the filter view receives it when tab 2 opens.
     */
    public void setData(List<RootNode> nodes) {
        filterNodes = nodes;
    }

    public void setDetailOrderInTime(long time) {
        WFSelectTimeConstant.checkInTime = time;
    }

    public void setDetailOrderOutTime(long time) {
        WFSelectTimeConstant.checkOutTime = time;
    }


    /**
     * Sets the mode and rebuilds the tabs, which clears their labels. Call it before setting an
     * entity so the tabs exist when labels are applied.
     */
    public void setHaveLocation(boolean haveLocation) {
        this.haveLocation = haveLocation;
        if (this.haveLocation) {
            tabCount = 3;
        } else {
            tabCount = 2;
        }
        buildTabs();
    }

    /**
     * Replaces every time list from the entity's string times, skipping entries that fail to
     * parse, then stores the entity and calls showDialogs.
     */
    public void setHotelListInOutTimeEntity(InOutTimeEntity entity) {
        inTimes.clear();
        outTimes.clear();
        commonTimes.clear();
        allOutTimes.clear();
        cachedTimes.clear();

        ArrayList<String> times = entity.getInTimes();
        if (!ListUtil.isEmpty(times)) {
            for (String time : times) {
                try {
                    inTimes.add(Long.parseLong(time));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        times = entity.getOutTimes();
        if (!ListUtil.isEmpty(times)) {
            for (String time : times) {
                try {
                    outTimes.add(Long.parseLong(time));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Built before any trimming, so commonTimes follows the full out order.
        commonTimes.addAll(intersect(inTimes, outTimes));

        allOutTimes.addAll(outTimes);

        inOutTimeEntity = entity;

        // In list mode the entity's in and out times become the list selection; one try covers
        // both, so a bad in time also skips the out time.
        if (haveLocation) {
            try {
                if (!TextUtils.isEmpty(entity.getInTime()))
                    setListInTime(Long.parseLong(entity.getInTime()));

                if (!TextUtils.isEmpty(entity.getOutTime()))
                    setListOutTime(Long.parseLong(entity.getOutTime()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


        } else {
            // In detail mode the entity's times are copied only when the matching list time is
            // already non-zero.
            try {
                if (getListInTime() != 0)
                    setDetailOrderInTime(Long.parseLong(entity.getInTime()));
                if (getListOutTime() != 0)
                    setDetailOrderOutTime(Long.parseLong(entity.getOutTime()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // Builds the dialogs and labels now that the lists and the entity are set.
        showDialogs();


    }

    public void setListInTime(long time) {
        WFSelectTimeConstant.startTime = time;
    }

    public void setListOutTime(long time) {
        WFSelectTimeConstant.endTime = time;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Fired on every pick; in detail mode onOutTimeClick also fires when a check-in pick pushes
     * the check-out forward.
     */
    public interface OnItemClickListener {
        void onInTimeClick(long inTime);

        void onOutTimeClick(long outTime);
    }

    /**
     * Receives the detail check-out minus check-in, in the same unit as the stored times.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(long time);
    }

    /**
     * Receives the filter after it has been stored in the static field.
     */
    public interface SelectorCommitListener {
        void onCommit(DistanceFilterParams distanceFilterParams);

    }


}
