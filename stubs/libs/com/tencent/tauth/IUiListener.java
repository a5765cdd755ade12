// Stand-in for the QQ Connect SDK (com.tencent.tauth, qqopensdk; not served here).
// How a QQ share reports its end.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
