/*
 * Stand-in for the Tencent QQ SDK (com.tencent.tauth, not served by any registry): the receiver of
 * a QQ request's outcome.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
