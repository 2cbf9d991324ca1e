package com.garveno.hotel.data.source;

import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.entity.StartAdEntity;
import com.garveno.hotel.data.model.entity.VersionEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.usercenter.user.data.entity.ShareInfoEntity;

import rx.Observable;

/**
 * 公共数据源(基础数据等)
 */

public interface CommonDataSource {

    /**
     * 获取初始化server端数据
     */
    Observable<ApiResponse<BasicEntity>> getBasic();

    /**
     * 获取启动广告
     */
    Observable<ApiResponse<StartAdEntity>> getStartAd(int width, int height);

    /**
     * 获取版本更新
     */
    Observable<ApiResponse<VersionEntity>> getVersion(String appToken);

    /**
     * 根据分享码获取分享信息
     */
    Observable<ApiResponse<ShareInfoEntity>> getShareInfo(String shareCode);
}
