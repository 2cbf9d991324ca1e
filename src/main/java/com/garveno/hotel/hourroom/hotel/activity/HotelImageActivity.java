/*
 * Shows a full-screen, swipeable gallery of hotel or room photos fetched from the hour-room
 * repository. onCreate reads a hotel code or a room id from the intent, builds the pager in
 * initViews, then loadImages subscribes to the repository. The subscriber fills the adapter, the
 * name label and the counter, and onDestroy cancels that subscription. While the user swipes, a
 * page listener rotates the page icon with the scroll offset and updates the name and "n/total"
 * counter for the selected page. Tapping a photo closes the screen.
 */
package com.garveno.hotel.hourroom.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garveno.hotel.R;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.view.viewpager.LoopPagerAdapter;
import com.garveno.hotel.common.view.viewpager.LoopViewPager;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.hourroom.data.entity.HotelImageEntity;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepository;
import com.garveno.hotel.hourroom.data.repository.HourHotelRepositoryImpl;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class HotelImageActivity extends Activity {

    private ImageView pageIcon;
    private TextView labelText, pageText;
    private LoopViewPager viewPager;
    private ImageLoopAdapter imageAdapter;
    private View pageLayout;
    private ImageView loadingView;
    private HourHotelRepository repository;
    /**
     * Held only so onDestroy can unsubscribe; it stays null when loadImages finds no usable id and
     * starts no request.
     */
    private Subscription imageSubscription;
    private String hotelCode; //酒店编号
    private String roomId; //房间ID

    private void initViews() {
        pageIcon = (ImageView) findViewById(R.id.iv_page);
        labelText = (TextView) findViewById(R.id.tv_label);
        pageText = (TextView) findViewById(R.id.tv_page);
        pageLayout = findViewById(R.id.layout_page);
        loadingView = (ImageView) findViewById(R.id.iv_loading);
        viewPager = (LoopViewPager) findViewById(R.id.loopViewPager);

        imageAdapter = new ImageLoopAdapter(this);
        // Looping is turned off, so onPageSelected treats the page position as a plain index into
        // the adapter's item list.
        imageAdapter.setLoopEnabled(false);
        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private void setPageIconRotation(float pageOffset) {
                float base = 90.0f;
                // The pivot is placed at the icon's centre so it spins in place. A scroll offset
                // from 0 to 1 maps to 0 to 90 degrees, so halfway through a swipe (offset 0.5) the
                // icon is at 45 degrees.
                pageIcon.setPivotX(pageIcon.getWidth() / 2);
                pageIcon.setPivotY(pageIcon.getHeight() / 2);
                pageIcon.setRotation(base * pageOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int currentPage, float pageOffset,
                                       int pageOffsetPixels) {
                setPageIconRotation(pageOffset);
            }

            @Override
            public void onPageSelected(int currentPage) {
                // Guards against a selection event that arrives before the response has filled the
                // adapter, or against an index past the end of the list.
                List<HotelImageEntity> imageEntities = imageAdapter.getItems();
                if (ListUtil.isEmpty(imageEntities)) {
                    return;
                }

                if (imageEntities.size() <= currentPage) {
                    return;
                }

                HotelImageEntity entity = imageEntities.get(currentPage);

                if (entity != null) {
                    labelText.setText(entity.getName());
                    // The counter is one-based, so page index 2 in a list of 5 shows "3/5".
                    pageText.setText((currentPage + 1) + "/" + imageEntities.size());
                }
            }
        });
    }

    private void loadImages() {
        // A non-empty hotel code wins over the room id, and the same test picks the image type.
        // Hotel code "H1" requests hotel images, while an empty code with room id "R7" requests
        // room images for "R7".
        String code = !TextUtils.isEmpty(hotelCode) ? hotelCode
                : roomId;
        if (!TextUtils.isEmpty(code)) {
            Observable<ApiResponse<HotelImageEntity>> observable = repository
                    .getHotelImages(code, TextUtils.isEmpty(hotelCode) ? HourHotelRepository.ImageType.ROOMIMAGE
                            : HourHotelRepository.ImageType.HOTELIMAGE);
            // No scheduler is set here, so the thread the subscriber runs on depends on how the
            // repository builds the observable.
            imageSubscription = observable.subscribe(createImageSubscriber());
        }
    }

    private Subscriber<ApiResponse<HotelImageEntity>> createImageSubscriber() {
        return new Subscriber<ApiResponse<HotelImageEntity>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A stream error only shows a toast, and the loading image stays visible.
                DFBToast.showToast(HotelImageActivity.this, "图片加载失败");
            }

            @Override
            public void onNext(ApiResponse<HotelImageEntity> response) {
                handleResponse(response);
            }

            // Every non-null response goes to ErrorMessageUtil first. The gallery is filled only
            // if the data list is non-empty; an empty list leaves the loading view in place and
            // the page controls untouched.
            public void handleResponse(ApiResponse<HotelImageEntity> response) {
                if (response != null) {
                    ErrorMessageUtil.showErrorMessage(HotelImageActivity.this, response);
                    List<HotelImageEntity> imageEntities = response.getData();
                    if (!ListUtil.isEmpty(imageEntities)) {
                        pageLayout.setVisibility(View.VISIBLE);
                        labelText.setVisibility(View.VISIBLE);
                        labelText.setText(imageEntities.get(0).getName());
                        loadingView.setVisibility(View.GONE);
                        imageAdapter.setItems(imageEntities);
                        // Setting the adapter again after setItems makes the pager rebuild its
                        // pages from the new list.
                        viewPager.setAdapter(imageAdapter);
                        pageText.setText("1/" + imageEntities.size());
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the layout is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hotel_image);
        repository = HourHotelRepositoryImpl.getHotelRepository(this);

        Intent intent = getIntent();
        hotelCode = intent.getStringExtra("intent_hotel_image_hotel_code");
        roomId = intent.getStringExtra("intent_room_image_room_id");
        // At least one of the two ids is required. With neither, the screen closes before any view
        // or request is set up.
        if (TextUtils.isEmpty(hotelCode) && TextUtils.isEmpty(roomId)) {
            DFBToast.showToast(this, "初始化参数错误");
            finish();
        } else {
            initViews();
            loadImages();
            DFBMobclickAgent.onEvent(this, "HotelDetailsPicture");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the subscriber from touching this activity's views after the activity
        // is destroyed.
        if (imageSubscription != null) {
            imageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The class is static, so it holds no activity reference of its own. It reaches the activity
     * only through the inherited context, which the click handler casts to Activity, so it must be
     * constructed with an Activity.
     */
    static class ImageLoopAdapter extends LoopPagerAdapter<HotelImageEntity> {

        public ImageLoopAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected void bindView(View view, int position, HotelImageEntity data) {

            final ImageView imageView = (ImageView) view;

            // The placeholder from createView stays until Glide delivers the drawable. The target
            // then switches to FIT_CENTER so the whole photo fits the page.
            Glide.with(context).load(data.getPath())
                    .crossFade()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setImageDrawable(resource);
                        }
                    });

            // A tap on any photo finishes the hosting activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }

        @Override
        protected View createView(int position) {
            // Each new page starts with a centred placeholder image that bindView later replaces.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.img_hotel_gallery_defult);
            return imageView;
        }

    }

}
