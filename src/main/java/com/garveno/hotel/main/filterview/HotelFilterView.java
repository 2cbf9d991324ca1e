/*
 * A bar of three tabs that opens a dimmed panel of cascading choices and writes the picked value
 * into a shared HotelFilterParams. setHotelFilterParams followed by setData seed the params and
 * the three RootNodes and restore saved positions into each root. A tab click goes through onClick
 * to selectRootTab, which fills the group strip and the first-level list from that root's tree.
 * The item click listeners store the chosen indices, text and pass value on selectedRoot, then
 * call commitFilter, hideMask and refreshRootTabs in that order. commitFilter maps the tab index
 * and group index onto params fields and posts the listener call.
 */
package com.garveno.hotel.main.filterview;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.main.model.entity.HotelFilterParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Loaded once. Only the two mask animations get listeners, which swap the mask background and
     * hide the mask when the fade-out ends.
     */
    private Animation maskFadeInAnim, maskFadeOutAnim, listEnterAnim, listExitAnim, gridEnterAnim, gridExitAnim;

    /**
     * Package-private so the helper listener classes in this package can read and change these
     * views and the state below.
     */
    SelectedLinearLayout rootTabs;
    TextView firstTabText;
    TextView secondTabText;
    TextView thirdTabText;
    View firstTabView;
    View secondTabView;
    View thirdTabView;
    View maskView;
    View dimView;
    SelectedLinearLayout firstLevelLayout;
    ViewGroup secondLevelContainer;
    ListView firstLevelList;
    ListView secondLevelList;

    TextView selectedTitleView;
    View closeView;
    View overlayView;
    /**
     * Methods that read these roots act only when there are exactly three. commitFilter treats
     * index 0 as location and distance, 1 as hotel type, brand or price, and 2 as sort.
     */
    private List<RootNode> rootNodes;
    HotelFilterParams filterParams;
    /**
     * Pixel size of 2dp, used as the unit for the strip cell padding.
     */
    private int dpUnit;
    /**
     * Index of the open tab, or -1 when the panel is closed. commitFilter picks its mapping from
     * this value.
     */
    private int selectedIndex = -1;

    /**
     * Root of the open tab; the click listeners write the chosen indices, text and pass value into
     * it.
     */
    RootNode selectedRoot;
    List<Node> cachedNodes;
    /**
     * Backing lists owned by the two adapters. Their contents are replaced in place and then
     * notifyDataSetChanged is called, so the lists must never be reassigned.
     */
    List<Node> firstLevelNodes;
    List<Node> secondLevelNodes;

    NodeAdapter firstLevelAdapter;

    NodeAdapter secondLevelAdapter;


    OnCommitListener commitListener;
    private String areaName;
    /**
     * Set when the dim area is tapped, and cleared by MaskHideAnimationListener when the fade-out
     * ends.
     */
    boolean dismissing;


    public void setCommitListener(OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }


    public HotelFilterView(Context context) {
        this(context, null);
    }

    public HotelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DensityUtil converts 2dp to pixels for the current screen density.
        dpUnit = DensityUtil.dp2px(context, 2.0F);
        // Views must be inflated before listeners are bound and before the animation listeners
        // reference maskView.
        initViews();
        bindListeners();
        initAnimations();
    }

    private void initAnimations() {
        maskFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show);
        maskFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide);
        listEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hfv_list_enter);
        listExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hfv_list_exit);
        gridEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hfv_grid_enter);
        gridExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hfv_grid_exit);

        maskFadeInAnim.setAnimationListener(new MaskBackgroundAnimationListener(this));
        maskFadeOutAnim.setAnimationListener(new MaskHideAnimationListener(this));
    }

    private void selectRootTab(int context) {
        // Does nothing unless exactly three roots are set.
        if (!ListUtil.isEmpty(rootNodes) && rootNodes.size() == 3) {
            // Tapping the tab that is already open closes the panel instead.
            if (selectedIndex != context) {
                selectedIndex = context;
                showMask();
                rootTabs.setSelection(context);
                selectedRoot = rootNodes.get(context);
                if (selectedRoot != null && !ListUtil.isEmpty(selectedRoot.getChilds())) {
                    // Tabs 0 and 1 show their groups as a strip above the list; tab 2 lists the
                    // root's children directly.
                    if (context == 0 || context == 1) {
                        populateFirstLevel(selectedRoot.getChilds());
                        // Opens on the saved group, or on group 0 when none is saved.
                        int position = 0;
                        if (selectedRoot.getFirstSelection() > -1) {
                            position = selectedRoot.getFirstSelection();
                        }
                        if (position < selectedRoot.getChilds().size()) {
                            Node subNode = selectedRoot.getChilds().get(position);
                            // populateFirstLevel cleared the strip selection, so getSelected
                            // returns -1 here and this call always rebuilds the list.
                            onFirstLevelItemSelected(position, subNode);
                            if (subNode != null && !ListUtil.isEmpty(subNode.getChilds())) {
                                int firstPosition = selectedRoot.getSecondSelection();
                                int secondPosition = selectedRoot.getThirdSelection();
                                // Whether the group has a third level is judged only from its
                                // first item.
                                Node grandSonNode = subNode.getChilds().get(0);
                                if (secondPosition > -1 && firstPosition > -1) {
                                    if (!ListUtil.isEmpty(grandSonNode.getChilds())) {
                                        try {
                                            // Replays a click on the saved row so
                                            // FirstLevelItemClickListener reopens the second-level
                                            // panel and restores the saved third-level row.
                                            firstLevelList.performItemClick(firstLevelList, firstPosition, -1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Tab 2 has no group strip. The list goes back to the flat view if the
                        // second-level panel was showing.
                        firstLevelLayout.setVisibility(GONE);
                        if (firstLevelList.getVisibility() != VISIBLE) {
                            firstLevelList.setVisibility(VISIBLE);
                            secondLevelContainer.setVisibility(GONE);
                        }
                        Node subRoot = selectedRoot;
                        firstLevelNodes.clear();
                        firstLevelNodes.addAll(subRoot.getChilds());
                        firstLevelAdapter.notifyDataSetChanged();
                        // Here secondSelection indexes the flat list; an out-of-range or -1 value
                        // clears the highlight.
                        int secondPosition = selectedRoot.getSecondSelection();
                        if (secondPosition > -1 && secondPosition < firstLevelNodes.size()) {
                            firstLevelAdapter.setSelectedPosition(secondPosition);
                            firstLevelList.setSelection(secondPosition);
                        } else {
                            firstLevelAdapter.clearSelection();
                            firstLevelList.setSelection(0);
                        }
                    }
                }
            } else {
                hideMask();
            }
        }
    }

    private void onFirstLevelItemSelected(final int position, final Node node) {
        // Tapping the group that is already selected changes nothing.
        if (position != firstLevelLayout.getSelected()) {
            firstLevelLayout.setSelection(position);
            // Returns from the second-level panel to the first-level list when another group is
            // chosen.
            if (firstLevelList.getVisibility() != VISIBLE) {
                firstLevelList.setVisibility(VISIBLE);
                secondLevelContainer.setVisibility(GONE);
            }
            firstLevelNodes.clear();
            firstLevelNodes.addAll(node.getChilds());
            firstLevelAdapter.notifyDataSetChanged();
            int secondPosition = selectedRoot.getSecondSelection();
            LogUtil.logError("onRadioItemClick", "FirstSelection" + selectedRoot.getFirstSelection());
            LogUtil.logError("onRadioItemClick", "position" + position);
            LogUtil.logError("onRadioItemClick", "secondSelection" + secondPosition);
            // The saved row is highlighted only in the saved group. For example, with
            // firstSelection 1 and secondSelection 3, tapping group 0 clears the highlight and
            // scrolls to the top.
            if (selectedRoot.getFirstSelection() == position && secondPosition > -1) {
                firstLevelAdapter.setSelectedPosition(secondPosition);
                firstLevelList.setSelection(secondPosition);
            } else {
                // An empty group leaves the adapter selection and scroll position untouched.
                if (firstLevelNodes.size() > 0) {
                    firstLevelAdapter.clearSelection();
                    firstLevelList.setSelection(0);
                }
            }
        }
    }

    // status 1：切换到二级列表；status 2：返回一级列表
    void switchLevelPanel(int status, boolean animate) {
        // When animating, the outgoing view starts its exit animation before it is set to GONE. A
        // status other than 1 or 2 changes nothing.
        switch (status) {
            case 1:
                if (animate) {
                    firstLevelList.startAnimation(listExitAnim);
                }
                secondLevelContainer.setVisibility(VISIBLE);
                if (animate) {
                    secondLevelContainer.startAnimation(gridEnterAnim);
                }
                firstLevelList.setVisibility(GONE);
                break;
            case 2:
                if (animate) {
                    secondLevelContainer.startAnimation(gridExitAnim);
                }
                firstLevelList.setVisibility(VISIBLE);
                if (animate) {
                    firstLevelList.startAnimation(listEnterAnim);
                }
                secondLevelContainer.setVisibility(GONE);
                break;
        }
    }


    private void populateFirstLevel(List<Node> groups) {
        if (firstLevelLayout != null && !ListUtil.isEmpty(groups)) {
            firstLevelLayout.setVisibility(VISIBLE);
            firstLevelLayout.removeAllViews();
            // Clearing leaves getSelected at -1, which forces the first onFirstLevelItemSelected
            // call to run.
            firstLevelLayout.clearSelection();
            // Zero width with weight 1 gives every group cell an equal share of the strip; all
            // cells share this single params object.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < groups.size(); i++) {
                final int position = i;
                final Node node = groups.get(i);
                LinearLayout parent = new LinearLayout(getContext());
                TextView textView = new TextView(getContext());
                textView.setText(node.getShowText());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.hfv_item_first_root_color));
                // If dpUnit is 6, the padding is 30 on the left and right, 6 / 2 * 3 = 9 on top
                // and 12 at the bottom, using integer division.
                textView.setPadding(5 * dpUnit, dpUnit / 2 * 3, 5 * dpUnit, 2 * dpUnit);
                textView.setSingleLine(true);

                textView.setBackgroundResource(R.drawable.hfv_top_root_tab_item);
                // The wrapper lets SelectedLinearLayout.setSelection mark both the cell and its
                // TextView selected, so the color state list and background react.
                parent.addView(textView);
                parent.setGravity(Gravity.CENTER);
                parent.setLayoutParams(params);
                firstLevelLayout.addView(parent);
                parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFirstLevelItemSelected(position, node);
                    }
                });

            }

        } else {
            // With no groups, the strip is hidden.
            firstLevelLayout.setVisibility(GONE);
        }
    }


    private void initViews() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.hfv_layout, this);
        rootTabs = (SelectedLinearLayout) findViewById(R.id.additionalRootTabs);
        firstTabText = (TextView) findViewById(R.id.firstRootNameText);
        secondTabText = (TextView) findViewById(R.id.secondRootNameText);
        thirdTabText = (TextView) findViewById(R.id.thirdRootNameText);
        firstTabView = findViewById(R.id.firstRootItem);
        secondTabView = findViewById(R.id.secondRootItem);
        thirdTabView = findViewById(R.id.thirdRootItem);
        maskView = findViewById(R.id.selectItemParent);
        dimView = findViewById(R.id.selectItemDimParent);
        firstLevelLayout = (SelectedLinearLayout) findViewById(R.id.selectItemGlobalRoot);
        secondLevelContainer = (ViewGroup) findViewById(R.id.selectItemLocationParent);
        firstLevelList = (ListView) findViewById(R.id.selectItemLocationList);
        secondLevelList = (ListView) findViewById(R.id.secondLevelItemList);
        selectedTitleView = (TextView) findViewById(R.id.selectedRootName);
        closeView = findViewById(R.id.ibCloseSecondMenu);
        overlayView = findViewById(R.id.selectItemDimBottom);

        // The adapters keep references to these same lists, so later in-place edits show up after
        // notifyDataSetChanged.
        cachedNodes = new ArrayList<>();
        firstLevelNodes = new ArrayList<>();
        secondLevelNodes = new ArrayList<>();
        firstLevelAdapter = new NodeAdapter(context, firstLevelNodes);
        secondLevelAdapter = new NodeAdapter(context, secondLevelNodes);
        firstLevelList.setAdapter(firstLevelAdapter);
        secondLevelList.setAdapter(secondLevelAdapter);
    }


    private void bindListeners() {
        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);
        thirdTabView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        dimView.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        // Item clicks go to helper classes that share this view's fields; tab, close and dim
        // clicks come to onClick.
        firstLevelList.setOnItemClickListener(new FirstLevelItemClickListener(this));
        secondLevelList.setOnItemClickListener(new SecondLevelItemClickListener(this));
    }

    /**
     * Copies each root's showText onto its tab. The click listeners overwrite that text with the
     * chosen item's text, so the tab shows the current choice.
     */
    final void refreshRootTabs() {
        if (!ListUtil.isEmpty(rootNodes) && rootNodes.size() == 3) {
            if (rootTabs.getVisibility() != VISIBLE) {
                rootTabs.setVisibility(VISIBLE);
            }
            firstTabText.setText(rootNodes.get(0).getShowText());
            secondTabText.setText(rootNodes.get(1).getShowText());
            thirdTabText.setText(rootNodes.get(2).getShowText());
        }
    }

    private void showMask() {
        if (maskView.getVisibility() != VISIBLE) {
            maskView.setVisibility(VISIBLE);
            // The fade-in listener keeps the mask transparent while it runs and applies the
            // overlay color when it ends.
            dimView.startAnimation(maskFadeInAnim);
            dimView.setVisibility(VISIBLE);
        }

    }

    final void hideMask() {
        if (maskView.getVisibility() == VISIBLE) {
            // maskView stays visible until the fade-out ends; MaskHideAnimationListener then hides
            // it.
            dimView.startAnimation(maskFadeOutAnim);
            dimView.setVisibility(GONE);
            // Resetting the index lets the next tap on any tab reopen the panel. Because
            // commitFilter reads this index, callers must commit before hiding.
            selectedIndex = -1;
            rootTabs.clearSelection();
        }
    }

    /**
     * 根据当前选中的筛选条件更新过滤参数，通知提交监听并上报统计事件
     */
    final void commitFilter() {
        if (selectedRoot != null && filterParams != null) {
            String showText = selectedRoot.getShowText();
            int firstSelection = selectedRoot.getFirstSelection();
            String passValue = selectedRoot.getPassValue();

            String eventContent = "";
            String umKey = "";
            String umValue = "";
            String umContentKey = "";
            String eventParent = "";

            // Tab 0: location and distance.
            if (selectedIndex == 0) {
                eventParent = "filterDistance";
                umKey = "region";
                try {
                    // umValue takes the chosen group's text; if firstSelection is out of range, it
                    // stays empty.
                    umValue = (selectedRoot.getChilds().get(firstSelection).getShowText());
                } catch (Exception e) {
                    umValue = "";
                    e.printStackTrace();
                }
                // Group 0 writes back areaName, the latlng captured in setHotelFilterParams. If
                // another group earlier overwrote latlng with its pass value, choosing from group
                // 0 restores the captured value.
                if (firstSelection == 0) {
                    LogUtil.logError("commit", "附近");
                    filterParams.latlng = areaName;
                    try {
                        filterParams.distance = passValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.logError("commit", "行政区、地铁、商圈");
                    filterParams.latlng = passValue;
                    filterParams.distance = "SMART";
                }
                eventContent = showText;
                umContentKey = "districts";
            } else if (selectedIndex == 1) {
                eventParent = "filterType";
                umKey = "typeTitle";
                try {
                    umValue = (selectedRoot.getChilds().get(firstSelection).getShowText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All three type fields are cleared so only one type criterion is ever sent.
                filterParams.hotelType = "";
                filterParams.brandCode = "";
                filterParams.priceRange = "";
                // Group indices 0, 1 and 2 map to hotelType, brandCode and priceRange. Any other
                // group leaves all three empty.
                if (firstSelection == 0) {
                    LogUtil.logError("commit", "星级");
                    filterParams.hotelType = passValue;
                } else if (firstSelection == 1) {
                    filterParams.brandCode = passValue;
                    LogUtil.logError("commit", "品牌");
                } else if (firstSelection == 2) {
                    filterParams.priceRange = passValue;
                    LogUtil.logError("commit", "价格");
                }
                eventContent = showText;
                umContentKey = "typeName";
            } else if (selectedIndex == 2) {
                // Sort uses the root's new showText as the value and sets no content key, so only
                // sortType is tracked.
                eventParent = "filterSort";
                LogUtil.logError("commit", "排序");
                filterParams.sort = passValue;
                umValue = showText;
                umKey = "sortType";
            }


            LogUtil.logError("commit", passValue + "");
            if (commitListener != null) {
                // The listener is posted 50 ms later. The runnable reads filterParams when it
                // runs, so the listener receives this same params object.
                postDelayed(new CommitRunnable(this), 50);
            }
            LogUtil.logError("Event", eventParent);
            LogUtil.logError("EventFirstKey", umKey);
            LogUtil.logError("EventFirstValue", umValue);
            LogUtil.logError("EventSecondKey", umContentKey);
            LogUtil.logError("EventSecondValue", eventContent);
            // eventParent stays empty when selectedIndex is outside 0 to 2 (for example -1 after
            // hideMask), so no event is tracked.
            if(!TextUtils.isEmpty(eventParent)){
                HashMap<String, String> umParams = new HashMap<>();
                // A pair is added only when both key and value are non-empty. A failed group
                // lookup therefore drops region or typeTitle but keeps the content pair.
                if(!TextUtils.isEmpty(umKey) && !TextUtils.isEmpty(umValue)) {
                    umParams.put(umKey, umValue);
                }
                if(!TextUtils.isEmpty(umContentKey) && !TextUtils.isEmpty(eventContent)) {
                    umParams.put(umContentKey, eventContent);
                }
                EventTracker.trackEventWithParams(getContext(), eventParent, umParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by id against the six views bound in bindListeners.
        int id = v.getId();
        if (id == firstTabView.getId()) {
            selectRootTab(0);
        } else if (id == secondTabView.getId()) {
            selectRootTab(1);
        } else if (id == thirdTabView.getId()) {
            selectRootTab(2);
        } else if (id == closeView.getId()) {
            // Close returns from the second-level panel to the first-level list without animation.
            switchLevelPanel(2, false);
        } else if (id == overlayView.getId() || id == dimView.getId()) {
            hideMask();
            // Marks a dim-area dismissal that is in progress until the fade-out ends.
            dismissing = true;
        }
    }

    public void setData(List<RootNode> rootNodes) {
        this.rootNodes = rootNodes;
        // Selections are restored only when params are already set, so setHotelFilterParams must
        // be called before setData.
        if (filterParams != null) {
            String hotelType = filterParams.hotelType;
            String text = null;
            if (rootNodes != null && rootNodes.size() == 3) {//根据过滤参数恢复各筛选项的选中位置
                // The label is on the try statement itself; break restoreType jumps past it to the
                // distance restore.
                restoreType:
                try {
                    RootNode rootNode = rootNodes.get(1);
                    List<Node> childs = rootNode.getChilds();
                    // An empty type root or star group skips the type restore. Distance and sort
                    // are still restored, and the tabs are refreshed.
                    if (ListUtil.isEmpty(childs)) {
                        break restoreType;
                    }
                    // Falls back to group 0 when no group's text equals "星级".
                    int selectRootIndex = 0;
                    for (int i = 0; i < childs.size(); i++) {
                        Node group = childs.get(i);
                        if ("星级".equals(group.getShowText())) {
                            selectRootIndex = i;
                            break;
                        }
                    }
                    Node subRoot = childs.get(selectRootIndex);
                    if (subRoot == null || ListUtil.isEmpty(subRoot.getChilds())) {
                        break restoreType;
                    }
                    List<Node> subChilds = subRoot.getChilds();
                    int selectedThirdPosition = 0;
                    // There is no break, so the last matching item wins; with no match, the index
                    // stays 0.
                    for (int i = 0; i < subChilds.size(); i++) {
                        Node node = subChilds.get(i);
                        if (hotelType.equals(node.getPassValue())) {
                            text = node.getShowText();
                            selectedThirdPosition = i;
                        }
                    }
                    // The group index goes to firstSelection and the item index to
                    // secondSelection; thirdSelection is left as is.
                    rootNode.setFirstSelection(selectRootIndex);
                    rootNode.setSecondSelection(selectedThirdPosition);
                    // With an empty or unmatched hotelType, the tab keeps its own label.
                    if (!TextUtils.isEmpty(hotelType) && text != null) {
                        rootNode.setShowText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first distance group is searched, and the first matching pass value
                // wins; with no match, item 0 is marked.
                String distance = filterParams.distance;
                RootNode distanceRoot = rootNodes.get(0);
                // Each root is restored in its own try, so a failure in one still lets the others
                // be restored.
                try {
                    int operator = 0;
                    Node distanceGroup = distanceRoot.getChilds().get(0);
                    List<Node> distanceItems = distanceGroup.getChilds();

                    for (int i = 0; i < distanceItems.size(); i++) {
                        Node node = distanceItems.get(i);
                        if (distance.equals(node.getPassValue())) {
                            operator = i;
                            break;
                        }
                    }
                    distanceRoot.setFirstSelection(0);
                    distanceRoot.setSecondSelection(operator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sort items are the root's direct children, matched by pass value in the same
                // way.
                String sort = filterParams.sort;
                RootNode sortRoot = rootNodes.get(2);
                try {
                    int operator = 0;
                    List<Node> childs = sortRoot.getChilds();
                    for (int i = 0; i < childs.size(); i++) {
                        Node sortItem = childs.get(i);
                        if (sort.equals(sortItem.getPassValue())) {
                            operator = i;
                            break;
                        }
                    }
                    sortRoot.setFirstSelection(0);
                    sortRoot.setSecondSelection(operator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even without params or with the wrong number of roots; refreshRootTabs checks the
        // count itself.
        refreshRootTabs();

    }


    public void setHotelFilterParams(HotelFilterParams hotelFilterParams) {
        filterParams = hotelFilterParams;
        if (hotelFilterParams != null) {
            // The trimmed latlng is kept apart from filterParams, because commitFilter overwrites
            // filterParams.latlng for groups other than 0.
            areaName = hotelFilterParams.latlng.trim();
        }
    }
}
