/*
 * Shows a fullscreen looping pager of images for either a hotel or a room, chosen by which intent
 * extra is present. onCreate checks the extras, then initViews wires an ImageLoopAdapter, a close
 * button and an ImagePageChangeListener to the pager. loadData sends a hotel or room image request
 * whose result an ImageListSubscriber receives, and each helper class is given this activity or
 * its adapter. onDestroy cancels whichever requests were created.
 */
package com.garveno.hotel.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.main.api.HotelImageRequest;
import com.garveno.hotel.main.api.RoomImageRequest;
import com.garveno.hotel.main.model.HotelImageModel;

import rx.Subscriber;

/**
 * 房型或酒店图片列表
 */
public class HotelImageActivity extends Activity {
    LoopViewPager viewPager;
    ImageLoopAdapter adapter;
    TextView titleView;
    TextView countView;
    ImageView arrowView;
    ImageView backButton;
    View overlayView;
    /**
     * Both ids are set from the extras that HotelDetailActivity's RoomImageEvent handler puts in.
     */
    private String hotelCode;
    private String roomId;
    private HotelImageRequest hotelPresenter;
    private RoomImageRequest roomPresenter;

    private void initViews() {
        arrowView = (ImageView) findViewById(R.id.id_iv_detail_banner_arrow);
        titleView = (TextView) findViewById(R.id.id_tv_detail_banner_content);
        countView = (TextView) findViewById(R.id.id_tv_detail_banner_count);
        overlayView = findViewById(R.id.id_ll_overlay);
        backButton = (ImageView) findViewById(R.id.id_iv_banner_close);
        viewPager = (LoopViewPager) findViewById(R.id.id_viewpager);
        adapter = new ImageLoopAdapter(this);
        // The close listener gets the adapter and finishes the adapter's context, which is this
        // activity.
        backButton.setOnClickListener(new ImageLoopCloseListener(adapter));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    private void loadData() {
        // The hotel code wins when both extras are set; with neither, nothing is requested.
        if (!TextUtils.isEmpty(hotelCode)) {
            // Request objects are created once and reused if loadData runs again.
            if (hotelPresenter == null) {
                hotelPresenter = new HotelImageRequest();
            }
            hotelPresenter.setHotelCode(hotelCode);
            hotelPresenter.loadFromRemote(createSubscriber());
        } else if (!TextUtils.isEmpty(roomId)) {
            if (roomPresenter == null) {
                roomPresenter = new RoomImageRequest();
            }
            roomPresenter.setRoomId(roomId);
            roomPresenter.loadFromRemote(createSubscriber());
        }
    }

    /**
     * Each load gets a new ImageListSubscriber bound to this activity.
     */
    private Subscriber<HotelImageModel> createSubscriber() {
       return new ImageListSubscriber(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hotel_image);
        Intent intent = getIntent();
        hotelCode = intent.getStringExtra("intent_hotel_image_hotel_code");
        roomId = intent.getStringExtra("intent_room_image_room_id");
        // With neither extra the activity finishes without building views, so onDestroy finds no
        // request to cancel.
        if (TextUtils.isEmpty(hotelCode) && TextUtils.isEmpty(roomId)) {
            ToastUtil.show(this, "初始化参数错误");
            finish();
        } else {
            initViews();
            loadData();
            // The picture view is tracked only when the screen actually opens.
            EventTracker.trackEvent(this, "HotelDetailsPicture");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hotelPresenter != null) {
            hotelPresenter.cancel();
        }
        if (roomPresenter != null) {
            roomPresenter.cancel();
        }
    }
}
