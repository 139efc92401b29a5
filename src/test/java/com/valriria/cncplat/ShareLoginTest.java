/*
 * Checks shareApp and loginOther by reading the request MainActivity started for a result,
 * answering it and checking the reply on the Dart side. The target app is identified by the
 * package name of the started intent.
 */
package com.valriria.cncplat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareLoginTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /** The request the app sent to the platform's app, answered with resultCode and answer. */
    private Intent answer(int resultCode, Intent answer) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, answer);
        return request;
    }

    /**
     * Builds shareApp arguments with a fixed title, text, link and image path, so that only the
     * action and the platform vary.
     */
    private static Map<String, String> share(String action, String media) {
        return Map.of("action", action, "share_media", media, "title", "Lathe", "content", "A used lathe",
                "share_url", "https://cnc.test/lathe", "img", "/sdcard/lathe.png");
    }

    @Test
    public void shareUrlOnWeChatRepliesDone() {
        Dart dart = Dart.call(activity, "shareApp", share("url", "weiChat"));
        // A url share to weiChat goes to the WeChat package, with content sent as description and
        // share_url as url; RESULT_OK replies 1.
        Intent request = answer(Activity.RESULT_OK, null);
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("Lathe", request.getStringExtra("title"));
        assertEquals("A used lathe", request.getStringExtra("description"));
        assertEquals("https://cnc.test/lathe", request.getStringExtra("url"));
        assertEquals(List.of(1), dart.received);
    }

    @Test
    public void shareImageOnUnknownPlatformGoesToQqAndRepliesCancelled() {
        // An unrecognised platform such as weibo falls back to the QQ package, the image path is
        // sent as a file URI, and a cancelled share replies 0.
        Dart dart = Dart.call(activity, "shareApp", share("img", "weibo"));
        Intent request = answer(Activity.RESULT_CANCELED, null);
        assertEquals("com.tencent.mobileqq", request.getPackage());
        assertEquals("file:///sdcard/lathe.png", request.getStringExtra("image"));
        assertEquals(List.of(0), dart.received);
    }

    @Test
    public void loginRepliesThePlatformsAnswerOrItsFailure() {
        Map<String, String> qq = Map.of("login_type", "QQ");
        Dart dart = Dart.call(activity, "loginOther", qq);
        // An OK answer replies with its extras plus login_result success.
        assertEquals("com.tencent.mobileqq", answer(Activity.RESULT_OK, new Intent().putExtra("uid", "42").putExtra("name", "Li")).getPackage());
        assertEquals(List.of(Map.of("uid", "42", "name", "Li", "login_result", "success")), dart.received);
        dart = Dart.call(activity, "loginOther", qq);
        // A cancel replies with login_result cancel only.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(List.of(Map.of("login_result", "cancel")), dart.received);
        dart = Dart.call(activity, "loginOther", qq);
        // Any other result code, here RESULT_FIRST_USER, replies with login_result error.
        answer(Activity.RESULT_FIRST_USER, null);
        assertEquals(List.of(Map.of("login_result", "error")), dart.received);
    }
}
