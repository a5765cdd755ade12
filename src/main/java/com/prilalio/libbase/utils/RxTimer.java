/*
 * Runs one repeating or one-shot Rx timer per instance and delivers each tick on the Android main
 * thread. Both interval and timer cancel the current subscription before starting a new one, and
 * both keep the new Disposable in mDisposable, which cancel disposes and clears. Callers should
 * call cancel when the owner goes away, since nothing else stops a running interval.
 */
package com.prilalio.libbase.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 基于 Rx 的定时器，回调在主线程执行。一个实例同时只跑一个任务。
 */
public class RxTimer {
    /**
     * The only running subscription of this instance, or null after cancel.
     */
    private Disposable mDisposable;

    /**
     * 每隔 milliseconds 毫秒执行一次
     */
    public void interval(long milliseconds, RxAction rxAction) {
        // Cancelling first keeps the one-task-per-instance rule; without it the earlier
        // subscription would keep firing with no handle left to stop it.
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                });
    }

    /**
     * milliseconds 毫秒后执行一次
     */
    public void timer(long milliseconds, RxAction rxAction) {
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                });
    }

    /**
     * 取消定时器
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Cleared even when already disposed, so a later cancel call does nothing and a new task
        // starts fresh.
        mDisposable = null;
    }

    public interface RxAction {
        void action(long number);
    }
}
