/*
 * Shows hotels from a search on a 2D AMap map, with one price marker per hotel and a bottom card
 * with details for the selected marker. onCreate reads the search filter from the intent and picks
 * a center point. onPostCreate wires the camera and marker listeners and runs the first search
 * around that point. A search response with at least one hotel replaces hotelList and redraws the
 * markers, and each marker carries its hotel entity as its object. Marker taps move a single
 * selection held in selectedMarker, which redraws marker icons and slides the card in or out; the
 * search button searches again around the camera center, and tapping the card opens the hotel
 * detail screen.
 */
package com.garveno.hotel.endroom.hotel.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.BaseMapActivity;
import com.garveno.hotel.common.mobclick.DFBMobclickAgent;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.LatLngManager;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.DFBToast;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.common.util.MapUtil;
import com.garveno.hotel.common.util.MoneyFormatUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFHotelResultEntity;
import com.garveno.hotel.endroom.data.entity.WFHotelSearchParam;
import com.garveno.hotel.endroom.data.entity.WFHotellistEntity;
import com.garveno.hotel.endroom.data.repository.WFHotelRepository;
import com.garveno.hotel.endroom.data.repository.WFHotelRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the search button, close button and card, and as the marker
 * click listener registered in onPostCreate. map, mapView, target and resetMap are inherited from
 * BaseMapActivity.
 */
public class WFHotelMapActivity extends BaseMapActivity implements View.OnClickListener, AMap.OnMarkerClickListener {

    /*=====================================================================
                                变量
     *======================================================================*/

    // 变量
    WFHotelRepository hotelRepository;
    /**
     * Shown when a search starts and dismissed in both the success and the error callback.
     */
    private ShowLoading loadingDialog;
    /**
     * Search filter taken from the intent. searchHotels overwrites its latlng on every call, so
     * later searches keep the other filters but use the new center.
     */
    private WFHotelSearchParam searchParam;
    /**
     * Center of the first search as a coordinate string: the intent's latlng when present,
     * otherwise the selected city's value from LatLngManager.
     */
    private String location;
    /**
     * Latest non-empty search result. It is cleared and refilled only when a response has at least
     * one hotel.
     */
    private List<WFHotellistEntity> hotelList = new ArrayList<>();


    /*=====================================================================
                              view控件
     *======================================================================*/

    // view
    View searchScreen;
    /**
     * Card container whose visibility the animator listeners toggle. Its tag holds the hotel being
     * shown and is read when the card is tapped.
     */
    private ViewGroup cardLayout;
    /**
     * The view both card animators animate, while cardLayout is the view they show and hide.
     */
    private ViewGroup bottomLayout;
    private View closeButton;
    private View hotelItemLayout;

    private ImageView hotelPicView;
    private RatingBar ratingBar;
    private TextView hotelNameView;
    private TextView hotelDistanceView;
    private TextView sellValueView;
    private TextView sellTypeView;
    private TextView priceView;
    private TextView priceStatusView;
    private TextView hotelPriceView;
    private TextView stopView;

    /**
     * Both animators are built in initAnimators, which runs after initViews because they need
     * bottomLayout and cardLayout to be found first.
     */
    private Animator cardInAnimator;
    private Animator cardOutAnimator;


    /*=====================================================================
                              变量颜色
     *======================================================================*/

    // 颜色
    private int colorOne;
    /**
     * Resolved once from resources in initViews.
     */
    private int colorEight;
    private int colorNine;
    private int colorTen;

    /*=====================================================================
                                onCreate
     *======================================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endroom_hotel_map);

        loadingDialog = new ShowLoading(this);
        // Without the filter object there is nothing to search, so the screen shows a toast and
        // closes. The return skips the rest of setup, so views and animators are never initialised
        // in that case.
        WFHotelSearchParam tempSearchParam = (WFHotelSearchParam) getIntent()
                .getSerializableExtra("INTENT_WFMAP_FILTER_OBJ");
        if (tempSearchParam == null) {
            DFBToast.showToast(this, getString(R.string.text_map_init_failed));
            finish();
            return;
        }
        searchParam = tempSearchParam;
        hotelRepository = WFHotelRepositoryImpl.getInstance(this);

        // 中心点
        if (tempSearchParam.latlng != null) {
            location = tempSearchParam.latlng;
        } else {
            location = LatLngManager.getWfCityValue(this);
        }
        // target is the inherited map center. If the chosen string does not parse, the city value
        // is tried instead; when the intent had no latlng, that retry parses the same city string
        // a second time.
        target = MapUtil.parseLatLng(location);
        if (target == null)
            target = MapUtil.parseLatLng(LatLngManager.getWfCityValue(this));

        // Views must be found before initAnimators, which hands cardLayout to the listeners and
        // sets bottomLayout as the target; in the reverse order both would receive null.
        initViews();
        initAnimators();
        // Starts with no selection. Elsewhere null means that no marker is highlighted and the
        // card is not meant to be up.
        selectedMarker = null;
    }

    private void initViews() {
        searchScreen = findViewById(R.id.search_screen);
        cardLayout = (ViewGroup) findViewById(R.id.layout_card);
        bottomLayout = (ViewGroup) findViewById(R.id.layout_bottom);
        closeButton = findViewById(R.id.ibt_close);

        hotelPicView = (ImageView) findViewById(R.id.hotel_pic);
        ratingBar = (RatingBar) findViewById(R.id.hotel_rating);
        hotelNameView = (TextView) findViewById(R.id.hotel_name);
        hotelDistanceView = (TextView) findViewById(R.id.hotel_poi_distance);
        sellTypeView = (TextView) findViewById(R.id.sellType);
        sellValueView = (TextView) findViewById(R.id.sellValue);
        hotelItemLayout = findViewById(R.id.layout_item_wf_hotel);
        hotelItemLayout.setBackgroundColor(Color.parseColor("#ddffffff"));

        priceView = (TextView) findViewById(R.id.price);
        priceStatusView = (TextView) findViewById(R.id.priceStatus);
        hotelPriceView = (TextView) findViewById(R.id.hotelPrice);
        stopView = (TextView) findViewById(R.id.stop);

        colorOne = ContextCompat.getColor(this, R.color.color1);
        colorEight = ContextCompat.getColor(this, R.color.color8);
        colorNine = ContextCompat.getColor(this, R.color.color9);
        colorTen = ContextCompat.getColor(this, R.color.color10);

        // The search button is forced visible and, like the card and the close button, is routed
        // to onClick.
        searchScreen.setVisibility(View.VISIBLE);
        searchScreen.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initAnimators() {
        cardInAnimator = AnimatorInflater.loadAnimator(this, R.animator.wf_card_in);
        // Both animators use the same accelerating curve with factor 0.8, giving progress t^1.6;
        // at half the duration the card has covered about 33% of its path.
        cardInAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        // showOnStart true makes the card visible the moment the slide-in begins.
        cardInAnimator.addListener(new MyAnimatorListener(true, cardLayout));
        cardInAnimator.setTarget(bottomLayout);

        cardOutAnimator = AnimatorInflater.loadAnimator(this, R.animator.wf_card_out);
        cardOutAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        // showOnStart false hides the card only after the slide-out ends, so it stays visible
        // while moving out.
        cardOutAnimator.addListener(new MyAnimatorListener(false, cardLayout));
        cardOutAnimator.setTarget(bottomLayout);
    }


    /*=====================================================================
                                 方法
     *======================================================================*/

    private void updateMarker(Marker marker, boolean isSelected) {
        // Redraws one marker's icon in either the selected or the normal style. A null marker or a
        // missing map returns without work, so callers can pass selectedMarker even when nothing
        // is selected.
        if (marker == null || null == map)
            return;
        // The hotel entity attached in addHotelMarker. A marker without one is left unchanged.
        WFHotellistEntity hotel = (WFHotellistEntity) marker.getObject();
        if (null != hotel) {
            // Read before setIcon and restored afterwards, so the marker keeps its list-order
            // stacking.
            float zIndex = marker.getZIndex();
            View v = LayoutInflater.from(this).inflate(R.layout.wf_item_hotel_map_marker, null);
            TextView priceView = (TextView) v.findViewById(R.id.tv_price);
            View bgView = v.findViewById(R.id.layout_bg);
            // Selected markers get the _p background; all others get the _n one.
            bgView.setBackgroundResource(isSelected ? R.drawable.wf_bg_map_position_p : R.drawable.wf_bg_map_position_n);

            // Label rules match addHotelMarker. WAITING with price type LP or RP shows the
            // sell-info price value, and WAITING with any other type shows 预约. SELLING and every
            // other status show the hotel price. Without sell info, the label keeps the layout's
            // own text.
            if (hotel.getSellInfo() != null) {
                String priceType = hotel.getSellInfo().getPriceType();
                if ("WAITING".equals(hotel.getSellInfo().getSellStatus())) { // 当心不到时间
                    if ("LP".equals(priceType)) {
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getSellInfo().getPriceValue()));
                    } else if ("RP".equals(priceType)) {
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getSellInfo().getPriceValue()));
                    } else { // 预约
                        priceView.setText("预约");
                    }
                } else if ("SELLING".equals(hotel.getSellInfo().getSellStatus())) { // 当心能售卖
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getPrice()));
                } else {
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getPrice()));
                }
            }

            // Each call renders the inflated view into a new bitmap.
            Bitmap bitmap = BitmapUtil.createBitmapFromView(v);
            // Every redraw creates a new bitmap, so the bitmaps of the icons being replaced are
            // recycled to release their pixel memory.
            for (BitmapDescriptor icon : marker.getIcons()) {
                Bitmap b = icon.getBitmap();
                if (null != b)
                    b.recycle();
            }

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            marker.setIcon(bitmapDescriptor);
            marker.setZIndex(zIndex);
            // The invalidate is posted to mapView's message queue, so it runs on the UI thread
            // after the icon change.
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    map.postInvalidate();
                }
            });
        }
    }

    /**
     * Fills the card from one hotel and stores that hotel as the card tag. A null hotel resets the
     * image, name and price texts and clears the tag, so a later card tap does nothing. The rating
     * and distance views keep their previous state on null.
     */
    private void bindHotelCard(WFHotellistEntity hotelEntity) {
        cardLayout.setTag(hotelEntity);
        if (hotelEntity == null) {
            hotelPicView.setImageResource(R.drawable.ic_defult_logo);
            hotelNameView.setText("");
            priceView.setText("");
            hotelPriceView.setText("");
            priceStatusView.setText("");
        } else {
            hotelNameView.setText(hotelEntity.getHotelName());
            int star;
            // Turns the star string into a count. For example, "4" shows four filled stars out of
            // a maximum of 4. A non-numeric string, including null, throws NumberFormatException,
            // which gives 0 and a hidden bar.
            try {
                star = Integer.parseInt(hotelEntity.getStar());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ratingBar.setVisibility(View.INVISIBLE);
                star = 0;
            }
            // A star count of zero or less hides the bar.
            ratingBar.setVisibility(star > 0 ? View.VISIBLE : View.INVISIBLE);
            ratingBar.setNumStars(star);
            ratingBar.setRating(star);
            ratingBar.setMax(star);
            MapUtil.calculateDistance(hotelEntity.getLatLng(), LatLngManager.getWfCityValue(this));
            // The distance row is always hidden on this screen.
            hotelDistanceView.setVisibility(View.GONE);
            // Hourly price text from a format resource, filled with the hour price and then the
            // hours, both passed through formatMoney.
            hotelPriceView.setText(getString(R.string.wf_text_price_hour_format, MoneyFormatUtil.formatMoney(hotelEntity.getHourPrice()), MoneyFormatUtil.formatMoney(hotelEntity.getHours())));

            // The picture is loaded center-cropped, and the default picture is shown until it
            // arrives.
            Glide.with(this)
                    .load(hotelEntity.getPictureUrl())
                    .transform(new CenterCrop(this))
                    .placeholder(R.drawable.wf_default_pic)
                    .into(hotelPicView);

            // When sell info is null, the price and status views are cleared.
            if (hotelEntity.getSellInfo() != null) {
                // WAITING with LP shows the status description, and WAITING with RP shows the
                // reference description; both show the sell-info price bold with the currency
                // symbol. WAITING with any other type hides the status and shows the raw price
                // value with no symbol, formatting or bold. SELLING hides the status and shows the
                // hotel price. Any other status shows the status description with the hotel price.
                String priceType = hotelEntity.getSellInfo().getPriceType();
                if ("WAITING".equals(hotelEntity.getSellInfo().getSellStatus())) { // 当心不到时间
                    if ("LP".equals(priceType)) {
                        priceStatusView.setVisibility(View.VISIBLE);
                        priceStatusView.setText(hotelEntity.getSellInfo().getStatusDesc());
                        // Fake bold is set in every branch because the same TextView paint is
                        // reused from one binding to the next; otherwise one hotel's style would
                        // carry over to the next hotel.
                        priceView.getPaint().setFakeBoldText(true);
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotelEntity.getSellInfo().getPriceValue()));
                    } else if ("RP".equals(priceType)) {
                        priceStatusView.setVisibility(View.VISIBLE);
                        priceStatusView.setText(hotelEntity.getSellInfo().getReferenceDesc());
                        priceView.getPaint().setFakeBoldText(true);
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotelEntity.getSellInfo().getPriceValue()));
                    } else { // 预约
                        priceStatusView.setVisibility(View.GONE);
                        priceStatusView.setText("");
                        priceView.getPaint().setFakeBoldText(false);
                        priceView.setText(hotelEntity.getSellInfo().getPriceValue());
                    }
                } else if ("SELLING".equals(hotelEntity.getSellInfo().getSellStatus())) { // 当心能售卖
                    priceStatusView.setVisibility(View.GONE);
                    priceStatusView.setText("");
                    priceView.getPaint().setFakeBoldText(true);
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotelEntity.getPrice()));
                } else {
                    priceStatusView.setVisibility(View.VISIBLE);
                    priceStatusView.setText(hotelEntity.getSellInfo().getStatusDesc());
                    priceView.getPaint().setFakeBoldText(true);
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotelEntity.getPrice()));
                }
            } else {
                // Only the texts are cleared on this path; the status view keeps whatever
                // visibility the previous hotel left.
                priceView.setText("");
                priceStatusView.setText("");
            }
        }
    }

    /**
     * Adds one marker in the normal style. A null hotel or one without coordinates gets no marker,
     * so the marker count can be smaller than the list size.
     */
    private void addHotelMarker(WFHotellistEntity hotel, int index) {
        if (hotel != null && hotel.getLatLng() != null) {
            View v = LayoutInflater.from(this).inflate(R.layout.wf_item_hotel_map_marker, null);
            View bgView = v.findViewById(R.id.layout_bg);
            bgView.setBackgroundResource(R.drawable.wf_bg_map_position_n);
            TextView priceView = (TextView) v.findViewById(R.id.tv_price);
            // Uses the same label rules as updateMarker, so a marker looks the same before and
            // after it is redrawn.
            if (hotel.getSellInfo() != null) {
                String priceType = hotel.getSellInfo().getPriceType();
                if ("WAITING".equals(hotel.getSellInfo().getSellStatus())) { // 当心不到时间
                    if ("LP".equals(priceType)) {
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getSellInfo().getPriceValue()));
                    } else if ("RP".equals(priceType)) {
                        priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getSellInfo().getPriceValue()));
                    } else { // 预约
                        priceView.setText("预约");
                    }
                } else if ("SELLING".equals(hotel.getSellInfo().getSellStatus())) { // 当心能售卖
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getPrice()));
                } else {
                    priceView.setText(getString(R.string.common_price_symbol) + MoneyFormatUtil.formatMoney(hotel.getPrice()));
                }
            }

            Bitmap bitmap = BitmapUtil.createBitmapFromView(v);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOptions.position(MapUtil.parseLatLng(hotel.getLatLng()));
            // The z-index is the list position. For example, the hotel at index 3 draws above
            // those at 0 to 2 where they overlap, and updateMarker preserves this value.
            markerOptions.zIndex(index);
            // The entity is attached so the click handlers and updateMarker can read it back.
            map.addMarker(markerOptions).setObject(hotel);
        }
    }

    /**
     * Does nothing without a list or a map.
     */
    private void showHotelMarkers(List<WFHotellistEntity> hotelList) {
        if (hotelList == null || map == null)
            return;
        // resetMap runs before any marker for the new list is added.
        resetMap();

        // Passes each index through so z-order follows list order.
        for (int i = 0; i < hotelList.size(); i++) {
            WFHotellistEntity hotel = hotelList.get(i);
            addHotelMarker(hotel, i);
        }
    }

    /**
     * Searches around latLng in the selected city. The loading dialog is shown first, and
     * whichever callback arrives dismisses it.
     */
    private void searchHotels(String latLng) {
        loadingDialog.show("");
        // Stores the center in the shared filter, so it also applies to any later search that
        // reuses searchParam.
        searchParam.latlng = latLng;
        String cityName = WFCitySelectedSession.getCityName(this);
        hotelRepository.searchHotels(cityName, 1, 20, searchParam)
                .subscribe(new BaseSubscriber<ApiResponse<WFHotelResultEntity>>() {
                    @Override
                    public void onNext(ApiResponse<WFHotelResultEntity> apiResponse) {
                        super.onNext(apiResponse);
                        loadingDialog.dismiss();
                        if (null != apiResponse) {
                            ErrorMessageUtil.showErrorMessage(WFHotelMapActivity.this, apiResponse);
                            WFHotelResultEntity hotelResultEntity = apiResponse.getFirstData();
                            if (hotelResultEntity != null) {
                                ArrayList<WFHotellistEntity> hotellist = hotelResultEntity.getHotelList();
                                // An empty or missing list leaves hotelList and the previous
                                // search's markers in place.
                                if (!ListUtil.isEmpty(hotellist)) {
                                    hotelList.clear();
                                    hotelList.addAll(hotellist);
                                    showHotelMarkers(hotelList);
                                }
                            } else {
                                // A response without data shows the response's own message.
                                DFBToast.showToast(WFHotelMapActivity.this, apiResponse.getMessage());
                            }
                        } else {
                            // A null response falls back to the generic failure text.
                            DFBToast.showToast(WFHotelMapActivity.this, getString(R.string.text_map_get_hotel_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                        DFBToast.showToast(WFHotelMapActivity.this, getString(R.string.text_map_get_hotel_failed));
                    }
                });
    }


    /*=====================================================================
                                 生命周期
     *======================================================================*/

    /**
     * 设置地图加载完成后主动加载的逻辑
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Any camera movement while a marker is selected hides the card, redraws that marker in
        // the normal style and clears the selection.
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (selectedMarker != null) {
                    hideCard();
                    updateMarker(selectedMarker, false);
                    selectedMarker = null;
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        if (null != map)
            map.setOnMarkerClickListener(this);
        // The first search uses the center chosen in onCreate.
        searchHotels(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*=====================================================================
                               marker的操作
     *======================================================================*/

    private Marker selectedMarker;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Reads back the entity attached in addHotelMarker.
        WFHotellistEntity hotel = (WFHotellistEntity) marker.getObject();
        LogUtil.logDebug("onMarkerClick", hotel.toString());

        // There are three cases. With no selection, the marker is highlighted, the card is filled
        // and slides in. At the selected position, the marker is un-highlighted and the card
        // slides out. At any other position, the highlights swap and the card is refilled while it
        // stays up. Because positions are compared, two markers at identical coordinates count as
        // the same one.
        if (selectedMarker == null) {
            updateMarker(marker, true); // 先让当前的marker变成选中
            selectedMarker = marker;
            bindHotelCard(hotel);
            showCard();
            LogUtil.logDebug("onMarkerClick", "show");
        } else {
            if (selectedMarker.getPosition().equals(marker.getPosition())) {
                updateMarker(marker, false);
                selectedMarker = null;
                hideCard();
                LogUtil.logDebug("onMarkerClick", "hide");
            } else {
                updateMarker(selectedMarker, false);
                updateMarker(marker, true);
                bindHotelCard(hotel);
                selectedMarker = marker;
                LogUtil.logDebug("onMarkerClick", "change");
            }
        }
        DFBMobclickAgent.onEvent(this, "MapModePrice");
        // Returning true marks the click as handled, so the map's default marker-click handling is
        // skipped.
        return true;
    }


    /*=====================================================================
                             card动画操作
     *======================================================================*/

    class MyAnimatorListener implements Animator.AnimatorListener {

        /**
         * true for the slide-in listener and false for the slide-out one; fixed by the
         * constructor.
         */
        private boolean showOnStart = true;
        private View cardView;

        public MyAnimatorListener(boolean showOnStart, View cardView) {
            this.showOnStart = showOnStart;
            this.cardView = cardView;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            if (this.showOnStart) {
                cardView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (!this.showOnStart) {
                // INVISIBLE rather than GONE, so the card keeps its layout space while it is
                // hidden.
                cardView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    private void showCard() {
        cardInAnimator.start();
    }

    private void hideCard() {
        cardOutAnimator.start();
    }


    /*=====================================================================
                             点击事件的操作
     *======================================================================*/

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Search button: reads the camera center before resetting, hides the card only if it is
        // visible, clears the card and the selection, then searches around that center.
        // updateMarker returns at once when nothing was selected.
        if (id == searchScreen.getId()) {
            LatLng target = map.getCameraPosition().target;
            if (cardLayout.getVisibility() == View.VISIBLE) {
                hideCard();
            }
            bindHotelCard(null);
            updateMarker(selectedMarker, false);
            selectedMarker = null;
            // Converts the center back into the string form that searchHotels writes into the
            // filter.
            searchHotels(MapUtil.formatLatLng(target));
            DFBMobclickAgent.onEvent(this, "MapQuery");
        } else if (id == closeButton.getId()) {
            hideCard();
            updateMarker(selectedMarker, false);
            selectedMarker = null;
        } else if (id == cardLayout.getId()) {
            // Tag set by bindHotelCard. It is null after a search reset, so the tap is then
            // ignored.
            WFHotellistEntity hotelEntity = (WFHotellistEntity) view.getTag();
            if (hotelEntity != null) {
                Intent intent = new Intent(WFHotelMapActivity.this, WFHotelDetailActivity.class);
                // The hotel code is the only extra passed to the detail screen.
                intent.putExtra("INTENT_HOTEL_DETAIL_HOTEL_CODE_STR", hotelEntity.getHotelCode());
                startActivity(intent);
                DFBMobclickAgent.onEvent(this, "MapModeIntroduction");
            }
        }
    }


}
