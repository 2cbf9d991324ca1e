/*
 * Fetches the full detail of one hotel with a GET on hotel/getHotelDetail, mapping the reply to
 * HotelDetailModel. It sends the access token and the hotel code as query parameters. Unlike the
 * banner and dictionary requests, it overrides no cache methods, so only the remote source is
 * supplied here. Both values are plain fields read when fetchRemote runs, so they must be set
 * first.
 */
package com.garveno.hotel.main.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.main.model.HotelDetailModel;

import rx.Observable;

public class HotelDetailRequest extends BaseRepository {

    /**
     * Sent under the key access_token. It is set only through setAccessToken, which does not
     * return this and so cannot sit in a setter chain.
     */
    private String accessToken;
    private String hotelCode;

    /**
     * Chainable setter for the hotel identifier, which is sent as hotelCode.
     */
    public HotelDetailRequest setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
        return this;
    }

    /**
     * Builds a fresh parameter set from createParams on each call, so the values current at fetch
     * time are sent. Both putString calls run whether or not the fields were ever set.
     */
    @Override
    protected Observable<HotelDetailModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("hotelCode", hotelCode);
        return api.request(RestApi.Method.GET, "hotel/getHotelDetail", params, HotelDetailModel.class);
    }

    /**
     * Returns void, so call it as a separate statement, before or after the chained setHotelCode,
     * but before fetching.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * A JSON example of the detail reply: an envelope with code, message and timestamp around a
     * data array. Its entry holds a collect status, review labels with counts, a hotel record with
     * images, facilities and coordinates, and rooms that each carry tags and a list of prices.
     */
    private static String SAMPLE_RESPONSE = "{\"code\":1,\"message\":\"成功\",\"timestamp\":1453367174027,\"data\":[{\"collectStatus\":\"Y\",\"labels\":[{\"signNum\":20,\"lableName\":\"服务好\"},{\"signNum\":6,\"lableName\":\"装修不错\"}],\"hotel\":{\"commentNum\":12,\"address\":\"北京\",\"hotelName\":\"赵一鸣北京售卖酒店S\",\"hotelCode\":\"MXS_002\",\"favorableRate\":20,\"serviceFacilities\":[\"gratis_wifi\",\"gratis_park\",\"gratis_broadband\"],\"images\":[{\"name\":\"图片1\",\"path\":\"http://www.elongstatic.com/imageapp/hotels/hotelimages/2001/32001385/f4587029-ac07-47d9-98eb-c330a919ca07.png\"},{\"name\":\"图片2\",\"path\":\"http://pic.nipic.com/2008-03-18/200831816829426_2.jpg\"},{\"name\":\"图片3\",\"path\":\"http://www.elongstatic.com/imageapp/hotels/hotelimages/2014/42014016/3aca45ba-ac43-4019-a6ca-40b44bf6bfe3.png\"}],\"feature\":\"赵一鸣酒店真好\",\"tips\":\"酒店售卖从2：00到22：00\",\"latLon\":\"39.7965057494,116.3658221146\",\"hotelType\":\"romanticTheme\",\"introduction\":\"赵一鸣酒店就是好\",\"collectNum\":206},\"rooms\":[{\"tags\":[{\"text\":\"官\",\"color\":\"#FFC800\"},{\"text\":\"热\",\"color\":\"#FF4D58\"}],\"picPath\":\"tmp/pms/22222.jpg\",\"checkOut\":\"MSTF\",\"roomName\":\"举起手来\",\"bedType\":\"BIG_BED\",\"prices\":[{\"tags\":[{\"text\":\"预\",\"color\":\"#29B765\"},{\"text\":\"促\",\"color\":\"#3598DC\"}],\"roomId\":16,\"roomPrice\":50,\"priceId\":12,\"hourNum\":12},{\"tags\":[{\"text\":\"预\",\"color\":\"#29B765\"},{\"text\":\"促\",\"color\":\"#3598DC\"}],\"roomId\":16,\"roomPrice\":50,\"priceId\":12,\"hourNum\":12}],\"roomId\":16,\"leftNum\":null,\"lowestPrice\":50,\"isDy\":\"N\"},{\"tags\":[{\"text\":\"官\",\"color\":\"#DCDCDC\"},{\"text\":\"热\",\"color\":\"#F5F5DC\"}],\"picPath\":\"tmp/pms/11112.jpg\",\"checkOut\":\"MSTF\",\"roomName\":\"不许动\",\"bedType\":\"SINGLE_BED\",\"prices\":[{\"tags\":[{\"text\":\"到\",\"color\":\"#6495ED\"},{\"text\":\"促\",\"color\":\"#FFFF00\"}],\"roomId\":15,\"roomPrice\":111,\"priceId\":13,\"hourNum\":11}],\"roomId\":15,\"leftNum\":null,\"lowestPrice\":111,\"isDy\":\"Y\"}]}]}";
}
