/*
 * Builds a three-tab filter panel driven by a list of RootNode, and opens a tab only when exactly
 * three roots are present. Tabs 0 and 1 show a horizontal row of first-level nodes, a first list
 * with the chosen node's children and a second list for grandchildren. Tab 2 lists its root's
 * children directly. Tapping a leaf stores the chosen first, second and third indexes, the show
 * text and the pass value back into the selected RootNode, which is how a reopened tab restores
 * its highlights. commitFilter then fills a DistanceFilterParams for tab 0, posts it to the
 * CommitListener and hides the panel.
 */
package com.garveno.hotel.endroom.common.view;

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
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.hotel.view.filterview.FilterListViewAdapter;
import com.garveno.hotel.hourroom.hotel.view.filterview.Node;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;
import com.garveno.hotel.hourroom.hotel.view.filterview.SelectedLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：定点筛选rootNode
 */
public class EndRoomFilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Index of the open tab, or -1 when none is open. onTitleClicked ignores the index that is
     * already open, and hideContainer resets this to -1 so the same tab can open again.
     */
    private int selectedTitleIndex = -1;
    /**
     * Two dp in pixels, the base step for the cell padding in populateHorizontalGroup.
     */
    private int unit;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private Animation leftInAnimation;
    private Animation leftOutAnimation;
    private Animation rightInAnimation;
    private Animation rightOutAnimation;
    SelectedLinearLayout titleLayout;
    TextView distanceText;
    TextView typeText;
    TextView sortText;
    View distanceLayout;
    View typeLayout;
    View sortLayout;

    View contentLayout;
    View middleContentLayout;
    SelectedLinearLayout horizontalGroup;
    ViewGroup secondLayout;
    ListView firstListView;
    ListView secondListView;

    TextView secondTitle;
    View backFirst;
    View blank;

    FilterListViewAdapter firstAdapter;
    FilterListViewAdapter secondAdapter;

    /**
     * firstItems and secondItems are the very lists handed to the two adapters. They are refilled
     * in place with clear and addAll followed by notifyDataSetChanged, and assigning new lists
     * would leave the adapters showing the old ones.
     */
    List<Node> firstNodes;
    List<Node> firstItems;
    List<Node> secondItems;

    private CommitListener commitListener;

    public EndRoomFilterView(Context context) {
        this(context, null);
    }

    public EndRoomFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = DensityUtil.dp2px(context, 2);
        // One DistanceFilterParams is created here and reused: every commit overwrites its fields
        // and delivers this same instance.
        resultParams = new DistanceFilterParams();
        // Views must exist before listeners are bound to them and before the animation callbacks
        // touch contentLayout.
        initViews();
        bindListeners();
        initAnimations();
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_view_show);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_view_dismiss);
        leftInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_right_out);
        // The content area stays transparent while the show animation runs and gets the black50
        // background only once it ends.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                contentLayout.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentLayout.setBackgroundResource(R.color.black50);
            }
        });
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                contentLayout.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentLayout.setVisibility(View.GONE);
                hidden = false;
            }
        });
    }

    /**
     * 点击title，显示相应panel
     *
     * @param index
     */
    private void onTitleClicked(int index) {

        // Requires rootNodes to hold exactly three entries and the index to differ from the open
        // tab. The container and title highlight are shown before the root's children are checked,
        // so a root that is null or has no children leaves an empty panel open. For tabs 0 and 1,
        // a saved state such as first 1, second 2, third 0 selects row entry 1 and highlights
        // position 2. Replaying a click at position 2 then opens the second list with entry 0
        // highlighted.
        LogUtil.logDebug("HotelFilterView", "onTitleItemClick" + index);
        postInvalidate();
        if (!ListUtil.isEmpty(rootNodes) && rootNodes.size() == 3 &&
                selectedTitleIndex != index) {
            selectedTitleIndex = index;
            showContainer();
            titleLayout.setSelection(index);
            selectedRoot = rootNodes.get(index);
            if (selectedRoot == null || ListUtil.isEmpty(selectedRoot.getChilds())) {
                return;
            }
            if (index == 0 || index == 1) {
                //前两个标题使用三级列表
                populateHorizontalGroup(selectedRoot.getChilds());
                // A negative saved first selection falls back to the first row entry.
                int firstSelection = 0;
                if(selectedRoot.getFirstSelection() > -1 ){
                    firstSelection = selectedRoot.getFirstSelection();
                }
                if(firstSelection < selectedRoot.getChilds().size()){
                    Node firstChild = selectedRoot.getChilds().get(firstSelection);
                    onRadioItemSelected(firstSelection,firstChild);

                    //第二个集合的第一个对象的子对象
                    if(firstChild != null && !ListUtil.isEmpty(firstChild.getChilds())){
                        int secondSelection = selectedRoot.getSecondSelection();
                        int thirdSecectoin = selectedRoot.getThirdSelection();
                        Node secondFirstNode = firstChild.getChilds().get(0);
                        // The replay is attempted only when both deeper indexes were saved and the
                        // first entry of that level has children. Any exception from the simulated
                        // click is printed and swallowed.
                        if(thirdSecectoin > -1 && secondSelection > -1 && !ListUtil.isEmpty(secondFirstNode.getChilds())){
                            //模拟二级点击
                            try {
                                firstListView.performItemClick(firstListView,secondSelection,-1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }else{
                // Tab 2 has no row: the first list shows the root's children directly. The saved
                // second selection is highlighted only when it lies inside the list; otherwise the
                // highlight is cleared and the list scrolls to the top.
                horizontalGroup.setVisibility(View.GONE);
                if(firstListView.getVisibility() != View.VISIBLE){
                    firstListView.setVisibility(View.VISIBLE);
                    secondLayout.setVisibility(View.GONE);
                }
                firstItems.clear();
                firstItems.addAll(selectedRoot.getChilds());
                firstAdapter.notifyDataSetChanged();
                int selection = selectedRoot.getSecondSelection();
                if(selection > -1 && selection < firstItems.size()){
                    firstAdapter.setSelectedPosition(selection);
                    firstListView.setSelection(selection);
                }else{
                    firstAdapter.clearSelection();
                    firstListView.setSelection(0);
                }
            }
        }
    }

    /**
     * Does nothing when the position is already the row's selection. Otherwise it returns from the
     * second list to the first and refills the first list with the node's children. The saved
     * second selection is highlighted only when the saved first selection equals this position, so
     * switching to another row entry shows an unhighlighted list.
     */
    private void onRadioItemSelected(int position,Node node) {
        if(position != horizontalGroup.getSelected()) {
            horizontalGroup.setSelection(position);
            if(firstListView.getVisibility() != View.VISIBLE){
                firstListView.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.GONE);
            }
            firstItems.clear();
            firstItems.addAll(node.getChilds());
            firstAdapter.notifyDataSetChanged();
            int selection = selectedRoot.getSecondSelection();
            LogUtil.logDebug("onRadioItemClick","FirstSelection" + selectedRoot.getFirstSelection());
            LogUtil.logDebug("onRadioItemClick","position" + position);
            LogUtil.logDebug("onRadioItemClick","secondSelection" + selection);
            if(selectedRoot.getFirstSelection() == position && selection > -1 ){
                firstAdapter.setSelectedPosition(selection);
                firstListView.setSelection(selection);
            }else{
                // The highlight is cleared and the list scrolled to the top only when the new list
                // is not empty.
                if(firstItems.size() > 0){
                    firstAdapter.clearSelection();
                    firstListView.setSelection(0);
                }
            }
        }
    }

    /**
     * 切换筛选panel
     *
     * @param panel
     * @param enableAnim 是否启用动画
     */
    private void switchPanel(int panel, boolean enableAnim) {
        // Panel 1 moves forward to the second list and panel 2 moves back to the first list; any
        // other value changes nothing. The incoming view is made visible before its animation
        // starts, and the outgoing one is hidden after its animation is started.
        switch (panel) {
            case 1:
                if (enableAnim) {
                    firstListView.startAnimation(leftOutAnimation);
                }
                secondLayout.setVisibility(View.VISIBLE);
                if (enableAnim) {
                    secondLayout.startAnimation(rightInAnimation);
                }
                firstListView.setVisibility(View.GONE);
                break;
            case 2:
                if (enableAnim) {
                    secondLayout.startAnimation(rightOutAnimation);
                }
                firstListView.setVisibility(View.VISIBLE);
                if (enableAnim) {
                    firstListView.startAnimation(leftInAnimation);
                }
                secondLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void populateHorizontalGroup(List<Node> nodes) {
        // Rebuilds the row from scratch, one cell per node. Each cell has zero width and weight 1,
        // so the nodes split the width evenly.
        if (horizontalGroup == null || ListUtil.isEmpty(nodes)) {
            horizontalGroup.setVisibility(View.GONE);
        } else {
            horizontalGroup.setVisibility(View.VISIBLE);
            horizontalGroup.removeAllViews();
            horizontalGroup.clearSelection();
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < nodes.size(); i++) {
                final Node node = nodes.get(i);
                LinearLayout linearLayout = new LinearLayout(getContext());
                TextView textView = new TextView(getContext());
                textView.setText(node.getShowText());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_text_filter_view_selector));
                // The top padding is computed as unit / 2 * 3 in integer order: a unit of 6 gives
                // 9, but a unit of 5 gives 2 * 3 = 6, not 7. The sides get 5 units and the bottom
                // 2 units.
                textView.setPadding(unit * 5, unit / 2 * 3, unit * 5, unit * 2);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.bg_filter_view_yellow_selector);
                linearLayout.addView(textView);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setLayoutParams(layoutParams);
                horizontalGroup.addView(linearLayout);
                // Copies the loop index into a final local so each click listener keeps its own
                // position and node.
                final int position = i;
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRadioItemSelected(position, node);
                    }
                });
            }
        }
    }

    private void initViews() {
        // Inflates the layout straight into this LinearLayout, so the lookups below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_endroom_filter, this);
        titleLayout = (SelectedLinearLayout) findViewById(R.id.layout_title);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        typeText = (TextView) findViewById(R.id.tv_type);
        sortText = (TextView) findViewById(R.id.tv_sort);
        distanceLayout = findViewById(R.id.layout_distance);
        typeLayout = findViewById(R.id.layout_type);
        sortLayout = findViewById(R.id.layout_sort);
        contentLayout = findViewById(R.id.layout_content);
        middleContentLayout = findViewById(R.id.layout_middle_content);
        horizontalGroup = (SelectedLinearLayout) findViewById(R.id.rg_horizontal);
        secondLayout = (ViewGroup) findViewById(R.id.ll_second);
        firstListView = (ListView) findViewById(R.id.listView01);
        secondListView = (ListView) findViewById(R.id.listView02);
        secondTitle = (TextView) findViewById(R.id.tv_second_title);
        backFirst = findViewById(R.id.back_first);
        blank = findViewById(R.id.blank);

        firstNodes = new ArrayList<>();
        firstItems = new ArrayList<>();
        secondItems = new ArrayList<>();

        firstAdapter = new FilterListViewAdapter(getContext(), firstItems);
        secondAdapter = new FilterListViewAdapter(getContext(), secondItems);
        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
    }

    /**
     * This view's onClick handles the three titles, the back button and the two areas that close
     * the panel. Each list gets its own item listener.
     */
    private void bindListeners() {
        distanceLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        backFirst.setOnClickListener(this);
        middleContentLayout.setOnClickListener(this);
        blank.setOnClickListener(this);
        firstListView.setOnItemClickListener(new FirstItemClickListener());
        secondListView.setOnItemClickListener(new SecondItemClickListener());
    }


    private void showContainer() {
        if (contentLayout.getVisibility() != VISIBLE) {
            contentLayout.setVisibility(VISIBLE);
            middleContentLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The panel is hidden, so showContainer shows it again. Resetting the index lets the same
     * title open again.
     */
    private void hideContainer() {
        if (contentLayout.getVisibility() == VISIBLE) {
            middleContentLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            selectedTitleIndex = -1;
            titleLayout.clearSelection();
        }
    }

    /**
     * Handles taps in the first list. A leaf commits at once with the third selection set to -1. A
     * node with children marks its position as checked, opens the second list and highlights the
     * saved third selection only when the saved first and second selections match the current row
     * entry and this position.
     */
    class FirstItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Node node = (Node) parent.getAdapter().getItem(position);
            if(node != null){
                if(ListUtil.isEmpty(node.getChilds())){
                    //第二列表

                    selectedRoot.setFirstSelection(horizontalGroup.getSelected());
                    // Selections and text are written to the root before commitFilter, which reads
                    // them back from selectedRoot.
                    selectedRoot.setSecondSelection(position);
                    selectedRoot.setThirdSelection(-1);

                    selectedRoot.setShowText(node.getShowText());
                    selectedRoot.setPassValue(node.getPassValue());
                    commitFilter();
                    // Hiding must come after the commit, because hideContainer resets
                    // selectedTitleIndex, which commitFilter uses to pick tab 0.
                    hideContainer();
                }else{
                    //第三集列表
                    firstListView.setItemChecked(position,true);
                    switchPanel(1,false);
                    secondTitle.setText(node.getShowText());
                    secondItems.clear();
                    secondItems.addAll(node.getChilds());
                    secondAdapter.notifyDataSetChanged();
                    int firstSel = selectedRoot.getFirstSelection();
                    int secondSel = selectedRoot.getSecondSelection();
                    int thirdSel = selectedRoot.getThirdSelection();
                    if(thirdSel > -1 && firstSel == horizontalGroup.getSelected() &&
                            secondSel == position){
                        secondAdapter.setSelectedPosition(thirdSel);
                        secondListView.setSelection(thirdSel);
                    }else{
                        secondAdapter.clearSelection();
                        secondListView.setSelection(0);
                    }
                }
            }
        }
    }

    /**
     * Only leaf nodes in the second list act. The first and second indexes come from the row's
     * current selection and the position checked in the first list.
     */
    class SecondItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Node node = (Node) parent.getAdapter().getItem(position);
            if (node != null && ListUtil.isEmpty(node.getChilds())) {
                //第三集列表
                selectedRoot.setFirstSelection(horizontalGroup.getSelected());
                selectedRoot.setSecondSelection(firstListView.getCheckedItemPosition());
                selectedRoot.setThirdSelection(position);

                selectedRoot.setShowText(node.getShowText());
                selectedRoot.setPassValue(node.getPassValue());
                commitFilter();
                hideContainer();
            }
        }
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public interface CommitListener {
        void onFilterCommit(DistanceFilterParams params);
    }

    private DistanceFilterParams resultParams;
    /**
     * Trimmed latlng taken from the HotelFilterParams, used as the location for the code-0 choice.
     */
    private String cityCode;

    private List<RootNode> rootNodes;
    private RootNode selectedRoot;
    private HotelFilterParams filterParams;

    /**
     * Returns without notifying anyone until both a root is selected and filter params have been
     * set. resultParams is rewritten only while tab 0 is open. For tabs 1 and 2 the listener gets
     * the instance unchanged from the last tab-0 commit, or its initial values.
     */
    private void commitFilter() {
        if (selectedRoot == null || filterParams == null) {
            return;
        }
        String passValue = "";
        String showText ="";
        int first = selectedRoot.getFirstSelection();
        String eventName ="";
        String event1Key = "";
        String event1Value = "";
        String event2Key = "";
        String event2Value = "";
        passValue = selectedRoot.getPassValue();
        showText = selectedRoot.getShowText();
        if(selectedTitleIndex == 0){
            Node node = null;
            try {
                // The first-level node is the row entry at the saved first selection. Its show
                // text becomes the first event value, and its code picks the branch below.
                node = selectedRoot.getChilds().get(first);
                event1Value =node.getShowText();
            }catch (Exception e){
                e.printStackTrace();
            }
            switch (node.getCode()) {
                // Code 0 sends type 1 with cityCode as the location and the leaf's pass value as
                // the distance.
                case 0:
                    LogUtil.logDebug("commit","附近");
                    //附近
                    resultParams.latlng = cityCode;
                    resultParams.type = 1;
                    resultParams.showText = showText;
                    try {
                        resultParams.distance = passValue;
                        event2Value = showText;
                        event2Key = "districts";
                        event1Key = "region";
                        eventName = "filterDistance";
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        event2Value = showText;
                        event2Key = "districts";
                        event1Key = "region";
                        eventName = "filterDistance";
                    }
                    break;
                // Codes 1 to 3 send type 2 with the leaf's pass value as the location and the
                // distance fixed to "SMART". Other codes leave resultParams untouched but still
                // set the event fields.
                case 1:
                case 2:
                case 3:
                    LogUtil.logDebug("commit","行政区、地铁、商圈");
                    resultParams.type = 2;
                    resultParams.showText = showText;
                    resultParams.latlng = passValue;
                    resultParams.distance = "SMART";
                    event2Value = showText;
                    event2Key = "districts";
                    event1Key = "region";
                    eventName = "filterDistance";
                    break;
                default:
                    event2Value = showText;
                    event2Key = "districts";
                    event1Key = "region";
                    eventName = "filterDistance";
            }
        }
        LogUtil.logDebug("commit",""+passValue);

        if (commitListener != null) {
            // Delivery is posted 50 ms later on this view, and the listener is read again when the
            // runnable runs.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commitListener != null) {
                        commitListener.onFilterCommit(resultParams);
                    }
                }
            }, 50);
        }
        LogUtil.logDebug("Event",eventName);
        LogUtil.logDebug("EventFirstKey",event1Key);
        LogUtil.logDebug("EventFirstValue",event1Value);
        LogUtil.logDebug("EventSecondKey",event2Key);
        LogUtil.logDebug("EventSecondValue",event2Value);
        // An event is sent only when eventName is set, which happens only for tab 0. For example,
        // a code-2 choice sends "filterDistance" with region mapped to the first-level text and
        // districts mapped to the leaf text. Pairs with an empty key or value are left out of the
        // map.
        if(!TextUtils.isEmpty(eventName)){
            HashMap<String,String> valueMap = new HashMap();
            if(!TextUtils.isEmpty(event1Key) && !TextUtils.isEmpty(event1Value)){
                valueMap.put(event1Key,event1Value);
            }
            if(!TextUtils.isEmpty(event2Key) && !TextUtils.isEmpty(event2Value)){
                valueMap.put(event2Key,event2Value);
            }
            DFBMobclickAgent.onEventMap(getContext(),eventName,valueMap);
        }
    }

    /**
     * Matches the clicked view's id against each bound view. The back button returns to the first
     * list without animation, and both the blank area and the middle content close the panel.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == distanceLayout.getId()) {
            onTitleClicked(0);
        } else if (id == typeLayout.getId()) {
            onTitleClicked(1);
        } else if (id == sortLayout.getId()) {
            onTitleClicked(2);
        } else if (id == backFirst.getId()) {
            switchPanel(2, false);
        } else if (id == blank.getId()) {
            hideContainer();
            hidden = true;
        } else if(id == middleContentLayout.getId()){
            hideContainer();
            hidden = true;
        }
    }

    /**
     * Stores the roots and immediately opens tab 0. Because of the guard in onTitleClicked,
     * calling this again while tab 0 is open leaves the panel as it is.
     */
    public void setData(List<RootNode> rootNodes) {
        this.rootNodes = rootNodes;
        onTitleClicked(0);
    }

    /**
     * A null argument keeps the previous cityCode, and commitFilter then returns early because
     * filterParams is null.
     */
    public void setHotelFilterParams(HotelFilterParams hotelFilterParams) {
        filterParams = hotelFilterParams;
        if (filterParams != null) {
            cityCode = filterParams.latlng.trim();
        }
    }

    private boolean hidden;
}
