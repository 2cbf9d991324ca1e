/*
 * Shows hotels as price-labelled markers on an AMap map and a pop-up card for the tapped hotel.
 * onCreate copies the search filters from the "INTENT_MAP_FILTER" extra, resolves a starting
 * coordinate, binds the card views and builds the card animators. onPostCreate registers the
 * marker listener and runs the first search, whose results go to a MapListSubscriber.
 * selectedMarker ties the map to the card: onMarkerClick and onClick keep at most one marker drawn
 * with the active background while the card shows that marker's hotel. The search button searches
 * again around the camera centre.
 */
package com.garveno.hotel.main.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.garveno.hotel.R;
import com.garveno.hotel.common.activity.BaseMapActivity;
import com.garveno.hotel.common.analytics.EventTracker;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.CityResolver;
import com.garveno.hotel.common.data.TranslationDictionary;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.glide.GrayscaleTransformation;
import com.garveno.hotel.common.glide.RoundedCornersTransformation;
import com.garveno.hotel.common.util.BitmapUtil;
import com.garveno.hotel.common.util.DistanceUtil;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.common.util.PriceTextUtil;
import com.garveno.hotel.common.util.ToastUtil;
import com.garveno.hotel.main.adapter.TagViewFactory;
import com.garveno.hotel.main.api.HotelMapListRequest;
import com.garveno.hotel.main.model.entity.HotelFilterParams;
import com.garveno.hotel.main.model.entity.HotelItemEntity;
import com.garveno.hotel.main.model.entity.TagEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelMapActivity extends BaseMapActivity implements View.OnClickListener, AMap.OnMarkerClickListener {

    View searchButton;
    HotelMapListRequest searcher;
    private LinearLayout tagLayout;

    /**
     * Starting coordinate string from CityResolver, used by the first search in onPostCreate.
     */
    private String latLng;

    /**
     * The one marker drawn with the active background, whose hotel the card shows; null when no
     * hotel is selected.
     */
    private Marker selectedMarker;

    List<HotelItemEntity> hotelItems = new ArrayList<HotelItemEntity>();

    // 地图上的悬浮控件
    private ViewGroup cardLayout, mapControls;
    private View closeButton;
    // 底部pop卡片
    private ImageView hotelImage;
    private TextView statusText, nameText, infoText, scoreText, commentCountText, distanceText, distanceLabel;

    /**
     * Loaded in bindCardViews; inactiveTextColor replaces the others whenever a hotel is closed or
     * sold out.
     */
    private int activeTextColor, inactiveTextColor, distanceColor, secondaryTextColor;

    /**
     * Both animate mapControls, and each gets a listener built with cardLayout and a show/hide
     * flag.
     */
    private Animator showAnimator, hideAnimator;

    /**
     * Built in onCreate and reused by every search; searchHotels only overwrites latlng, so the
     * other filters carry over.
     */
    private HotelFilterParams filterParams;

    /**
     * Redraws a marker's icon by inflating the same price layout used in addHotelMarker, with the
     * active or normal background, and rendering it to a bitmap.
     */
    private void setMarkerSelected(Marker marker, boolean selected) {
        if (null == marker || null == map) {
            return;
        }
        HotelItemEntity hotel = (HotelItemEntity) marker.getObject();
        if (null == hotel) {
            return;
        }
        // Saved before the icon swap and restored after it, so the stacking order set in
        // addHotelMarker is kept.
        float zIndex = marker.getZIndex();

        View view = LayoutInflater.from(this).inflate(R.layout.map_hotel_price_view, null);
        TextView priceTextView = (TextView) view.findViewById(R.id.marker_price);

        View labelLayout = view.findViewById(R.id.label_layout);
        labelLayout.setBackgroundResource(selected ? R.drawable.ic_map_price_bg_active : R.drawable.ic_map_price_bg);
        priceTextView.setText(hotel.getLowestPriceInteger());
        Bitmap bitmap = BitmapUtil.createBitmapFromView(view);

        // The old icon bitmaps are recycled before the new icon is set; a recycled bitmap can no
        // longer be drawn, so the marker must not go back to those descriptors.
        for (BitmapDescriptor descriptor : marker.getIcons()) {
            Bitmap descBitmap = descriptor.getBitmap();
            if (null != descBitmap) {
                descBitmap.recycle();
            }
        }
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        marker.setZIndex(zIndex);
        map.invalidate();
    }


    // 在地图上添加酒店的标记
    void addHotelMarkers(List<HotelItemEntity> hotels) {
        // A null list or a missing map returns before resetMap, so the current markers stay on the
        // map.
        if (hotels == null || map == null) {
            return;
        }

        resetMap();

        int count = 0;
        // count gives each marker a z-index equal to its list position, so later hotels stack
        // above earlier ones; for example, the third hotel gets 2.
        for (HotelItemEntity hotel : hotels) {
            addHotelMarker(hotel, count++);
        }

        // Only logs how many markers are on screen.
        List<Marker> markers = map.getMapScreenMarkers();
        if (markers != null) {
            LogUtil.logError("mapScreenMarkers", markers.size() + "");
        }
    }

    // 显示酒店的卡片
    private void showHotelCard(HotelItemEntity hotel) {
        // The card's tag holds the hotel so a click on the card can open it; a null tag makes that
        // click do nothing.
        cardLayout.setTag(hotel);
        // A null hotel resets the card to the placeholder image, empty texts and zero counts; the
        // search button uses this before a new query.
        if (hotel == null) {
            hotelImage.setImageResource(R.drawable.zhgw);
            nameText.setText("");
            infoText.setText("");
            distanceText.setText("");
            scoreText.setText("0");
            commentCountText.setText("0");
            return;
        }

        // gray is true when the hotel is closed or sold out, and it greys the image, texts and
        // tags.
        boolean closed = hotel.isClose(), soldOut = hotel.isSoldOut();
        boolean gray = closed || soldOut;

        String logo = hotel.getHotelLogo();
        DrawableRequestBuilder<String> builder = Glide.with(this).load(logo);

        // The grey chain puts GrayscaleTransformation between the centre crop and the 6dp rounded
        // corners.
        if (gray) {
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(this),
                    new GrayscaleTransformation(this),
                    new RoundedCornersTransformation(this, dpToPx(6))
            });
        } else {
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(this),
                    new RoundedCornersTransformation(this, dpToPx(6))
            });
        }

        builder.placeholder(R.drawable.ic_image_place_holder).into(hotelImage);

        statusText.setVisibility(gray ? View.VISIBLE : View.GONE);
        // The label follows closed, so a hotel that is both closed and sold out shows the closed
        // label; the label is hidden when gray is false.
        statusText.setText(closed ? "打烊" : "售罄");

        String name = hotel.getHotelName();

        nameText.setText(name == null ? "" : name);
        nameText.setTextColor(gray ? inactiveTextColor : activeTextColor);

        String type = TranslationDictionary.translate("hotelType", hotel.getHotelType());
        String latLon = hotel.getLatLon();

        // The info line joins the hotel type and the distance from the user with " • " only when
        // both are present, giving "type • distance"; either one alone is shown without the
        // separator.
        StringBuilder infoBuilder = new StringBuilder();
        if (type != null) {
            infoBuilder.append(type);
        }

        if (latLon != null) {
            String distanceString = DistanceUtil.calculateDistanceText(latLon, UserLocation.getUserLatLng());
            if (distanceString != null && !"".equals(distanceString)) {
                if (!TextUtils.isEmpty(infoBuilder.toString())) {
                    infoBuilder.append(" • ");
                }
                infoBuilder.append(distanceString);
            }
        }
        infoText.setText(infoBuilder.toString());
        infoText.setTextColor(gray ? inactiveTextColor : secondaryTextColor);

        // The lowest price goes into distanceText with its label; both views are hidden when the
        // price is empty.
        String priceString = hotel.getLowestPrice();
        if (!TextUtils.isEmpty(priceString)) {
            distanceLabel.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
            PriceTextUtil.setPriceText(distanceText, priceString);
            distanceText.setTextColor(gray ? inactiveTextColor : distanceColor);
            distanceLabel.setTextColor(gray ? inactiveTextColor : distanceColor);
        } else {
            distanceText.setVisibility(View.GONE);
            distanceLabel.setVisibility(View.GONE);
        }

        // scoreText gets the comment number and commentCountText the collect number; each shows
        // "0" when its value is empty.
        String comment = hotel.getCommentNum(), collect = hotel.getCollectNum();
        scoreText.setText(TextUtils.isEmpty(comment) ? "0" : comment);
        commentCountText.setText(TextUtils.isEmpty(collect) ? "0" : collect);
        scoreText.setTextColor(gray ? inactiveTextColor : secondaryTextColor);
        commentCountText.setTextColor(gray ? inactiveTextColor : secondaryTextColor);

        // 卡片加标签栏目
        List<TagEntity> tags = hotel.getTags();
        // The first two children of tagLayout are kept, and the previous hotel's tags after them
        // are removed; with 5 children, 3 views are removed starting at index 2.
        int childCount = tagLayout.getChildCount();
        if (childCount > 2) {
            tagLayout.removeViews(2, childCount - 2);
        }
        if (tags != null && tags.size() > 0) {
            for (TagEntity tagEntity : tags) {
                String tagString = tagEntity.getText();
                String colorString = tagEntity.getColor();
                // Tags missing either text or colour are skipped.
                if (!TextUtils.isEmpty(tagString) && !TextUtils.isEmpty(colorString)) {
                    // Any '#' is stripped and one is prepended, so "FF0000" and "#FF0000" both
                    // become "#FF0000".
                    colorString = "#" + colorString.replaceAll("#", "");
                    // Color.parseColor throws on an unknown colour string; the catch skips only
                    // that tag and the loop goes on.
                    try {
                        int color = Color.parseColor(colorString);
                        View tagView = TagViewFactory.getInstance().createTag(this, tagString, gray ? inactiveTextColor : color);
                        tagLayout.addView(tagView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A hotel without a coordinate gets no marker, but the caller still increments count, so its
     * z-index is skipped.
     */
    private void addHotelMarker(HotelItemEntity hotel, int count) {
        if (hotel == null || hotel.getLatLon() == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.map_hotel_price_view, null);
        View labelLayout = view.findViewById(R.id.label_layout);
        labelLayout.setBackgroundResource(R.drawable.ic_map_price_bg);

        TextView priceTextView = (TextView) view.findViewById(R.id.marker_price);
        priceTextView.setText(hotel.getLowestPriceInteger());
        Bitmap bitmap = BitmapUtil.createBitmapFromView(view);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.position(DistanceUtil.parseLatLng(hotel.getLatLon()));
        markerOptions.zIndex(count);
        Marker marker = map.addMarker(markerOptions);
        // The hotel is attached to the marker; onMarkerClick and setMarkerSelected read it back
        // with getObject.
        marker.setObject(hotel);
    }

    private void searchHotels(String target) {
        filterParams.latlng = target;

        // One request object is created lazily and reused for later searches; onDestroy cancels
        // it.
        if (searcher == null) {
            searcher = new HotelMapListRequest();
        }
        // The request's city code is set from CitySession.getCityName.
        searcher.setCityCode(CitySession.getCityName(this));
        searcher.setFilterParams(filterParams);
        searcher.loadFromRemote(new MapListSubscriber(this));
    }

    /**
     * Looks up the card and control views and the colours used by showHotelCard. It must run
     * before initCardAnimators, which hands cardLayout and mapControls to the animators.
     */
    private void bindCardViews() {
        searchButton = findViewById(R.id.search_hotels_button);
        cardLayout = (ViewGroup) findViewById(R.id.pop_hotel_layout);
        mapControls = (ViewGroup) findViewById(R.id.map_controls);
        closeButton = findViewById(R.id.close_hotel_card_btn);
        hotelImage = (ImageView) findViewById(R.id.hotel_image);
        statusText = (TextView) findViewById(R.id.hotel_status);
        nameText = (TextView) findViewById(R.id.hotel_name);
        infoText = (TextView) findViewById(R.id.hotel_price_per_night);
        scoreText = (TextView) findViewById(R.id.hotel_satisfaction);
        commentCountText = (TextView) findViewById(R.id.hotel_comment_count);
        distanceText = (TextView) findViewById(R.id.marker_price);
        distanceLabel = (TextView) findViewById(R.id.pop_distance_label);
        tagLayout = (LinearLayout) findViewById(R.id.tag_image_layout);

        inactiveTextColor = getResources().getColor(R.color.black_inactive);
        activeTextColor = getResources().getColor(R.color.black_deep);
        distanceColor = getResources().getColor(R.color.theme_green);
        secondaryTextColor = getResources().getColor(R.color.black_light);

        searchButton.setVisibility(View.VISIBLE);

        searchButton.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Both animators target mapControls and differ only in their animator resource and the
     * show/hide flag given to MapViewAnimatorListener.
     */
    private void initCardAnimators() {
        // 以下部分是为了POP卡片的动画效果
        showAnimator = AnimatorInflater.loadAnimator(this, R.animator.show_pop);
        showAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        showAnimator.addListener(new MapViewAnimatorListener(this, true, cardLayout));
        showAnimator.setTarget(mapControls);

        hideAnimator = AnimatorInflater.loadAnimator(this, R.animator.hide_pop);
        hideAnimator.setInterpolator(new AccelerateInterpolator(0.8f));
        hideAnimator.addListener(new MapViewAnimatorListener(this, false, cardLayout));
        hideAnimator.setTarget(mapControls);
    }

    // 播放显示底部卡片的动画
    private void startShowAnimation() {
        showAnimator.start();
    }

    // 播放隐藏底部卡片的动画
    private void startHideAnimation() {
        hideAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // BaseMapActivity gets the click first, and then the ids below are checked.
        super.onClick(view);
        int id = view.getId();
        // The camera target becomes the new search centre; a visible card is hidden, cleared and
        // deselected before the query is sent.
        if (id == searchButton.getId()) {
            CameraPosition position = map.getCameraPosition();
            LatLng target = position.target;
            if (cardLayout.getVisibility() == View.VISIBLE) {
                startHideAnimation();
            }
            showHotelCard(null);
            setMarkerSelected(selectedMarker, false);
            selectedMarker = null;
            searchHotels(DistanceUtil.latLngToString(target));
            EventTracker.trackEvent(this,"MapQuery");
        } else if (id == closeButton.getId()) {
            startHideAnimation();
            setMarkerSelected(selectedMarker, false);
            selectedMarker = null;
        } else if (id == cardLayout.getId()) {
            // The tag is set by showHotelCard; after a search reset it is null and the click does
            // nothing.
            HotelItemEntity hotel = (HotelItemEntity) view.getTag();
            if (hotel == null) {
                return;
            }

            Intent intent = new Intent(HotelMapActivity.this, HotelDetailActivity.class);
            // The detail screen receives the hotel code under "INTENT_HOTEL_CODE".
            intent.putExtra("INTENT_HOTEL_CODE", hotel.getHotelCode());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent intent = getIntent();

        Serializable serializable = intent.getSerializableExtra("INTENT_MAP_FILTER");
        if (serializable == null) {
            ToastUtil.show(this, "地图初始化失败");
            finish();
        }
        // A fresh params object takes only search, brandCode, priceRange and hotelType from the
        // extra; distance is always set to "SMART".
        filterParams = new HotelFilterParams();
        HotelFilterParams thatParams = (HotelFilterParams) serializable;
        if (null != thatParams) {
            filterParams.search = thatParams.search;
            filterParams.brandCode = thatParams.brandCode;
            filterParams.priceRange = thatParams.priceRange;
            filterParams.hotelType = thatParams.hotelType;
        }
        filterParams.distance = "SMART";

        latLng = CityResolver.resolveLatLng(this);
        // The parsed starting point is also stored in target, which BaseMapActivity declares.
        target = DistanceUtil.parseLatLng(latLng);
        filterParams.latlng = latLng;

        bindCardViews();
        initCardAnimators();
        selectedMarker = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request exists only if a search ran, so it is cancelled only then.
        if (searcher != null) {
            searcher.cancel();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // There are three cases: with no selection, the marker is highlighted, the card is filled
        // and shown; tapping the selected position again deselects it and hides the card; tapping
        // another marker moves the highlight and refills the card without replaying the show
        // animation.
        HotelItemEntity hotel = (HotelItemEntity) marker.getObject();
        if (hotel == null) {
            // Returning false for a marker with no hotel leaves the click to the map's default
            // handling.
            return false;
        } else if (selectedMarker == null) {
            setMarkerSelected(marker, true);
            selectedMarker = marker;
            showHotelCard(hotel);
            startShowAnimation();
            LogUtil.logError("onMarkerClick", "show");
        } else {
            // Markers are compared by position, so two hotels at identical coordinates count as
            // the same marker here.
            if (selectedMarker.getPosition().equals(marker.getPosition())) {
                setMarkerSelected(marker, false);
                selectedMarker = null;
                startHideAnimation();
                LogUtil.logError("onMarkerClick", "hide");
            } else {
                setMarkerSelected(selectedMarker, false);
                setMarkerSelected(marker, true);
                showHotelCard(hotel);
                selectedMarker = marker;
                LogUtil.logError("onMarkerClick", "change");
            }
        }
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The marker listener is registered here, once the map may exist; then the first search
        // runs with the coordinate resolved in onCreate.
        if (map != null) {
            map.setOnMarkerClickListener(this);
        }
        searchHotels(latLng);
    }
}
