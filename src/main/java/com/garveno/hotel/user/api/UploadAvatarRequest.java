/*
 * Uploads a new head picture with a POST to userManage/uploadHeadPic through api.upload, sending
 * the access token and userId as parameters and the avatar file in a separate file map, and parses
 * the reply into a ModifyAvatarModel.
 */
package com.garveno.hotel.user.api;

import com.garveno.hotel.common.net.RequestParams;
import com.garveno.hotel.common.net.RestApi;
import com.garveno.hotel.common.repository.BaseRepository;
import com.garveno.hotel.user.model.ModifyAvatarModel;

import java.io.File;
import java.util.HashMap;

import rx.Observable;

public class UploadAvatarRequest extends BaseRepository {

    private String accessToken;
    private String userId;
    private File avatarFile;

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected Observable<ModifyAvatarModel> fetchRemote() {
        RequestParams params = createParams();
        params.putString("access_token", accessToken);
        params.putString("userId", userId);
        // The file goes in its own map under the key file rather than in RequestParams, because
        // api.upload takes files and plain parameters as separate arguments.
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", avatarFile);
        return api.upload(RestApi.Method.POST, "userManage/uploadHeadPic", params, fileMap, ModifyAvatarModel.class);
    }
}
