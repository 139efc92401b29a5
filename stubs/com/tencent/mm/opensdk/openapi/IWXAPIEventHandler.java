// Stand-in for WeChat's answer handler.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Lacks onReq, which WeChat's handler also declares.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
