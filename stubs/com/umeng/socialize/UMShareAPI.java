// Stand-in for the share and login service (a sign-in service that can't be had here): each
// request goes to the platform's app, and its answer, handed back through onActivityResult, goes
// to that request's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final int REQUEST_CODE = 5650;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private SHARE_MEDIA platform;
    private Object listener;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        request(activity, platform, new Intent(Intent.ACTION_VIEW), listener);
    }

    void request(Activity activity, SHARE_MEDIA platform, Intent intent, Object listener) {
        this.platform = platform;
        this.listener = listener;
        activity.startActivityForResult(intent.setPackage(platform.packageName), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        Object pending = listener;
        listener = null;
        Throwable error = new Throwable("result code " + resultCode);
        if (pending instanceof UMShareListener) {
            UMShareListener share = (UMShareListener) pending;
            if (resultCode == Activity.RESULT_OK) {
                share.onResult(platform);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                share.onCancel(platform);
            } else {
                share.onError(platform, error);
            }
            return;
        }
        UMAuthListener auth = (UMAuthListener) pending;
        if (resultCode == Activity.RESULT_OK) {
            // The profile holds whatever extras the platform's app returns, each as a string,
            // unlike the real SDK, which fills fixed keys such as uid and name.
            Map<String, String> answer = new HashMap<>();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    answer.put(key, String.valueOf(extras.get(key)));
                }
            }
            auth.onComplete(platform, ACTION_GET_PROFILE, answer);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            auth.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            auth.onError(platform, ACTION_GET_PROFILE, error);
        }
    }
}
