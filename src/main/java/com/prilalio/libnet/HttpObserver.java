/*
 * Base RxJava observer that ties a request's lifecycle to an optional IBaseView. The loading
 * indicator is shown in onStart and hidden in onComplete or onError. onError turns the failure
 * type into a code and a message for onErrorMsg, which subclasses implement along with onNext for
 * successful values.
 */
package com.prilalio.libnet;

import android.util.Log;

import com.prilalio.libbase.base.IBaseView;
import com.prilalio.libbase.base.MyException;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 名称：返回观察者
 */
public abstract class HttpObserver<T> extends ResourceObserver<T> {
    private IBaseView iBaseView;
    private String loadingText;

    /**
     * With no view, no loading UI is shown and only the error mapping applies.
     */
    public HttpObserver() {
    }

    public HttpObserver(IBaseView iBaseView, String loadingText) {
        this.iBaseView = iBaseView;
        this.loadingText = loadingText;
    }

    /**
     * Shows the loading indicator with empty text.
     */
    public HttpObserver(IBaseView iBaseView) {
        this(iBaseView, "");
    }

    /**
     * Runs once when the observer is subscribed, before any item arrives.
     */
    @Override
    protected void onStart() {
        if (iBaseView != null) {
            iBaseView.showLoading(loadingText);
        }
    }

    @Override
    public void onComplete() {
        if (iBaseView != null) {
            iBaseView.hideLoading();
        }
    }

    /**
     * The codes passed on are the HTTP status for HttpException, -901 for a connection failure,
     * -902 for a timeout, MyException's own code and message, -1 with an empty message for an
     * unknown host, and -903 otherwise. The instanceof checks run in order, and the loading
     * indicator is hidden before onErrorMsg is called.
     */
    @Override
    public void onError(Throwable e) {
        if (iBaseView != null) {
            iBaseView.hideLoading();
        }
        //  请求超时、服务器异常、无网络
        if (e instanceof HttpException) {
            e.printStackTrace();
            onErrorMsg(((HttpException) e).code(), "网络异常");
        } else if (e instanceof ConnectException) {
            //连接异常，一般在没网情况下会出现
            e.printStackTrace();
            onErrorMsg(-901, "无法连接到服务器");
        } else if (e instanceof SocketTimeoutException) {
            e.printStackTrace();
            onErrorMsg(-902, "timeout");
        } else if (e instanceof MyException) {
            MyException mye = (MyException) e;
            onErrorMsg(mye.getErrorCode(), mye.getMessage());
        } else if (e instanceof UnknownHostException) {
            onErrorMsg(-1, "");
            Log.e("TAG", "onError: 网络未连接" + e.getLocalizedMessage());
        } else {
            e.printStackTrace();
            onErrorMsg(-903, "error");
        }
    }


    /**
     * error返回信息
     *
     * @param errorCode
     * @param message
     */
    protected abstract void onErrorMsg(int errorCode, String message);
}
