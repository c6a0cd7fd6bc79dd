// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener, which no registry serves.
// Receives the outcome of a Tencent sign-in or share request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
