/*
 * Shows a horizontal bar of equal-width tabs for check-in time, check-out time and, when a
 * location is available, a nearby-location filter, with thin vertical dividers drawn between them.
 * setHaveLocation builds the tabs and must run before setInOutTimeEntity, because tab text and tab
 * click handlers are only set on tabs that already exist. setInOutTimeEntity loads the offered
 * times and calls setupDialogs, which fills the two time dialogs; applySelectedTimes and
 * adjustOutTime then write the chosen times into static fields of WFSelectTimeConstant and trim
 * the check-out choices to those after the check-in time. Picking a time or committing a location
 * reports back through the three listener interfaces.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.TimeToken;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.endroom.data.entity.InOutTimeEntity;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;

import java.util.ArrayList;
import java.util.List;

public class WFTimeWheelView extends LinearLayout {

    /**
     * Static, so the last committed location filter is shared by every instance of this view and
     * outlives any one of them; getLatlng returns null until a filter has been committed.
     */
    private static DistanceFilterParams distanceFilterParams = null;

    private InOutTimeEntity timeEntity;
    private PopupWindow popupWindow;
    private Paint linePaint;
    private WFTimeSelectDialog inTimeDialog;
    private WFTimeSelectDialog outTimeDialog;
    private int dialogWidth;

    /**
     * Filter tree handed to each new EndRoomFilterView when the location popup opens; setData
     * stores the given list reference as is.
     */
    private List<RootNode> data = new ArrayList<>();
    /**
     * Check-in times that also appear among the check-out times, in check-out order; adjustOutTime
     * uses a time's position here to decide how many leading check-out entries to drop.
     */
    private ArrayList<Long> selectedTimes = new ArrayList<>();
    /**
     * inTimeStrings holds the offered check-in times as strings; outTimeSource keeps the full
     * check-out list from the entity, while outTimeStrings is the working copy that adjustOutTime
     * rebuilds from outTimeSource and then trims.
     */
    private ArrayList<String> inTimeStrings = new ArrayList<>();
    private ArrayList<String> outTimeStrings = new ArrayList<>();
    private ArrayList<String> outTimeSource = new ArrayList<>();

    private String location = "";
    /**
     * Chooses between three tabs and two, and whether times are written to both the list and
     * detail-order fields of WFSelectTimeConstant or only to the detail-order pair.
     */
    private boolean haveLocation = false;
    private InOutTimeEntity inOutTimeEntity;

    /**
     * Icon per tab position; columnCount is at most 3, so buildTabs never indexes past this array.
     */
    private int[] iconIds = new int[]{R.drawable.wf_ic_time_in, R.drawable.wf_ic_time_out, R.drawable.wf_ic_select_location};
    private int columnCount = 0;

    /**
     * Read once at construction; setInTime and setOutTime compare against this day, so their
     * labels do not roll over to a new day while the view lives.
     */
    private long todayMillis = TimeToken.getServerTime();

    private SelectorCommitListener commitListener;
    private OnItemClickListener onItemClickListener;
    private OnTimeSelectListener onTimeSelectListener;

    public WFTimeWheelView(Context context) {
        this(context, null);
    }

    public WFTimeWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WFTimeWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Returns the elements of others that also occur in list, in others' order and keeping others'
     * duplicates. Each contains is a linear scan, so cost grows with the product of the two sizes.
     */
    public static List<Long> intersectTimes(List<Long> list, List<Long> others) {
        List<Long> longs = new ArrayList<Long>();
        for (Long time : others) {
            if (list.contains(time))
                longs.add(time);
        }
        return longs;
    }

    /**
     * Draws count - 1 full-height lines at equal steps across the width inside the padding. The
     * step uses integer division: width 1000 with padding 20 and 20 and three tabs gives 960 / 3 =
     * 320, so lines land at x = 340 and 660. Without a location the paint color is switched to
     * another color, and this method does not switch it back.
     */
    private void drawDividers(Canvas canvas) {
        // if location not be set, change paint to another
        if (!haveLocation)
            this.linePaint.setColor(ContextCompat.getColor(getContext(), R.color.wf_color6));

        int count = this.getChildCount();
        this.linePaint.setStrokeWidth(1);

        if (count > 1) {
            int line = count - 1;
            final int width = getWidth();
            final int height = getHeight();
            final int left = getPaddingLeft();
            final int right = getPaddingRight();

            int validWidth = width - left - right;
            for (int index = 0; index < line; index++) {
                float x = validWidth / count * (index + 1) + left;
                canvas.drawLine(x, 0, x, height - 0, this.linePaint);
            }
        }
    }

    /**
     * Tabs 0 and 1 show their time dialog once setupDialogs has created it; tab 2 toggles the
     * location popup, building a fresh filter view and popup each time it opens.
     */
    private void onTabClicked(int index) {
        switch (index) {
            case 0:
                if (this.inTimeDialog != null)
                    this.inTimeDialog.show();
                break;
            case 1:
                if (this.outTimeDialog != null)
                    this.outTimeDialog.show();
                break;
            case 2:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    EndRoomFilterView filterView = new EndRoomFilterView(this.getContext());
                    filterView.setCommitListener(new EndRoomFilterView.CommitListener() {
                        @Override
                        public void onFilterCommit(DistanceFilterParams params) {
                            // A commit is handled only when a commit listener is set; otherwise
                            // the popup stays open. For type 1 the chosen text is shown only when
                            // the current city is the located city, and a fixed label is shown
                            // otherwise; every other type shows the chosen text.
                            if (WFTimeWheelView.this.commitListener != null) {
                                distanceFilterParams = params;
                                if (params.type == 1) {
                                    if (WFCitySelectedSession.isLocationCity(getContext())) {
                                        setCBDName(distanceFilterParams.showText);
                                    } else {
                                        setCBDName("市中心");
                                    }
                                } else {
                                    setCBDName(distanceFilterParams.showText);
                                }
                                WFTimeWheelView.this.commitListener.onCommit(params);
                                WFTimeWheelView.this.popupWindow.dismiss();
                            }
                        }
                    });
                    // The filter view starts from the current city's coordinates and the "SMART"
                    // distance value.
                    HotelFilterParams p = new HotelFilterParams();
                    p.latlng = LatLngManager.getHfCityValue(getContext());
                    p.distance = "SMART";
                    filterView.setHotelFilterParams(p);
                    filterView.setData(data);
                    filterView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this.getContext(), 328)));
                    // getDialogHeight also stores the screen width in dialogWidth, so it must run
                    // before the PopupWindow below is built with that width.
                    final int height = getDialogHeight();
                    LinearLayout container = new LinearLayout(getContext());
                    container.setBackgroundColor(Color.parseColor("#BB777777"));
                    // Taps on the tinted area around the filter view close the popup and drop it,
                    // so the next tap on tab 2 builds a new one.
                    container.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (WFTimeWheelView.this.popupWindow.isShowing()) {
                                WFTimeWheelView.this.popupWindow.dismiss();
                                WFTimeWheelView.this.popupWindow = null;
                            }
                        }
                    });
                    container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
                    container.addView(filterView);
                    popupWindow = new PopupWindow(container, this.dialogWidth, height);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set along with outside-touchable so that touches
                    // outside the popup close it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAsDropDown(this);
                }
                break;
        }
    }

    /**
     * Stores the new check-in time first, then adjustOutTime narrows the check-out choices and may
     * move the stored check-out time forward, firing onOutTimeClick before onInTimeClick fires at
     * the end of this method.
     */
    private void onInTimeChanged(long inTime) {
        if (haveLocation) {
            this.setListInTime(inTime);
            this.setDetailOrderInTime(inTime);
        } else {
            this.setDetailOrderInTime(inTime);
        }
        this.outTimeStrings.clear();
        adjustOutTime(inTime);
        this.setInTime(inTime);

        if (onItemClickListener != null) {
            onItemClickListener.onInTimeClick(inTime);
        }
    }

    /**
     * onOutTimeClick fires before the time is stored, so a listener reading the stored times at
     * that point still sees the previous check-out time. The reported duration uses the
     * detail-order pair, which is written in both modes.
     */
    private void onOutTimeChanged(long outTime) {
        if (onItemClickListener != null) {
            onItemClickListener.onOutTimeClick(outTime);
        }

        if (haveLocation) {
            this.setListOutTime(outTime);
            this.setDetailOrderOutTime(outTime);
        } else {
            this.setDetailOrderOutTime(outTime);
        }

        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(this.getDetailOrderOutTime() - this.getDetailOrderInTime());
        }

        this.setOutTime(outTime);
    }

    /**
     * Paint for the tab dividers; drawDividers may later replace its color.
     */
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.wf_time_line));
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Copies the entity's check-in and check-out times into storage and tab labels, each parsed on
     * its own so a bad value skips only its half and leaves that stored value unchanged. With a
     * location both the list and detail-order pairs and the labels are rewritten; without one,
     * only values that differ from the stored detail-order times are written, so a matching time
     * keeps the plain HH:mm text setupDialogs put on the tab. Either way adjustOutTime then trims
     * the check-out choices against the stored check-in time.
     */
    private void applySelectedTimes() {
        // set title
        if (timeEntity != null) {
            if (haveLocation) {
                try {
                    long startTime = Long.parseLong(timeEntity.getInTime());
                    // 设置上一页面的入住时间
                    this.setListInTime(startTime);
                    // 设置订单详情的入住时间
                    this.setDetailOrderInTime(startTime);
                    // 设置入住时间显示的文本
                    this.setInTime(startTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    long endTime = Long.parseLong(timeEntity.getOutTime());
                    // 设置上一页面的离店时间
                    this.setListOutTime(endTime);
                    // 设置订单详情的离店时间
                    this.setDetailOrderOutTime(endTime);
                    // 设置离店时间显示的文本
                    this.setOutTime(endTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // modify out time position by in time
                adjustOutTime(this.getListInTime());
            } else {
                try {
                    long startTime = Long.parseLong(timeEntity.getInTime());
                    if (startTime != this.getDetailOrderInTime()) {
                        // 设置订单详情的入住时间
                        this.setDetailOrderInTime(startTime);
                        // 设置入住时间显示的文本
                        this.setInTime(startTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    long endTime = Long.parseLong(timeEntity.getOutTime());
                    if (endTime != this.getDetailOrderOutTime()) {
                        // 设置订单详情的离店时间
                        this.setDetailOrderOutTime(endTime);
                        // 设置离店时间显示的文本
                        this.setOutTime(endTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // modify out time position by in time
                adjustOutTime(this.getDetailOrderInTime());
            }
        }
    }

    /**
     * Removes existing children and adds columnCount tabs with zero width and weight 1, so they
     * split the width equally, matching the divider spacing in drawDividers. New tabs have no text
     * or click handler until setTabText is called for them.
     */
    private void buildTabs() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        this.removeAllViews();

        for (int index = 0; index < columnCount; index++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);

            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tabView.setLayoutParams(params);
            tabView.setEllipsize(TextUtils.TruncateAt.END);
            tabView.setLineSpacing(4f, 1f);
            tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.wf_color1));

            Drawable drawable = ContextCompat.getDrawable(getContext(), iconIds[index]);
            int size = DensityUtil.dp2px(getContext(), 23);
            drawable.setBounds(0, 0, size, size);
            tabView.setCompoundDrawables(null, drawable, null, null);
            tabView.setCompoundDrawablePadding(16);
            tabView.setClickable(true);

            // add view in container
            this.addView(tabView);
        }
    }

    /**
     * Returns screen height minus the status bar and 54dp: 1920 px, a 72 px status bar and density
     * 3 give 1920 - 72 - 162 = 1686; the 0dp term adds nothing. It also stores the screen width in
     * dialogWidth as a side effect.
     */
    private int getDialogHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        dialogWidth = wm.getDefaultDisplay().getWidth();
        return height - getStatusBarHeight() - DensityUtil.dp2px(getContext(), 0f) - DensityUtil.dp2px(getContext(), 54f);
    }

    /**
     * Does nothing until an entity is set. Dialogs are created once and reused, but their times
     * and click handlers are replaced on every call. Strings that fail to parse are left out of
     * the dialog lists, and if the entity's current time fails to parse, neither the tab text nor
     * the dialog selection is changed.
     */
    public void setupDialogs() {
        if (timeEntity != null) {
            if (this.inTimeDialog == null) {
                inTimeDialog = new WFTimeSelectDialog(getContext(), "选择入住时间");
            }
            ArrayList<Long> cloneInTimes = new ArrayList<>();
            if (!ListUtil.isEmpty(this.inTimeStrings)) {
                for (String timeString : this.inTimeStrings) {
                    try {
                        cloneInTimes.add(Long.parseLong(timeString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            this.inTimeDialog.setTimes(cloneInTimes);
            try {
                this.setTabText(DateUtil.format("HH:mm", Long.parseLong(timeEntity.getInTime())), 0);
                this.inTimeDialog.selectTime(Long.parseLong(timeEntity.getInTime()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            inTimeDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long selectedTime) {
                    onInTimeChanged(selectedTime);
                }
            });

            if (outTimeDialog == null) {
                outTimeDialog = new WFTimeSelectDialog(getContext(), "选择离店时间");
            }

            ArrayList<Long> cloneOutTimes = new ArrayList<>();
            if (!ListUtil.isEmpty(this.outTimeStrings)) {
                for (String timeString : this.outTimeStrings) {
                    try {
                        cloneOutTimes.add(Long.parseLong(timeString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            outTimeDialog.setTimes(cloneOutTimes);
            try {
                this.setTabText(DateUtil.format("HH:mm", Long.parseLong(timeEntity.getOutTime())), 1);
                outTimeDialog.selectTime(Long.parseLong(timeEntity.getOutTime()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            outTimeDialog.setOnItemClickListener(new WFTimeSelectDialog.OnItemClickListener() {
                @Override
                public void onTimeSelected(long selectedTime) {
                    onOutTimeChanged(selectedTime);
                }
            });
            // selectedTimes must be rebuilt before applySelectedTimes, because adjustOutTime looks
            // up positions in it.
            selectedTimes.clear();
            selectedTimes.addAll(intersectTimes(cloneInTimes, cloneOutTimes));
            applySelectedTimes();
        }
    }

    /**
     * Ignores index and clears both dialog selections; must only be called after setupDialogs has
     * created both dialogs.
     */
    public void refreshDialogs(int index) {
        inTimeDialog.clearSelection();
        outTimeDialog.clearSelection();
    }

    /**
     * Restarts from the full check-out list and, if inTime is at position i of selectedTimes,
     * drops the first i + 1 check-out entries. With check-out strings 1000, 2000, 3000, 4000 and
     * selectedTimes 1000, 2000, 3000, an inTime of 2000 is at position 1, leaving 3000 and 4000,
     * and 3000 becomes the default. If inTime is not found, the dialog gets the full list and no
     * duration is reported. outTimeDialog must already exist.
     */
    public void adjustOutTime(long inTime) {
        // find position in times
        int inIndex = selectedTimes.indexOf(inTime);
        outTimeStrings = new ArrayList<>(outTimeSource);
        if (inIndex == -1) {
            ArrayList<Long> times = new ArrayList<>();
            if (!ListUtil.isEmpty(this.outTimeStrings)) {
                for (String timeString : this.outTimeStrings) {
                    try {
                        times.add(Long.parseLong(timeString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            outTimeDialog.setTimes(times);
        } else {
            // clear up to and including index position
            if (inIndex > 0) {
                this.outTimeStrings.subList(0, inIndex + 1).clear();
                // Here and in the branch below, nothing left after the check-in time means an
                // early return, so the dialog keeps its previous list and no duration is reported.
                if (outTimeStrings.size() == 0)
                    return;
            } else if (inIndex == 0) {
                this.outTimeStrings.remove(0);
                if (outTimeStrings.size() == 0)
                    return;
            }
            // set default
            long defaultOutTime = 0;
            try {
                defaultOutTime = Long.parseLong(outTimeStrings.get(0));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A stored check-out time of 0 means none chosen and is left alone; a nonzero one at
            // or before the new check-in time is replaced by the first remaining choice and
            // reported through onOutTimeClick.
            if (haveLocation) {
                if (this.getListOutTime() <= inTime && this.getListOutTime() != 0) {
                    this.setOutTime(defaultOutTime);
                    this.outTimeDialog.selectTime(defaultOutTime);
                    this.setListOutTime(defaultOutTime);
                    this.setDetailOrderOutTime(defaultOutTime);
                    if (onItemClickListener != null) {
                        OnItemClickListener listener = onItemClickListener;
                        listener.onOutTimeClick(defaultOutTime);
                    }
                }
            } else {
                if (this.getDetailOrderOutTime() <= inTime && this.getDetailOrderOutTime() != 0) {
                    this.setOutTime(defaultOutTime);
                    this.outTimeDialog.selectTime(defaultOutTime);
                    this.setDetailOrderOutTime(defaultOutTime);
                    if (onItemClickListener != null) {
                        OnItemClickListener listener = onItemClickListener;
                        listener.onOutTimeClick(defaultOutTime);
                    }
                }
            }
            ArrayList<Long> times = new ArrayList<>();
            if (!ListUtil.isEmpty(this.outTimeStrings)) {
                for (String timeString : this.outTimeStrings) {
                    try {
                        times.add(Long.parseLong(timeString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            outTimeDialog.setTimes(times);
            // Reports the stay length as stored check-out minus check-in, taken from the list pair
            // with a location and from the detail-order pair without.
            if (haveLocation) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(this.getListOutTime() - this.getListInTime());
                }
            } else {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(this.getDetailOrderOutTime() - this.getDetailOrderInTime());
                }
            }
        }
    }

    /**
     * Indexes past the current tab count are ignored. This is also where a tab gets its click
     * handler, so a tab opens its dialog or popup only after text has been set on it at least
     * once.
     */
    public void setTabText(String text, final int index) {
        if (index < getChildCount()) {
            TextView view = (TextView) getChildAt(index);
            view.setText(text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
        }
    }

    /**
     * Opens the location popup, or closes it if it is already showing, the same as tapping the
     * third tab.
     */
    public void showLocationFilter() {
        this.onTabClicked(2);
    }

    public List<RootNode> getData() {
        return data;
    }

    /**
     * The detail-order and list times live in static fields of WFSelectTimeConstant, so every
     * instance of this view reads and writes the same values.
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

    public String getLatlng() {
        if (distanceFilterParams == null)
            return null;
        return distanceFilterParams.latlng;
    }

    public long getListInTime() {
        return WFSelectTimeConstant.startTime;
    }

    public long getListOutTime() {
        return WFSelectTimeConstant.endTime;
    }

    public String getLocation() {
        return this.location;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when it is not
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

    /**
     * Dividers are drawn after the layout's own drawing, so they sit on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawDividers(canvas);
    }

    /**
     * Names over five characters are cut to their first five followed by "...", so a
     * seven-character name loses its last two, and location keeps that cut form. The text goes on
     * the third tab, so it appears only when three tabs exist.
     */
    public void setCBDName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // truncate names longer than 5 characters
            if (name.length() > 5)
                name = name.substring(0, 5) + "...";
        }

        this.setTabText(name + "\n" + "附近的酒店", 2);
        this.location = name;
    }

    public void setCommitListener(SelectorCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public void setData(List<RootNode> data) {
        this.data = data;
    }

    public void setDetailOrderInTime(long detailOrderInTime) {
        WFSelectTimeConstant.checkInTime = detailOrderInTime;
    }

    public void setDetailOrderOutTime(long detailOrderOutTime) {
        WFSelectTimeConstant.checkOutTime = detailOrderOutTime;
    }

    /**
     * Rebuilds the tabs, which drops their text and click handlers; call it before
     * setInOutTimeEntity so setupDialogs can label the new tabs.
     */
    public void setHaveLocation(boolean haveLocation) {
        this.haveLocation = haveLocation;
        if (this.haveLocation)
            this.columnCount = 3;
        else
            this.columnCount = 2;

        this.buildTabs();
    }

    /**
     * entity must not be null. Its check-out strings are copied into both outTimeSource and
     * outTimeStrings, while the check-in list is kept by reference; setupDialogs then runs at
     * once.
     */
    public void setInOutTimeEntity(InOutTimeEntity entity) {
        inOutTimeEntity = entity;
        timeEntity = entity;
        outTimeStrings.clear();
        outTimeSource.clear();
        ArrayList<String> temp = entity.getOutTimes();
        if (!ListUtil.isEmpty(temp)) {
            for (String timeString : temp) {
                try {
                    outTimeStrings.add(timeString);
                    outTimeSource.add(timeString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        inTimeStrings = entity.getInTimes();
        setupDialogs();
    }

    /**
     * 0 shows the no-time text. Any other time on the same day as todayMillis gets the first
     * label, and a time on any other day, earlier or later, gets the second.
     */
    public void setInTime(long inTime) {
        if (inTime == 0) {
            this.setTabText(getContext().getString(R.string.wf_time_no_intime), 0);
        } else {
            if (DateUtil.isSameDay(inTime, todayMillis))
                this.setTabText("今日入住\n" + DateUtil.format("HH:mm", inTime), 0);
            else
                this.setTabText("次日入住\n" + DateUtil.format("HH:mm", inTime), 0);
        }
    }

    public void setListInTime(long listInTime) {
        WFSelectTimeConstant.startTime = listInTime;
    }

    public void setListOutTime(long listOutTime) {
        WFSelectTimeConstant.endTime = listOutTime;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * Same rule as setInTime, applied to the second tab, with its own fixed text for 0.
     */
    public void setOutTime(long outTime) {
        if (outTime == 0) {
            this.setTabText("离店时间" + "\n" + "请选择", 1);
        } else {
            if (DateUtil.isSameDay(outTime, todayMillis))
                this.setTabText("今日离店\n" + DateUtil.format("HH:mm", outTime), 1);
            else
                this.setTabText("次日离店\n" + DateUtil.format("HH:mm", outTime), 1);
        }
    }

    /**
     * Receives the stay length as check-out minus check-in, in the same unit as the stored times.
     */
    public interface OnTimeSelectListener {
        public void onTimeSelect(long selectTime);
    }

    /**
     * Notified when a check-in or check-out time is chosen, including when adjustOutTime moves the
     * check-out time on its own.
     */
    public interface OnItemClickListener {
        public void onInTimeClick(long inTime);

        public void onOutTimeClick(long outTime);
    }

    /**
     * Receives the distance filter after it is committed in the location popup.
     */
    public interface SelectorCommitListener {
        public void onCommit(DistanceFilterParams params);
    }
}
