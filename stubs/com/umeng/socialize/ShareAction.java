// Stand-in for the share service's share request: share() hands the media to the platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    /**
     * Media go here as ACTION_SEND extras, where the SDK's ShareAction keeps a share content
     * object.
     */
    private final Intent intent = new Intent(Intent.ACTION_SEND);
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        intent.putExtra("image", image.uri);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        intent.putExtra("url", web.url).putExtra("title", web.title).putExtra("description", web.description);
        if (web.thumb != null) {
            intent.putExtra("image", web.thumb.uri);
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        UMShareAPI.get(activity).request(activity, platform, intent, listener);
    }
}
