/*
 * Declares the callbacks each MVP view supplies: an AutoDispose converter that ties subscriptions
 * to its scope, a pair of loading show and hide calls, and delivery of errors as MyException.
 */
package com.prilalio.libbase.mvp.base;

import com.prilalio.libbase.base.MyException;
import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading();

    void hideLoading();

    void onError(MyException e);
}
