/*
 * Shows EndRoomFilterView as a dimmed sheet pinned to the bottom of the screen. The dialog is
 * built in onCreate, which creates the view and seeds a HotelFilterParams with the city value from
 * LatLngManager and a distance of "SMART". It then hands over the root nodes, which opens the
 * first tab, and sizes the window. Call setRootNodes before the dialog is first shown, because
 * onCreate reads rootNodes once. The commit listener is looked up only when a filter is committed.
 */
package com.garveno.hotel.endroom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.endroom.data.entity.DistanceFilterParams;
import com.garveno.hotel.hourroom.data.entity.HotelFilterParams;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;

import java.util.List;

/**
 * Description：筛选
 */
public class EndRoomFilterDialog extends Dialog {
    private EndRoomFilterView filterView;
    private List<RootNode> rootNodes;
    private String latLng;
    private HotelFilterParams filterParams;

    private DialogCommitListener commitListener;

    /**
     * Reads the framework's "status_bar_height" dimension by name and returns 0 when the lookup
     * finds no such resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getContext().getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Screen height minus the status bar, a 54 dp title and a further 100 dp. For example, a 1920
     * px screen with a 72 px bar, where dp2px gives 162 and 300, yields 1920 - 72 - 162 - 300 =
     * 1386 px.
     */
    private int getContentHeight() {
        int screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        int filterTitleHeight = DensityUtil.dp2px(getContext(), 54);
        return screenHeight - getStatusBarHeight() - filterTitleHeight - DensityUtil.dp2px(getContext(), 100);
    }

    public interface DialogCommitListener {
        void onFilterCommit(DistanceFilterParams params);
    }

    public void setRootNodes(List<RootNode> rootNodes) {
        this.rootNodes = rootNodes;
    }

    public void setCommitListener(DialogCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterView = new EndRoomFilterView(getContext());
        filterView.setCommitListener(new EndRoomFilterView.CommitListener() {
            @Override
            public void onFilterCommit(DistanceFilterParams params) {
                // Dismisses first, so the outer listener runs after the dialog has closed. The
                // view already delivers this callback 50 ms after the tap.
                dismiss();
                if(commitListener !=null){
                    commitListener.onFilterCommit(params);
                }
            }
        });
        filterParams = new HotelFilterParams();
        latLng = LatLngManager.getHfCityValue(getContext());
        filterParams.latlng = latLng;
        filterParams.distance = "SMART";
        filterView.setHotelFilterParams(filterParams);
        int contentHeight = getContentHeight();
        filterView.setData(rootNodes);
        setContentView(filterView);
        Window window = getWindow();
        // A dimAmount of 0.8 darkens the activity behind the dialog. Bottom gravity plus a
        // full-width layout of contentHeight makes the panel rise from the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.8f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
    }

    protected EndRoomFilterDialog() {
        super(null);
    }

    public EndRoomFilterDialog(Context context) {
        super(context);
    }
}
