// Stand-in for WeChat's API factory: WeChat Pay is a billing service that can't be had here.
// Requests go to WeChat's package with an intent; nothing pays unless WeChat's answer says so.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;

public class WXAPIFactory {
    static final String WECHAT = "com.tencent.mm";
    static final String COMMAND_TYPE = "_wxapi_command_type";
    static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String appId) {
                // Always true and registers nothing with WeChat, unlike the SDK's registerApp.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT)
                        .putExtra(COMMAND_TYPE, req.getType()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    for (Field field : req.getClass().getFields()) {
                        intent.putExtra(field.getName(), (String) field.get(req));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(COMMAND_TYPE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(COMMAND_TYPE, 0), intent.getIntExtra(ERR_CODE, -1)));
                return true;
            }
        };
    }
}
