/*
 * Shows the signed-in user's invoice history as a list and opens a detail screen when a row is
 * tapped. createContentView inflates the layout, registers the fragment on EventBus and gets the
 * repository and token. onViewCreated then wires the views and triggers the first load, and each
 * WFInvoiceEvent reloads. loadData asks the repository for the history and switches the base
 * fragment between loading, empty, error and content states. The histories field mirrors the
 * adapter's items so that a click position can be mapped back to its entry.
 */
package com.garveno.hotel.usercenter.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseSwipeFragment;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.invoice.WFInvoiceEvent;
import com.garveno.hotel.usercenter.invoice.activity.InvoiceInfoSubmitSuccessActivity;
import com.garveno.hotel.usercenter.invoice.adapter.InvoiceHistoryAdapter;
import com.garveno.hotel.usercenter.invoice.data.entity.UserHistoryInvoiceEntity;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepository;
import com.garveno.hotel.usercenter.invoice.data.repository.InvoiceInfoRepositoryImpl;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InvoiceHistoryLlistFragment extends BaseSwipeFragment<UserHistoryInvoiceEntity> {
    private InvoiceHistoryAdapter adapter;
    private TextView titleView;
    private View emptyLayout;
    private TextView emptyRemindView;
    private InvoiceInfoRepository repository;
    private String userId;
    /**
     * Same list last handed to the adapter; the click handler indexes into it by position, so it
     * must be replaced together with the adapter items.
     */
    private List<UserHistoryInvoiceEntity> histories;

    private void showHistories(List<UserHistoryInvoiceEntity> histories) {
        this.histories = histories;
        adapter.setItems(histories);
    }

    private void initViews() {
        titleView = (TextView) findViewInRoot(R.id.tv_top_navigation_title);
        titleView.setText(getString(R.string.wf_invoice_history_title));
        titleView.setVisibility(View.VISIBLE);
        // Pull-to-refresh is turned off; in this class reloading comes only from onViewCreated and
        // from WFInvoiceEvent.
        ptrLayout.setEnablePull(false);
        emptyLayout = findViewInRoot(R.id.layout_empty);
        emptyRemindView = (TextView) findViewInRoot(R.id.tv_empty_remind);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InvoiceInfoSubmitSuccessActivity.class);
                // Only the express number of the tapped entry is passed, as the dfbExpressNo
                // extra; the position maps straight into histories because getHeaderView adds no
                // header row.
                intent.putExtra("dfbExpressNo", histories.get(position).getDfbExpressNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_history_list, container, false);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        repository = InvoiceInfoRepositoryImpl.getInstance(getActivity());
        // userId holds the access token from UserSession, and that token is what getInvoiceHistory
        // receives.
        userId = UserSession.getAccessToken(getActivity());
        return view;

    }

    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        // The loading indicator appears only when nothing is shown yet; a reload over existing
        // rows keeps them visible.
        if (adapter.getCount() == 0) {
            showLoading();
        }
        repository.getInvoiceHistory(userId).subscribe(new BaseSubscriber<ApiResponse<UserHistoryInvoiceEntity>>() {
            @Override
            public void onNext(ApiResponse<UserHistoryInvoiceEntity> response) {
                super.onNext(response);
                // The response may arrive after the view is destroyed; returning early keeps the
                // callback from touching released views.
                if (getView() == null) {
                    return;
                }
                ErrorMessageUtil.showErrorMessage(getActivity(), response);
                LogUtil.logError("userInvoiceEntity", response.toString());
                // A missing first item counts as no history. Codes 1 and 2 skip the toast but
                // still show the empty state; any other code toasts the server message first.
                if (response.getFirstData() == null) {
                    if (response.getCode() != 1 && response.getCode() != 2) {
                        DFBToast.showToast(getActivity(), response.getMessage());
                    }
                    showEmptyState();
                } else {
                    showContent();
                    // The full data list is shown, not just the first item checked above.
                    showHistories(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                DFBToast.showToast(getActivity(), getString(R.string.wf_invoice_history_error));
                // Switches to the error state with an empty message, since the toast has already
                // reported the failure.
                showError("");
            }
        });
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected ListBaseAdapter<UserHistoryInvoiceEntity> createAdapter() {
        // Created once and reused, so later calls return the same instance that the histories
        // field is paired with.
        if (adapter == null) {
            adapter = new InvoiceHistoryAdapter(getActivity());
        }
        return adapter;
    }


    public void showEmptyState() {
        // Before initViews runs, emptyLayout is still null and this call does nothing.
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyRemindView.setText(R.string.wf_invoice_no_history);
            hideContent();
            hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(WFInvoiceEvent event) {
        // Any WFInvoiceEvent triggers a full refresh, delivered on the main thread.
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData so the empty-state views are found before a response
        // can arrive.
        initViews();
        loadData(true);
    }
}
