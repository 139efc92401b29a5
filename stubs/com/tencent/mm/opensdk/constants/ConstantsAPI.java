// Stand-in for WeChat's command types: WeChat Pay is a billing service that can't be had here.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
