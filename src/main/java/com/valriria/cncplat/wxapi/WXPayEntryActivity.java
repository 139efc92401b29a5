/*
 * Receives WeChat's payment answer, records whether it succeeded in a static flag and closes at
 * once. Both a fresh start and a reused screen hand their intent to the SDK, which then calls
 * onResp.
 */
package com.valriria.cncplat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The screen WeChat answers a payment to. MainActivity reads paySuccess on its next resume. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that it outlives this screen; it starts false, an errCode of 0 sets it true, and
     * any other code sets it false.
     */
    public static boolean paySuccess = false;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused screen before handleIntent parses the
        // new answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type leave both the flag and the screen untouched.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            paySuccess = resp.errCode == 0;
            finish();
        }
    }
}
