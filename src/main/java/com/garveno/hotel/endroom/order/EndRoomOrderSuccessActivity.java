/*
 * Shows the confirmation screen after a booking: onCreate sets up the repository, loading dialog
 * and views, then reads the order from the launching intent. A non-null order is bound to the
 * views and triggers one red envelope request. When the server answers with status Y, the envelope
 * is stored, the picture view is shown and a dialog opens; tapping the picture reopens it. Back
 * closes the screen, and the detail link opens the order detail screen and closes this one.
 */
package com.garveno.hotel.endroom.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.glide.CropCircleTransformation;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.session.BasicDataSession;
import com.garveno.hotel.common.session.UserSession;
import com.garveno.hotel.common.util.DateUtil;
import com.garveno.hotel.common.util.ErrorMessageUtil;
import com.garveno.hotel.common.util.ShowLoading;
import com.garveno.hotel.common.view.dialog.WFRedEnvelopeDialog;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.endroom.data.entity.WFOrderSuccessEntity;
import com.garveno.hotel.hourroom.data.entity.RedEnvelopeEntity;
import com.garveno.hotel.hourroom.data.repository.HourBookRepository;
import com.garveno.hotel.hourroom.data.repository.HourBookRepositoryImpl;
import com.garveno.hotel.usercenter.order.activity.WFOrderDetailActivity;

/**
 * @desc 订单成功界面
 */
public class EndRoomOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;//顶部退出按钮
    private ImageView avatarView;//头像
    private TextView hotelNameView;//酒店名
    private ImageView hotelPicView;//酒店图片
    private TextView timeInfoView;//时间信息
    private TextView verifyCodeView;//验证码
    private TextView roomNameView;//房间信息
    private TextView lookDetailView;//查看详情
    private ImageView pictureView;//红包图片

    /**
     * Order read from the intent. It is null if the extra was missing or of another type, and then
     * nothing is bound or requested.
     */
    private WFOrderSuccessEntity orderSuccess;
    private long nowTime;
    private HourBookRepository hourBookRepository;
    private ShowLoading loading;
    /**
     * Set only when the server returns an envelope with status Y; the picture click handler
     * reopens the dialog from it.
     */
    private RedEnvelopeEntity redEnvelope;

    /**
     * 绑定订单数据
     */
    private void bindOrder(WFOrderSuccessEntity entity) {
        // A null entity closes the screen instead of leaving empty views.
        if (entity == null) {
            finish();
        } else {
            // The avatar is loaded only for a user in session; otherwise the view keeps whatever
            // the layout gives it.
            if (UserSession.getUserInfo(this) != null) {
                Glide.with(this)
                        .load(UserSession.getUserInfo(this).getHeadPic())
                        .placeholder(R.drawable.wf_ic_order_success_head)
                        .transform(new CropCircleTransformation(this))
                        .into(avatarView);
            }
            // An empty hotel picture URL skips the load entirely.
            if (!TextUtils.isEmpty(entity.getHotelPic())) {
                Glide.with(this)
                        .load(entity.getHotelPic())
                        .placeholder(R.drawable.wf_default_pic)
                        .transform(new CenterCrop(this))
                        .into(hotelPicView);
            }
            hotelNameView.setText(entity.getHotelName());
            roomNameView.setText(entity.getRoomName());
            verifyCodeView.setText(entity.getVerifyCode());
            // The breakfast code is turned into display text through BasicDataSession under the
            // breakfastType key, then filled into the time format string with the check-in and
            // check-out times.
            String breakfastType = BasicDataSession.lookup("breakfastType", entity.getBreakfastType());
            // getInTime and getOutTime must be numeric strings; Long.parseLong throws
            // NumberFormatException on anything else, including null.
            String timeInfo = getString(R.string.wf_order_success_time_info,
                    breakfastType,
                    DateUtil.format("MM月dd日 HH:mm", Long.parseLong(entity.getInTime())),
                    DateUtil.format("MM月dd日 HH:mm", Long.parseLong(entity.getOutTime())));
            timeInfoView.setText(timeInfo);
        }
    }

    /**
     * 显示红包
     */
    private void showRedEnvelope(RedEnvelopeEntity redEnvelopeEntity) {
        WFRedEnvelopeDialog dialog = new WFRedEnvelopeDialog(this);
        dialog.setEnvelope(redEnvelopeEntity);
        dialog.show();
    }

    /**
     * 加载数据
     */
    private void loadIntentData() {
        // If the extra is not a WFOrderSuccessEntity, the cast throws before nowTime is read, so
        // orderSuccess stays null and nowTime stays 0.
        try {
            orderSuccess = (WFOrderSuccessEntity) getIntent().getSerializableExtra("INTENT_BOOK_ORDER_SUCCESS_OBJ");
            nowTime = getIntent().getLongExtra("NOWTIME", 0);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // Binding and the envelope request both need the order, so a missing order leaves the
        // screen unbound.
        if (orderSuccess != null) {
            bindOrder(orderSuccess);
            requestRedEnvelope();
        }
    }

    /**
     * Looks up the views and registers this activity as click listener for the back button, detail
     * link and envelope picture, the three ids onClick tells apart.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        hotelNameView = (TextView) findViewById(R.id.hotelName);
        hotelPicView = (ImageView) findViewById(R.id.hotelPic);
        timeInfoView = (TextView) findViewById(R.id.timeInfo);
        verifyCodeView = (TextView) findViewById(R.id.verifyCode);
        roomNameView = (TextView) findViewById(R.id.roomName);
        lookDetailView = (TextView) findViewById(R.id.lookDetail);
        lookDetailView.setOnClickListener(this);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        pictureView.setOnClickListener(this);
    }

    //请求服务器获取预定成功后的红包
    private void requestRedEnvelope() {
        String accessToken = UserSession.getAccessToken(this);
        // With no access token or no order id, no request is sent and no loading is shown.
        if (TextUtils.isEmpty(accessToken) || orderSuccess == null) return;
        String resOrderId = orderSuccess.getOrderId();
        if (TextUtils.isEmpty(resOrderId)) return;
        // Loading is shown only after both checks pass, and the subscriber below dismisses it on
        // both paths, in onNext and in onError.
        loading.show("");
        hourBookRepository.getRedEnvelope(accessToken, resOrderId)
                .subscribe(new BaseSubscriber<ApiResponse<RedEnvelopeEntity>>() {
                    @Override
                    public void onNext(ApiResponse<RedEnvelopeEntity> apiResponse) {
                        super.onNext(apiResponse);
                        loading.dismiss();
                        if (apiResponse != null) {
                            // The response is passed to ErrorMessageUtil before its data is read,
                            // and only the first entry is used.
                            ErrorMessageUtil.showErrorMessage(EndRoomOrderSuccessActivity.this, apiResponse);
                            RedEnvelopeEntity redEnvelopeEntity = apiResponse.getFirstData();
                            if (redEnvelopeEntity != null) {
                                // Only status Y counts as an envelope to show; any other status,
                                // or no data, leaves the picture's visibility unchanged and
                                // redEnvelope unset.
                                if ("Y".equals(redEnvelopeEntity.getStatus())) {
                                    pictureView.setVisibility(View.VISIBLE);
                                    redEnvelope = redEnvelopeEntity;
                                    showRedEnvelope(redEnvelope);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            finish();
        } else if (v.getId() == lookDetailView.getId()) {
            if (orderSuccess != null) {
                Intent intent = new Intent(this, WFOrderDetailActivity.class);
                intent.putExtra("INTENT_ORDER_DETAIL_ORDER_ID_STR", orderSuccess.getOrderId());
                startActivity(intent);
                // The screen closes after starting the detail screen, so back from there does not
                // return here.
                finish();
            }
        } else if (v.getId() == pictureView.getId()) {
            // redEnvelope is null until a status Y response arrives, so an early tap does nothing.
            if (redEnvelope != null) {
                showRedEnvelope(redEnvelope);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endroom_order_success);
        // The repository and loading dialog must exist before loadIntentData, because its envelope
        // request uses both. initViews must also run before it, because bindOrder writes to the
        // views.
        hourBookRepository = HourBookRepositoryImpl.getBookRepository(this);
        loading = new ShowLoading(this);
        initViews();
        loadIntentData();
    }
}
