/*
 * YYReleaseSDK.onBackKey hands this to the platform's back-key handling.
 */
package com.dralato.release.inter;

public interface OnKeyPress {
    void exitGame();
}
