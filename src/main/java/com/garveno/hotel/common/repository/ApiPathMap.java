/*
 * Maps request class simple names to server endpoint paths, filled once by the static block when
 * the class is first used. Each key is the string getSimpleName returns, and each value is a
 * relative module/action path with no leading slash. BaseRepository.cancel looks this map up with
 * its own tag, the repository's simple class name, and passes the result to HttpManager's cancel.
 */
package com.garveno.hotel.common.repository;

import com.garveno.hotel.coupon.request.AvailableCouponRequest;
import com.garveno.hotel.coupon.request.ExchangeCouponRequest;
import com.garveno.hotel.coupon.request.UnavailableCouponRequest;
import com.garveno.hotel.find.request.FindListRequest;
import com.garveno.hotel.main.api.HomeBannerRequest;
import com.garveno.hotel.main.api.HotelDetailRequest;
import com.garveno.hotel.main.api.HotelDictionaryRequest;
import com.garveno.hotel.main.api.HotelImageRequest;
import com.garveno.hotel.main.api.HotelListRequest;
import com.garveno.hotel.main.api.HotelMapListRequest;
import com.garveno.hotel.main.api.HotelsByCodesRequest;
import com.garveno.hotel.main.api.RecommendHotelRequest;
import com.garveno.hotel.main.api.RoomImageRequest;
import com.garveno.hotel.main.api.SearchSuggestRequest;
import com.garveno.hotel.order.api.BookOrderInfoRequest;
import com.garveno.hotel.order.api.CancelOrderRequest;
import com.garveno.hotel.order.api.ChargeSuccessRequest;
import com.garveno.hotel.order.api.ConfirmInHouseRequest;
import com.garveno.hotel.order.api.DeleteOrderRequest;
import com.garveno.hotel.order.api.MakeOrderRequest;
import com.garveno.hotel.order.api.OrderChargeRequest;
import com.garveno.hotel.order.api.OrderDetailRequest;
import com.garveno.hotel.order.api.OrderListRequest;
import com.garveno.hotel.order.api.RedEnvelopeRequest;
import com.garveno.hotel.order.api.RepayInfoRequest;
import com.garveno.hotel.setting.request.LogoutRequest;
import com.garveno.hotel.user.api.AddContactsRequest;
import com.garveno.hotel.user.api.CaptchaRequest;
import com.garveno.hotel.user.api.ContactsListRequest;
import com.garveno.hotel.user.api.DeleteContactsRequest;
import com.garveno.hotel.user.api.LoginRequest;
import com.garveno.hotel.user.api.ModifyBaseInfoRequest;
import com.garveno.hotel.user.api.ModifyBindPhoneRequest;
import com.garveno.hotel.user.api.ModifyContactsRequest;
import com.garveno.hotel.user.api.UpdateCollectRequest;
import com.garveno.hotel.user.api.UploadAvatarRequest;

import java.util.HashMap;

public class ApiPathMap {

    /**
     * Public, static and not final, so any code can add or replace entries. A later put with the
     * same simple name replaces the earlier path, and a get for a name with no entry, such as
     * BasicDataRepository's tag, returns null.
     */
    public static HashMap<String,String> apiPaths = new HashMap<>();

    static {
        // User account entries: profile edit, avatar upload and bound phone all sit under the
        // userManage prefix.
        apiPaths.put(ModifyBaseInfoRequest.class.getSimpleName(),"userManage/modifyUserBaseInfo");

        apiPaths.put(UploadAvatarRequest.class.getSimpleName(),"userManage/uploadHeadPic");

        apiPaths.put(ModifyBindPhoneRequest.class.getSimpleName(),"userManage/modifyUserBindPhone");
        // The captcha request uses the verificationCode prefix rather than userManage like the
        // account calls around it.
        apiPaths.put(CaptchaRequest.class.getSimpleName(),"verificationCode/getCode");
        // LogoutRequest lives in the setting package, but only its simple name becomes the key, so
        // the package does not matter.
        apiPaths.put(LoginRequest.class.getSimpleName(),"userManage/logIn");
        apiPaths.put(LogoutRequest.class.getSimpleName(),"userManage/logOut");
        // Contact entries: add, modify and delete here, and the list call further down, all use
        // userManage paths.
        apiPaths.put(AddContactsRequest.class.getSimpleName(),"userManage/addUserContacts");

        apiPaths.put(ModifyContactsRequest.class.getSimpleName(),"userManage/modifyUserContacts");
        apiPaths.put(DeleteContactsRequest.class.getSimpleName(),"userManage/deleteUserContacts");
        // Actions on an existing order: confirm stay, delete and cancel, all under order/.
        apiPaths.put(ConfirmInHouseRequest.class.getSimpleName(),"order/confirmInHouse");

        apiPaths.put(DeleteOrderRequest.class.getSimpleName(),"order/deleteOrder");
        apiPaths.put(CancelOrderRequest.class.getSimpleName(),"order/cancelOrder");
        // 添加或取消收藏
        apiPaths.put(UpdateCollectRequest.class.getSimpleName(),"userCollect/updateCollect");
        // 酒店详情接口
        apiPaths.put(HotelDetailRequest.class.getSimpleName(),"hotel/getHotelDetail");
        // 订单详情
        apiPaths.put(OrderDetailRequest.class.getSimpleName(),"order/getOrderDetail");
        // Belongs with the contact entries above; the order of puts does not matter because lookup
        // is by key only.
        apiPaths.put(ContactsListRequest.class.getSimpleName(),"userManage/getUserContacts");
        // 可用优惠券列表
        apiPaths.put(AvailableCouponRequest.class.getSimpleName(),"activity/getAvailableList");
        // 不可用优惠券列表
        apiPaths.put(UnavailableCouponRequest.class.getSimpleName(),"activity/getUnavailableList");
        // 兑换优惠券
        apiPaths.put(ExchangeCouponRequest.class.getSimpleName(),"activity/exchangeCoupons");

        // Hotel browsing entries: suggestions, map list and images, where room images use the
        // room/ prefix.
        apiPaths.put(SearchSuggestRequest.class.getSimpleName(),"hotel/suggest");
        apiPaths.put(HotelMapListRequest.class.getSimpleName(),"hotel/getHotelMapList");
        apiPaths.put(HotelImageRequest.class.getSimpleName(),"hotel/getHotelImage");
        apiPaths.put(RoomImageRequest.class.getSimpleName(),"room/getRoomImage");
        // Booking flow: pre-booking info, repay info and order creation under order/, then payment
        // under charge/.
        apiPaths.put(BookOrderInfoRequest.class.getSimpleName(),"order/bookOrderInfo");
        apiPaths.put(RepayInfoRequest.class.getSimpleName(),"order/getRepayInfo");
        apiPaths.put(MakeOrderRequest.class.getSimpleName(),"order/makeOrder");
        apiPaths.put(OrderChargeRequest.class.getSimpleName(),"charge/orderCharge");

        // Payment success report and red envelope lookup; the latter is the only cardPackage/
        // path.
        apiPaths.put(ChargeSuccessRequest.class.getSimpleName(),"charge/orderChargeSuccess");
        apiPaths.put(RedEnvelopeRequest.class.getSimpleName(),"cardPackage/getRedEnvelope");
        // Home screen data: banners, recommended hotels, hotels fetched by codes and the hotel
        // dictionary.
        apiPaths.put(HomeBannerRequest.class.getSimpleName(),"banner/homePageBanners");
        apiPaths.put(RecommendHotelRequest.class.getSimpleName(),"hotel/getRecommendHotels");
        apiPaths.put(HotelsByCodesRequest.class.getSimpleName(),"hotel/getHotelsByCodes");
        apiPaths.put(HotelDictionaryRequest.class.getSimpleName(),"hotel/getHotelDictionary");
        // FindListRequest maps to a message/ path, not a find/ one.
        apiPaths.put(HotelListRequest.class.getSimpleName(),"hotel/getHotelList");
        apiPaths.put(FindListRequest.class.getSimpleName(),"message/getActivityMessage");
        apiPaths.put(OrderListRequest.class.getSimpleName(),"order/orderList");
    }

}
