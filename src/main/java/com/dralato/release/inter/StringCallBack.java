/*
 * changeAntiAddiction reports the new state through onSuccess and the error message through
 * onFail.
 */
package com.dralato.release.inter;

public interface StringCallBack {
    void onSuccess(String code);

    void onFail(String code);
}
