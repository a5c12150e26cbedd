/*
 * Stand-in for the HuoUnion channel SDK (not rebuilt here): takes role events and answers what it
 * received.
 */
package com.huosdk.huounion.sdk.user;

import com.huosdk.huounion.sdk.HuoUnionHelper;

public class HuoUnionUser {

    private static final HuoUnionUser INSTANCE = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return INSTANCE;
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        HuoUnionHelper.getInstance().getCallback().submitRoleEventResult(1,
                "event " + info.event + ", role " + info.roleName + ", level " + info.roleLevel);
    }
}
