// Stand-in for WeChat's request: its public fields are what goes to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
