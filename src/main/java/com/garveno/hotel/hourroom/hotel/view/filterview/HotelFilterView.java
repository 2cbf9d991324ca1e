/*
 * Runs a three-tab filter bar above a drop-down panel. A tab click goes through onClick to
 * selectTitle, which opens the panel for rootNodes[tab]. Tabs 0 and 1 lay their top-level groups
 * out as a horizontal row, and tab 2 puts its children straight into firstListView. Picking a leaf
 * in either list writes the chosen indexes, text and pass value into the open RootNode;
 * commitFilter then copies that value into the shared HotelFilterParams, the panel hides and the
 * titles refresh. setData turns existing params back into RootNode indexes, but only when
 * setHotelFilterParams has already run, and tabs open only when exactly three roots are set.
 */
package com.garveno.hotel.hourroom.hotel.view.filterview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelFilterView extends LinearLayout implements View.OnClickListener {

    View distanceLayout;
    View typeLayout;
    View sortLayout;
    TextView distanceText;
    TextView typeText;
    TextView sortText;
    SelectedLinearLayout titleLayout;
    View contentLayout;
    View middleLayout;
    View blankView;
    TextView secondTitleText;
    SelectedLinearLayout horizontalGroup;
    ViewGroup secondPanel;
    ListView firstListView;
    ListView secondListView;

    private Animation showAnim;
    private Animation dismissAnim;
    private Animation leftInAnim;
    private Animation leftOutAnim;
    private Animation rightInAnim;
    private Animation rightOutAnim;

    /**
     * Read when the show animation ends: true tints contentLayout with black50, false leaves it
     * transparent; a change applies from the next opening.
     */
    private boolean showBackground = true;

    List<Node> pendingNodes;
    /**
     * These lists are handed to firstAdapter and secondAdapter at construction, and the code
     * refills them in place with clear and addAll followed by notifyDataSetChanged rather than
     * replacing them.
     */
    List<Node> firstNodes;
    List<Node> secondNodes;
    View backFirstView;
    FilterListViewAdapter firstAdapter;
    FilterListViewAdapter secondAdapter;

    /**
     * Set only by selectTitle; both item click listeners write into it, so they depend on a tab
     * having been opened first.
     */
    private RootNode selectedRoot; // 选择操作的根节点
    private List<RootNode> rootNodes; // 数据源

    private CommitListener commitListener;
    private OnToggleListener toggleListener;

    private HotelFilterParams filterParams;
    private String region;

    /**
     * -1 when no tab is open. Clicking the open tab again closes the panel, and commitFilter reads
     * this value to choose which params a pick writes.
     */
    private int currentTab = -1; // 当前选择的tab

    public HotelFilterView(Context context) {
        this(context, null);
    }

    /**
     * 2dp in pixels, the unit that fillFirstRow multiplies for the padding of the group-row cells.
     */
    private int unitPadding;

    public HotelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        unitPadding = DensityUtil.dp2px(context, 2.0F);
        // initViews has to run first, because bindListeners attaches handlers to the views that it
        // looks up.
        initViews();
        bindListeners();
        initAnimations();
    }

    /**
     * Opens or toggles tab titlePosition (0 to 2) and restores that tab's stored indexes into the
     * row and lists. postInvalidate runs even when the guard below then returns.
     */
    private void selectTitle(int titlePosition) {
        LogUtil.logError("HotelFilterView", "onTitleItemClick" + titlePosition);

        postInvalidate();
        // With anything other than exactly three roots a title click does nothing, matching
        // refreshTitles, which fills exactly three title views.
        if (ListUtil.isEmpty(rootNodes) || rootNodes.size() != 3) return;
        if (currentTab == titlePosition) {
            hideContent();
        } else {
            currentTab = titlePosition; // 更新当前tab
            showContent();
            titleLayout.setSelection(titlePosition);

            // 初始化根节点，以便过滤条件选择之用
            selectedRoot = rootNodes.get(titlePosition);
            if (selectedRoot == null) return;

            List<Node> sourceNodes = selectedRoot.getChilds();
            if (!ListUtil.isEmpty(sourceNodes)) {

                // For tabs 0 and 1, the children are groups shown in the row, and the chosen
                // group's own children fill firstListView.
                if (titlePosition == 0 || titlePosition == 1) {
                    // 孩子节点都是一级菜单，一行来显示
                    fillFirstRow(sourceNodes);
                    // The stored group index is used when it is 0 or more, otherwise group 0; a
                    // new RootNode starts at 0.
                    int firstSelectedPosition = 0;
                    if (selectedRoot.getFirstSelection() > -1) {
                        firstSelectedPosition = selectedRoot.getFirstSelection();
                    }

                    // An out-of-range stored group index skips the restore, leaving the new row
                    // with no group picked.
                    if (firstSelectedPosition < sourceNodes.size()) {
                        Node temp = sourceNodes.get(firstSelectedPosition);
                        selectFirstItem(firstSelectedPosition, temp);

                        // Whether the list is two levels deep is judged from the group's first
                        // child only. If a second and a third index are both stored,
                        // performItemClick on the second index replays FirstItemClickListener,
                        // which opens secondListView and marks the third index. Example: stored
                        // 0/2/1 clicks row 2, shows row 2's children and marks row 1 among them.
                        if (temp != null && !ListUtil.isEmpty(temp.getChilds())) {

                            int secondSelectedPosition = selectedRoot.getSecondSelection();
                            int thirdSelectedPosition = selectedRoot.getThirdSelection();

                            Node tmp = temp.getChilds().get(0);
                            if (thirdSelectedPosition > -1 && secondSelectedPosition > -1 && !ListUtil.isEmpty(tmp.getChilds())) {
                                try {
                                    firstListView.performItemClick(firstListView, secondSelectedPosition, -1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Tab 2 has no group row, so its children are the list rows themselves and
                    // only the second index is restored.
                    horizontalGroup.setVisibility(GONE);
                    if (firstListView.getVisibility() != VISIBLE) {
                        firstListView.setVisibility(VISIBLE);
                        secondPanel.setVisibility(GONE);
                    }
                    firstNodes.clear();
                    firstNodes.addAll(sourceNodes);
                    firstAdapter.notifyDataSetChanged();

                    int secondSelectedPosition = selectedRoot.getSecondSelection();

                    // The stored index is checked against the refilled list; -1 or an index past
                    // the end clears the mark and scrolls to the top.
                    if (secondSelectedPosition > -1 && secondSelectedPosition < firstNodes.size()) {
                        firstAdapter.setSelectedPosition(secondSelectedPosition);
                        firstListView.setSelection(secondSelectedPosition);
                    } else {
                        firstAdapter.clearSelection();
                        firstListView.setSelection(0);
                    }
                }
            }
        }
    }

    // 选择顶部的时候
    private void selectFirstItem(final int position, final Node temp) {
        // Refreshes firstListView with group position's children only when the row's selection
        // changes, so clicking the already selected group keeps the current list, mark and scroll.
        // The stored second index is restored only when the stored group equals position, because
        // a second index from another group would point into a different list.
        if (position != horizontalGroup.getSelected()) {
            horizontalGroup.setSelection(position);
            // Any open second-level panel is closed in favour of the first list without animation.
            if (firstListView.getVisibility() != VISIBLE) {
                firstListView.setVisibility(VISIBLE);
                secondPanel.setVisibility(GONE);
            }
            firstNodes.clear();
            firstNodes.addAll(temp.getChilds());
            firstAdapter.notifyDataSetChanged();

            int secondSelectedPosition = selectedRoot.getSecondSelection();
            LogUtil.logError("onRadioItemClick", "FirstSelection" + selectedRoot.getFirstSelection());
            LogUtil.logError("onRadioItemClick", "position" + position);
            LogUtil.logError("onRadioItemClick", "secondSelection" + secondSelectedPosition);
            if (selectedRoot.getFirstSelection() == position && secondSelectedPosition > -1) {
                firstAdapter.setSelectedPosition(secondSelectedPosition);
                firstListView.setSelection(secondSelectedPosition);
            } else {
                if (firstNodes.size() > 0) {
                    firstAdapter.clearSelection();
                    firstListView.setSelection(0);
                }
            }
        }
    }

    /**
     * 1 swaps from firstListView to secondPanel and 2 swaps back; other values do nothing. Both
     * calls in this class pass animated as false, so only the visibility swap takes effect.
     */
    private void switchPanel(int position, boolean animated) {
        switch (position) {
            case 1:
                if (animated) {
                    firstListView.startAnimation(leftOutAnim);
                }
                secondPanel.setVisibility(VISIBLE);
                if (animated) {
                    secondPanel.startAnimation(rightInAnim);
                }
                firstListView.setVisibility(GONE);
                break;

            case 2:
                if (animated) {
                    secondPanel.startAnimation(rightOutAnim);
                }
                firstListView.setVisibility(VISIBLE);
                if (animated) {
                    firstListView.startAnimation(leftInAnim);
                }
                secondPanel.setVisibility(GONE);
                break;

            default:
                break;
        }


    }

    /**
     * Rebuilds the group row from nodes, giving one equally wide cell per node and binding each
     * cell's click to selectFirstItem with its index. An empty node list hides the row instead.
     */
    private void fillFirstRow(List<Node> nodes) {
        if (horizontalGroup != null && !ListUtil.isEmpty(nodes)) {
            horizontalGroup.setVisibility(VISIBLE);
            horizontalGroup.removeAllViews();
            horizontalGroup.clearSelection();

            // One LayoutParams instance is shared by every cell: width 0 with weight 1 splits the
            // row evenly, for example three groups each get a third.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < nodes.size(); i++) {
                final Node temp = nodes.get(i);
                // Copied into final locals so the click listener below can capture the node and
                // index of this iteration.
                final int position = i;
                LinearLayout outLayout = new LinearLayout(getContext());
                TextView textView = new TextView(getContext());
                textView.setText(temp.getShowText());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_text_filter_view_selector));
                // unitPadding / 2 uses integer division before the multiplication by 3. With
                // unitPadding 6 the padding is 30 on the left and right, 9 on top and 12 at the
                // bottom; with 3 the top padding is 3, not 4.5.
                textView.setPadding(5 * unitPadding, unitPadding / 2 * 3, 5 * unitPadding, 2 * unitPadding);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.bg_filter_view_yellow_selector);

                outLayout.addView(textView);
                outLayout.setGravity(Gravity.CENTER);
                outLayout.setLayoutParams(params);

                horizontalGroup.addView(outLayout);
                outLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFirstItem(position, temp);
                    }
                });
            }
        } else {
            horizontalGroup.setVisibility(GONE);
        }
    }

    private void initAnimations() {
        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_view_show);
        dismissAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_view_dismiss);
        leftInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_left_out);
        rightInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_right_out);

        // The background stays transparent while the panel slides in, and the dim tint appears
        // only once the slide ends.
        showAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                contentLayout.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (showBackground) {
                    contentLayout.setBackgroundResource(R.color.black50);
                } else {
                    contentLayout.setBackgroundResource(android.R.color.transparent);
                }
                // onShow fires when the show animation finishes, whereas hideContent calls onHide
                // at once when hiding starts.
                if (toggleListener != null) {
                    toggleListener.onShow(HotelFilterView.this);
                }
            }
        });

        dismissAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                contentLayout.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // contentLayout is hidden only after the slide-out has played, so the dismiss
                // animation stays visible to the end.
                contentLayout.setVisibility(View.GONE);
                // 隐藏操作完毕
                hideRequested = false;
            }
        });
    }

    private void initViews() {
        // The layout is inflated with this view as its parent, and the adapters are created over
        // the node lists that selectTitle and the click handlers refill later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_filter, this);
        titleLayout = (SelectedLinearLayout) view.findViewById(R.id.layout_title);
        distanceText = (TextView) view.findViewById(R.id.tv_distance);
        typeText = (TextView) view.findViewById(R.id.tv_type);
        sortText = (TextView) view.findViewById(R.id.tv_sort);
        distanceLayout = view.findViewById(R.id.layout_distance);
        typeLayout = view.findViewById(R.id.layout_type);
        sortLayout = view.findViewById(R.id.layout_sort);
        contentLayout = view.findViewById(R.id.layout_content);
        middleLayout = view.findViewById(R.id.layout_middle_content);
        horizontalGroup = (SelectedLinearLayout) view.findViewById(R.id.rg_horizontal);
        secondPanel = (ViewGroup) view.findViewById(R.id.ll_second);
        firstListView = (ListView) view.findViewById(R.id.listView01);
        secondListView = (ListView) view.findViewById(R.id.listView02);
        secondTitleText = (TextView) view.findViewById(R.id.tv_second_title);
        backFirstView = view.findViewById(R.id.back_first);
        blankView = view.findViewById(R.id.blank);

        pendingNodes = new ArrayList<>();
        firstNodes = new ArrayList<>();
        secondNodes = new ArrayList<>();
        firstAdapter = new FilterListViewAdapter(getContext(), firstNodes);
        secondAdapter = new FilterListViewAdapter(getContext(), secondNodes);

        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
    }

    private void bindListeners() {
        distanceLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        backFirstView.setOnClickListener(this);
        // middleLayout and blankView share one handling in onClick: a tap on either closes the
        // panel.
        middleLayout.setOnClickListener(this);
        blankView.setOnClickListener(this);
        firstListView.setOnItemClickListener(new FirstItemClickListener());
        secondListView.setOnItemClickListener(new SecondItemClickListener());
    }

    /**
     * A leaf row commits: it stores the row's group from horizontalGroup as the first index and
     * this row as the second index, resets the third index to -1, copies text and pass value into
     * the root, then commits, hides and refreshes titles. A row with children opens secondListView
     * with them instead.
     */
    class FirstItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Node temp = (Node) adapterView.getAdapter().getItem(position);
            if (temp != null) {
                if (ListUtil.isEmpty(temp.getChilds())) {
                    selectedRoot.setFirstSelection(horizontalGroup.getSelected()); // 一级菜单索引
                    selectedRoot.setSecondSelection(position); // 二级菜单索引
                    selectedRoot.setThirdSelection(-1);
                    selectedRoot.setShowText(temp.getShowText());
                    selectedRoot.setPassValue(temp.getPassValue());

                    commitFilter();
                    hideContent();

                    refreshTitles();
                } else {
                    // The row is marked checked so that SecondItemClickListener can later read it
                    // back through getCheckedItemPosition as the second index.
                    firstListView.setItemChecked(position, true);
                    switchPanel(1, false);
                    secondTitleText.setText(temp.getShowText());
                    secondNodes.clear();
                    secondNodes.addAll(temp.getChilds());
                    secondAdapter.notifyDataSetChanged();
                    int firstSelectedPosition = selectedRoot.getFirstSelection();
                    int secondSelectedPosition = selectedRoot.getSecondSelection();
                    int thirdSelectedPosition = selectedRoot.getThirdSelection();
                    // The third index is restored only when both the stored group and the stored
                    // second index match this row. Example: with stored 1/3/2, opening row 3 of
                    // group 1 marks row 2; opening row 4 clears the mark.
                    if (thirdSelectedPosition > -1 && secondSelectedPosition == position && firstSelectedPosition == horizontalGroup.getSelected()) {
                        secondAdapter.setSelectedPosition(thirdSelectedPosition);
                        secondListView.setSelection(thirdSelectedPosition);
                    } else {
                        secondAdapter.clearSelection();
                        secondListView.setSelection(0);
                    }
                }
            }
        }
    }

    /**
     * Only leaf rows commit here; a second-level row that has children of its own is ignored on
     * click.
     */
    class SecondItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long l) {
            Node node = (Node) adapterView.getAdapter().getItem(position);
            if (node != null) {

                // The first and second indexes are read back from the live row and list state
                // rather than from selectedRoot, so they describe the path actually shown.
                if (ListUtil.isEmpty(node.getChilds())) {
                    selectedRoot.setFirstSelection(horizontalGroup.getSelected());
                    selectedRoot.setSecondSelection(firstListView.getCheckedItemPosition());
                    selectedRoot.setThirdSelection(position);

                    selectedRoot.setShowText(node.getShowText());
                    selectedRoot.setPassValue(node.getPassValue());

                    commitFilter();
                    hideContent();

                    refreshTitles();
                }
            }
        }
    }

    /**
     * Each title shows its root's showText, which leaf commits and setData overwrite with the
     * chosen option's text.
     */
    private void refreshTitles() {
        if (ListUtil.isEmpty(rootNodes) || rootNodes.size() != 3)
            return;
        if (titleLayout.getVisibility() != View.VISIBLE) {
            titleLayout.setVisibility(View.VISIBLE);
        }

        distanceText.setText(rootNodes.get(0).getShowText());
        typeText.setText(rootNodes.get(1).getShowText());
        sortText.setText(rootNodes.get(2).getShowText());
    }

    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        // showAnim plays only when the middle area was hidden, so switching tabs while the panel
        // is open does not replay it.
        if (middleLayout.getVisibility() != View.VISIBLE) {
            middleLayout.startAnimation(showAnim);
        }
        middleLayout.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.VISIBLE);
    }

    private boolean hideRequested;

    /**
     * Does nothing when contentLayout is already hidden. Otherwise it starts the dismiss slide,
     * resets currentTab to -1 so the next tab click opens again, clears the title mark and calls
     * onHide; contentLayout itself is hidden later by the dismiss listener.
     */
    private void hideContent() {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            middleLayout.startAnimation(dismissAnim);
            middleLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
            currentTab = -1;
            titleLayout.clearSelection();
            if (toggleListener != null) {
                toggleListener.onHide(this);
            }
        }
    }

    /**
     * 提交筛选操作结果
     */
    private void commitFilter() {
        // Without an open root or params there is nothing to write, so neither onCommit nor an
        // event is sent.
        if (selectedRoot == null || filterParams == null) return;

        String firstEventKey = "";
        String firstEventValue = "";
        String secondEventKey = "";
        String secondEventValue = "";
        String eventName = "";
        int firstSelection;
        int type = -1;
        // The first index picks the group whose code decides the branch for tabs 0 and 1.
        firstSelection = selectedRoot.getFirstSelection();

        String temp = selectedRoot.getPassValue();
        String text = selectedRoot.getShowText();
        // Tab 0 by group code: 0 writes the latlng kept by setHotelFilterParams plus the pass
        // value as distance; 1 to 3 write the pass value as latlng with distance "SMART"; any
        // other code changes no params and only sets the event.
        if (currentTab == 0) { // 位置
            // If the group lookup throws, type stays -1 and the default branch runs, so params
            // stay unchanged but the event is still reported.
            try {
                Node node = selectedRoot.getChilds().get(firstSelection);
                firstEventValue = node.getShowText();
                type = node.getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            firstEventKey = "region";
            secondEventKey = "districts";

            switch (type) {
                case 0: // 附近
                    eventName = "filterDistance";

                    LogUtil.logError("commit", "附近");
                    filterParams.latlng = region;
                    try {
                        filterParams.distance = temp;
                        secondEventValue = text;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1: // 行政区
                case 2: // 地铁
                case 3: // 商圈
                    LogUtil.logError("commit", "行政区、地铁、商圈");
                    eventName = "filterDistance";
                    filterParams.latlng = temp;
                    filterParams.distance = "SMART";
                    secondEventValue = text;
                    break;
                default:
                    eventName = "filterDistance";
                    secondEventValue = text;
                    break;
            }
        } else if (currentTab == 1) { // 检索类型
            // hotelType, brandCode and priceRange are all blanked first, so only the one chosen by
            // group code 11, 12 or 13 holds the pass value; any other code leaves all three empty.
            int code = -1;
            try {
                Node node = selectedRoot.getChilds().get(firstSelection);
                firstEventValue = node.getShowText();
                code = node.getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            eventName = "filterType";
            firstEventKey = "typeTitle";
            secondEventKey = "typeName";

            filterParams.hotelType = "";
            filterParams.brandCode = "";
            filterParams.priceRange = "";
            switch (code) {
                case 11: // 星级
                    LogUtil.logError("commit", "星级");
                    filterParams.hotelType = temp;
                    secondEventValue = text;
                    break;

                case 12: // 品牌
                    filterParams.brandCode = temp;
                    LogUtil.logError("commit", "品牌");
                    secondEventValue = text;
                    break;

                case 13: // 价格
                    filterParams.priceRange = temp;
                    LogUtil.logError("commit", "价格");
                    secondEventValue = text;
                    break;

                default:
                    secondEventValue = text;
                    break;
            }
        } else if (currentTab == 2) { // 排序
            // Sort has no group level, so the picked row's pass value goes straight into sort and
            // its text becomes the event value.
            eventName = "filterSort";
            firstEventKey = "sortType";
            LogUtil.logError("commit", "排序");
            filterParams.sort = temp;
            firstEventValue = text;

        }

        LogUtil.logError("commit", "" + temp);
        // onCommit is posted 50 ms later and checks the listener field again when it runs, so a
        // listener cleared in the meantime is not called.
        if (commitListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commitListener != null) {
                        commitListener.onCommit(filterParams);
                    }
                }
            }, 50);

        }

        LogUtil.logError("Event", eventName);
        LogUtil.logError("EventFirstKey", firstEventKey);
        LogUtil.logError("EventFirstValue", firstEventValue);
        LogUtil.logError("EventSecondKey", secondEventKey);
        LogUtil.logError("EventSecondValue", secondEventValue);
        // An event goes out only when a tab branch set eventName, and each key and value pair
        // enters the map only when both parts are non-empty. Example: tab 2 yields filterSort with
        // just sortType, and a failed group lookup on tab 1 drops typeTitle.
        if (!TextUtils.isEmpty(eventName)) {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(firstEventKey) && !TextUtils.isEmpty(firstEventValue)) {
                map.put(firstEventKey, firstEventValue);
            }
            if (!TextUtils.isEmpty(secondEventKey) && !TextUtils.isEmpty(secondEventValue)) {
                map.put(secondEventKey, secondEventValue);
            }
            DFBMobclickAgent.onEventMap(getContext(), eventName, map);
        }
    }

    /**
     * Public way to close the panel; it behaves like a tap outside the lists except that
     * hideRequested is left unchanged.
     */
    public void dismiss() {
        hideContent();
    }

    /**
     * The three title layouts map to tabs 0, 1 and 2, the back view returns from secondPanel to
     * firstListView, and the blank and middle areas close the panel.
     */
    @Override
    public void onClick(View v) {
        int position = -1;
        if (v.getId() == distanceLayout.getId()) {
            position = 0;
            selectTitle(position);
        } else if (v.getId() == typeLayout.getId()) {
            position = 1;
            selectTitle(position);
        } else if (v.getId() == sortLayout.getId()) {
            position = 2;
            selectTitle(position);
        } else if (v.getId() == backFirstView.getId()) {
            switchPanel(2, false);
        } else if (v.getId() == blankView.getId() || v.getId() == middleLayout.getId()) {
            hideContent();
            hideRequested = true;
        }
    }

    /**
     * 数据提交监听
     */
    public interface CommitListener {
        void onCommit(HotelFilterParams hotelFilterParams);
    }

    /**
     * 设置提交监听
     */
    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * 设置筛选过滤模板
     */
    public void setData(List<RootNode> rootNodes) {
        // Stores the roots and, when params and exactly three roots are present, turns param
        // values back into RootNode indexes: hotelType and priceRange into tab 1, distance into
        // tab 0's first group, and sort into tab 2. refreshTitles runs in every case.
        this.rootNodes = rootNodes;

        if (filterParams != null) {
            String hotelType = filterParams.hotelType;
            String priceRange = filterParams.priceRange;


            Node node;
            RootNode root;
            String text = null;
            int firstPosition;
            int secondPosition;
            if (rootNodes != null && rootNodes.size() == 3) {

                // 星级
                if (!TextUtils.isEmpty(hotelType)) {
                    // Looks for the group whose text is 星级, falling back to group 0 when none
                    // matches, then takes the last child whose pass value equals hotelType. If no
                    // child matches, the second index becomes 0 and the title changes only if text
                    // was already set.
                    restoreStar:
                    try {
                        node = rootNodes.get(1);
                        List<Node> firstNodes = node.getChilds();
                        // A missing group skips only this restore (the price one likewise); the
                        // distance step, the sort step and refreshTitles still run.
                        if (ListUtil.isEmpty(firstNodes)) break restoreStar;

                        firstPosition = 0;
                        for (int i = 0; i < firstNodes.size(); i++) {
                            node = firstNodes.get(i);
                            if ("星级".equals(node.getShowText())) {
                                firstPosition = i;
                                break;
                            }
                        }

                        node = firstNodes.get(firstPosition);
                        if (node == null) break restoreStar;
                        List<Node> secondNodes = node.getChilds();
                        if (ListUtil.isEmpty(secondNodes)) break restoreStar;

                        secondPosition = 0;
                        for (int i = 0; i < secondNodes.size(); i++) {
                            node = secondNodes.get(i);
                            if (hotelType.equals(node.getPassValue())) {
                                secondPosition = i;
                                text = node.getShowText();
                            }
                        }


                        rootNodes.get(1).setFirstSelection(firstPosition);
                        rootNodes.get(1).setSecondSelection(secondPosition);

                        if (!TextUtils.isEmpty(text)) {
                            rootNodes.get(1).setShowText(text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 价格
                if (!TextUtils.isEmpty(priceRange)) {
                    // The same search is run for the 价格 group and priceRange. Because it runs
                    // after the star block, tab 1 ends up with the price indexes and text when
                    // both params are set.
                    restorePrice:
                    try {
                        node = rootNodes.get(1);
                        List<Node> firstNodes = node.getChilds();
                        if (ListUtil.isEmpty(firstNodes)) break restorePrice;

                        firstPosition = 0;
                        for (int i = 0; i < firstNodes.size(); i++) {
                            node = firstNodes.get(i);
                            if ("价格".equals(node.getShowText())) {
                                firstPosition = i;
                                break;
                            }
                        }

                        node = firstNodes.get(firstPosition);
                        if (node == null) break restorePrice;
                        List<Node> secondNodes = node.getChilds();
                        if (ListUtil.isEmpty(secondNodes)) break restorePrice;

                        secondPosition = 0;
                        for (int i = 0; i < secondNodes.size(); i++) {
                            node = secondNodes.get(i);
                            if (priceRange.equals(node.getPassValue())) {
                                secondPosition = i;
                                text = node.getShowText();
                            }
                        }


                        rootNodes.get(1).setFirstSelection(firstPosition);
                        rootNodes.get(1).setSecondSelection(secondPosition);

                        if (!TextUtils.isEmpty(text)) {
                            rootNodes.get(1).setShowText(text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // 距离
                String distance = filterParams.distance;
                // Only the first group of tab 0 is searched. The first matching child wins and 0
                // is used when none matches; any exception in the lookup is caught before the
                // setters run, so the stored indexes stay as they were.
                root = rootNodes.get(0);
                try {
                    List<Node> secondNodes = root.getChilds().get(0).getChilds();

                    secondPosition = 0;
                    for (int i = 0; i < secondNodes.size(); i++) {
                        if (distance.equals(secondNodes.get(i).getPassValue())) {
                            secondPosition = i;
                            break;
                        }
                    }

                    root.setFirstSelection(0);
                    root.setSecondSelection(secondPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // 排序
                String sort = filterParams.sort;
                // Tab 2's children are the rows themselves; the first index is set to 0 and the
                // matching row becomes the second index, with 0 when no row matches.
                root = rootNodes.get(2);
                try {
                    List<Node> secondNodes = root.getChilds();

                    secondPosition = 0;
                    for (int i = 0; i < secondNodes.size(); i++) {
                        if (sort.equals(secondNodes.get(i).getPassValue())) {
                            secondPosition = i;
                            break;
                        }
                    }

                    root.setFirstSelection(0);
                    root.setSecondSelection(secondPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        refreshTitles();
    }

    /**
     * 设置过滤后数据请求中需要的参数
     */
    public void setHotelFilterParams(HotelFilterParams filterParams) {
        // region keeps the trimmed latlng seen here. commitFilter writes it back for a code 0
        // pick, so choosing a nearby distance restores this location even after a code 1 to 3 pick
        // replaced latlng.
        this.filterParams = filterParams;

        if (filterParams != null) {
            region = filterParams.latlng.trim();
        }
    }

    /**
     * 选项内容隐藏/显示监听
     */
    public interface OnToggleListener {
        /**
         * 显示时
         */
        void onShow(View hotelFilterView);

        /**
         * 隐藏时
         */
        void onHide(View hotelFilterView);
    }

    /**
     * 设置过滤选择界面内容隐藏/显示变化监听
     */
    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.toggleListener = onToggleListener;
    }

    public void setShowBackground(boolean showBackground) {
        // Read at the end of each show animation, so a change takes effect from the next opening,
        // not on a panel already open.
        this.showBackground = showBackground;
    }
}
