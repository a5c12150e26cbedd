/*
 * Stand-in for the HuoUnion channel SDK (not rebuilt here): the signed-in member and its token.
 */
package com.huosdk.huounion.sdk.domain.pojo;

public class UserToken {

    public String cp_mem_id;
    public String cp_user_token;
    public AuthInfo authInfo = new AuthInfo();

    /** The member's real-name authentication; a guest has none. */
    public static class AuthInfo {
        public boolean isAuthentication;
        public String birthday = "";
    }
}
