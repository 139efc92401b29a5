/*
 * Wraps the WeChat SDK for one app: the constructor creates and registers the API object,
 * isInstalled tells whether WeChat can take a request, pay sends a prepared payment request, and
 * getSign computes a request signature locally. The payment answer comes back to
 * WXPayEntryActivity, not to this class. isInstalled should be checked before pay, because pay
 * sends without checking.
 */
package com.valriria.cncplat.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** WeChat Pay for one app id. */
public class WxPayHelper {
    private final IWXAPI api;

    public WxPayHelper(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        // The app id is registered before any sendReq, so WeChat can tell which app a request
        // comes from.
        api.registerApp(appId);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * The fields are copied into the request as given, with no checks, and pack goes into
     * packageValue.
     */
    public void pay(String appId, String partnerId, String prepayId, String timeStamp, String sign, String pack,
                    String nonceStr) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.packageValue = pack;
        req.nonceStr = nonceStr;
        // sendReq only hands the request to WeChat; the outcome arrives later through
        // WXPayEntryActivity.onResp.
        api.sendReq(req);
    }

    /**
     * WeChat Pay's MD5 signature: the fields that are not empty, sorted by name and joined as
     * name=value with &, then "&key=" and appKey, in upper-case hex.
     */
    public String getSign(String appId, String partnerId, String prepayId, String timeStamp, String sign,
                          String pack, String nonceStr, String appKey) {
        // The TreeMap keeps the keys in ascending order, which gives the sorted order the
        // signature needs; the lower-case keys are the names that get signed, not the parameter
        // names.
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", appId);
        fields.put("noncestr", nonceStr);
        fields.put("package", pack);
        fields.put("partnerid", partnerId);
        fields.put("prepayid", prepayId);
        fields.put("sign", sign);
        fields.put("timestamp", timeStamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Null and empty values are both skipped, so an empty field drops out entirely.
            // Example: appid=a and noncestr=n, with every other field empty and appKey k, gives
            // the text appid=a&noncestr=n&key=k.
            if (!TextUtils.isEmpty(field.getValue())) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        text.append("key=").append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the digest as a positive number, and %032X pads it to
            // 32 upper-case hex digits, keeping any leading zeros.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; the
            // checked exception is rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
