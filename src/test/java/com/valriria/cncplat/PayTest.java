/*
 * Checks the AliPay, WXPay and getWxSign methods. PayTask here answers paid or unpaid as
 * answerPaid last set it, and the @After method resets it to unpaid so that tests do not affect
 * each other. WeChat's answer is played by building WXPayEntryActivity with the SDK's extras, and
 * MainActivity replies on its next resume.
 */
package com.valriria.cncplat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alipay.sdk.app.PayTask;
import com.valriria.cncplat.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Kept mutable because the WXPay test expects type and msg to be written into this same map;
     * the key names, timerstamp included, are used as they stand.
     */
    private final Map<String, String> order = new HashMap<>(Map.of("appid", "wx8888", "partnerid", "1900000109",
            "prepayid", "WX1217752501201407033233368018", "timerstamp", "1412000000", "sign", "",
            "pack", "Sign=WXPay", "noncestr", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS"));

    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    @Test
    public void aliPayRepliesWhetherPaid() throws Exception {
        // AliPay replies 1 when unpaid and 0 when paid, and await is needed because the answer
        // comes from the payment thread.
        assertEquals(List.of(1), Dart.call(activity, "AliPay", Map.of("orderinfo", "o1")).await().received);
        PayTask.answerPaid(true);
        assertEquals(List.of(0), Dart.call(activity, "AliPay", Map.of("orderinfo", "o1")).await().received);
    }

    @Test
    public void wxPayWithoutWeChatRepliesErrorOnce() {
        Dart dart = Dart.call(activity, "WXPay", order);
        // With no WeChat package installed, the error reply is sent once, and the pause and resume
        // that follow must not send a second one.
        controller.pause().resume();
        assertEquals("error", order.get("type"));
        assertEquals("请先安装微信客户端", order.get("msg"));
        assertEquals(List.of(order), dart.received);
    }

    @Test
    public void wxPayRepliesWeChatsAnswerOnResume() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        Dart dart = Dart.call(activity, "WXPay", order);
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("WX1217752501201407033233368018", request.getStringExtra("prepayId"));
        assertEquals("Sign=WXPay", request.getStringExtra("packageValue"));
        // Building WXPayEntryActivity with these extras plays WeChat's answer, and onResp records
        // the outcome in paySuccess.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0)).setup();
        // The reply is sent on resume, based on what WXPayEntryActivity recorded.
        controller.pause().resume();
        assertEquals(List.of(Map.of("type", "success", "msg", "支付成功", "success", "1")), dart.received);

        // The second payment gets no answer from WeChat before the resume, and the reply must
        // report failure with success "0".
        dart = Dart.call(activity, "WXPay", order);
        controller.pause().resume();
        assertEquals(List.of(Map.of("type", "success", "msg", "支付失败", "success", "0")), dart.received);
    }

    @Test
    public void wxSignIsMd5OfSortedFieldsAndKey() {
        order.put("appkey", "19f6360dc5bba244e3e737c414b53ef6");
        // getWxSign signs the order fields together with appkey, and the expected string pins the
        // resulting MD5.
        assertEquals(List.of("37271037FC7BF7227D2AA10BEA3F8EB9"), Dart.call(activity, "getWxSign", order).received);
    }
}
