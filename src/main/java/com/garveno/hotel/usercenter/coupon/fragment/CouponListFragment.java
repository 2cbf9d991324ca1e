/*
 * Shows one tab of the user's coupons, either usable or unusable, in a paged list. It runs in two
 * modes chosen by fragment arguments. In browse mode each onResume reloads page data from the
 * repository for the current tab. In choice mode the list comes from the arguments, paging and
 * pull-to-refresh are turned off, and a tap on a "canUse" coupon, or on the "don't use" view,
 * returns the result to the host activity and finishes it. onCreate must run before the view
 * callbacks, because they all branch on the flags it sets.
 */
package com.garveno.hotel.usercenter.coupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.listview.LoadMoreListView;
import com.garveno.hotel.usercenter.coupon.CouponRepository;
import com.garveno.hotel.usercenter.coupon.CouponRepositoryImpl;
import com.garveno.hotel.usercenter.coupon.activity.CouponListActivity;
import com.garveno.hotel.usercenter.coupon.adapter.CouponListAdapter;
import com.garveno.hotel.usercenter.coupon.entity.CouponItemEntity;

import java.util.ArrayList;

/**
 * 优惠券列表
 */

 public class CouponListFragment extends BaseSwipeFragment<CouponItemEntity> {

    /** 当前列表显示的是可用优惠列表还是不可用优惠列表 */
    private boolean available = false;
    /**
     * True when the host opened this list so that a coupon can be picked for an order, not just
     * browsed.
     */
    private boolean choiceMode = false;
    private CouponListAdapter adapter;
    private CouponRepository repository;
    private String accessToken;
    private View dontUseView;
    /**
     * codeId of the coupon to highlight and scroll to in choice mode. It stays null when nothing
     * was chosen before.
     */
    private String selectedCouponId = null;
    /**
     * Preloaded coupons, used only in choice mode in place of a network load.
     */
    private ArrayList<CouponItemEntity> couponList;

    /**
     * Puts the chosen coupon, or null for "don't use a coupon", under
     * "intent_coupon_selected_result", sets RESULT_OK and closes the host activity. getActivity()
     * must still be attached.
     */
    public void selectCoupon(CouponItemEntity item){
        Intent intent = new Intent();
        intent.putExtra("intent_coupon_selected_result", item);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Picks the endpoint by tab. currentPage and pageSize are the base list's paging fields.
     */
    @Override protected void loadData(boolean isRefresh) {
        // The base call runs first, so currentPage is set for a refresh before it is passed to the
        // repository.
        super.loadData(isRefresh);
        if (available) {
            repository.getAvailableCoupons(accessToken, currentPage, pageSize).subscribe(createSubscriber());
        } else {
            repository.getUnavailableCoupons(accessToken, currentPage, pageSize).subscribe(createSubscriber());
        }
    }

    /**
     * Returns null, meaning no footer, unless this is the usable tab in browse mode.
     */
    @Override protected View getFooterView() {
        View footerView = null;
        if (available && !choiceMode) {
            footerView = View.inflate(getActivity(), R.layout.footer_coupon_list, null);
            TextView tvNoMoreCoupon = (TextView) footerView.findViewById(R.id.tv_nomore_coupon);
            TextView tvUnavailable = (TextView) footerView.findViewById(R.id.tv_unavailable);
            // Setting the flags directly replaces any flags the paint already had, so
            // anti-aliasing is set again next to the underline.
            tvUnavailable.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Inside this branch choiceMode is false, so the link is always visible and the text
            // is always the "no more coupons," prompt.
            tvUnavailable.setVisibility(choiceMode ? View.GONE : View.VISIBLE);

            tvNoMoreCoupon.setText(choiceMode ? " 已显示全部优惠券" : "没有更多优惠券，");

            if (available) {
                tvUnavailable.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        // Tapping the link does nothing when the host is neither CouponListActivity.
                        if (activity instanceof CouponListActivity) {
                            ((CouponListActivity) activity).showTab(1);
                        } else if (activity instanceof com.garveno.hotel.coupon.activity.CouponListActivity) {
                            ((com.garveno.hotel.coupon.activity.CouponListActivity) activity).selectTab(1);
                        }
                    }
                });
            }
        }
        return footerView;
    }

    @Override protected int getEmptyViewId() {
        // The usable tab returns 0, which is never a valid resource id, so it gets no empty-state
        // layout. The unusable tab uses layout_empty.
        return available ? 0 : R.id.layout_empty;
    }

    /**
     * Reuses one adapter across calls. Its selectable flag follows the tab, and its order flag
     * follows choice mode.
     */
    @Override protected ListBaseAdapter<CouponItemEntity> createAdapter() {
        if (adapter == null){
            adapter = new CouponListAdapter(getActivity());
        }
        adapter.setChoiceMode(available);
        adapter.setOrderMode(choiceMode);
        return adapter;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the unusable tab shows the list's "all loaded" footer, because the usable tab has
        // its own footer from getFooterView.
        if (available) {
            ((LoadMoreListView) listView).setShowCompleteFooter(false);
        } else {
            ((LoadMoreListView) listView).setShowCompleteFooter(true);
        }
        dontUseView.setVisibility(choiceMode ? View.VISIBLE : View.GONE);
        if(choiceMode){
            ptrLayout.setEnablePull(false);
            listView.setEnableLoadMore(false);

            dontUseView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    adapter.setSelectedCouponId(null);
                    selectCoupon(null);
                }
            });

            // Looks for the coupon whose codeId matches selectedCouponId and scrolls to it. With
            // no match, or with a null id, index stays 0 and the list shows the top. For example,
            // if the third coupon matches, setSelection(2) is called.
            if (!ListUtil.isEmpty(couponList)) {
                adapter.addItems(couponList);
                int index = 0;
                for (int i = 0; i < couponList.size(); i++) {
                    if (couponList.get(i).getCodeId().equals(selectedCouponId)) {
                        index = i;
                        break;
                    }
                }

                listView.setSelection(index);
            }
            if(adapter instanceof CouponListAdapter){
                adapter.setSelectedCouponId(selectedCouponId);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CouponItemEntity item = adapter.getItem(position);
                        if (item != null) {
                            // A coupon not marked "canUse" stays unselected, and the user sees a
                            // toast instead.
                            if ("canUse".equals(item.getStatus())) {
                                adapter.setSelectedCouponId(item.getCodeId());
                                selectCoupon(item);
                            }else{
                                DFBToast.showToast(getContext(), "此优惠券当前订单无法使用");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon_list, null);
        // The repository is created here, before any loadData call, because onResume calls
        // loadData after the view exists.
        repository = CouponRepositoryImpl.create(getContext());
        dontUseView = root.findViewById(R.id.tv_dontuse);
        return root;
    }

    @Override public void onResume() {
        super.onResume();
        // In choice mode the list comes from the arguments, so no reload is done. Reloading would
        // replace the preloaded coupons.
        if(!choiceMode){
            loadData(true);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the fields keep their defaults: available false, choiceMode false,
            // and a null token. With arguments, available defaults to true.
            available = arguments.getBoolean("isVailable", true);
            choiceMode = arguments.getBoolean("isChoiceMode", false);
            accessToken = arguments.getString("accessToken");
            couponList = (ArrayList<CouponItemEntity>) arguments.getSerializable("couponList");
            selectedCouponId = arguments.getString("selectedCouponId");
            LogUtil.logInfo(simpleName, "selectedCouponId" + selectedCouponId);
        }
    }

}
