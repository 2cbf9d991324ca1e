// Stand-in for the Umeng social share SDK (com.umeng.socialize). No share platform is reachable
// here: postShare logs the content set for the platform, keeps it in lastShare (for tests) and
// tells the listener that the share completed (onStart, then onComplete with 200 on the main looper).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

    /** The content of the last postShare, null before any. */
    public static volatile BaseShareContent lastShare;

    private final Map<SHARE_MEDIA, BaseShareContent> contents =
            new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private final SocializeEntity entity;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    /** Sets the content shared to the content's platform. */
    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
        BaseShareContent content = contents.get(platform);
        Log.i("UMSocialService", "share to " + platform + ": " + content);
        lastShare = content;
        if (listener != null) {
            listener.onStart();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, 200, entity);
                }
            });
        }
    }
}
