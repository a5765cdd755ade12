/*
 * Holds Rx helpers for network code: a transformer that subscribes on the io scheduler and
 * observes on the main thread, one that unwraps BaseResponse into its result or a MyException, an
 * AutoDispose converter that ends a subscription at a lifecycle event chosen from the owner's
 * current state, and one that writes a ResponseBody to a file while emitting percentage progress.
 * The lifecycle binding registers and removes its observer on the main thread through runOnMain.
 */
package com.prilalio.libbase.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Rx 工具：线程切换、服务器结果拆包、生命周期绑定、下载进度。
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * 在 io 线程执行，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> rxScheduler() {
        // Typical use is compose(rxScheduler()) after a network call, so work runs on an io thread
        // and onNext runs on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拆开 BaseResponse：error 为 0 时发出 result（result 为空时不发出，直接完成），
     * 否则以 MyException(error, reason) 结束。
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handlerNetWorkResult() {
        return upstream -> upstream.flatMap(response -> {
            // Any non-zero code ends the stream with an error, e.g. error 1001 with its reason
            // becomes MyException(1001, reason) delivered to onError.
            if (response.getError() != 0) {
                return Observable.<T>error(new MyException(response.getError(), response.getReason()));
            }
            T result = response.getResult();
            // A null result completes without onNext, so subscribers that only act in onNext see
            // nothing for a successful but empty reply.
            return result == null ? Observable.<T>empty() : Observable.just(result);
        });
    }

    /**
     * 订阅随生命周期结束：在 CREATED 时订阅到 ON_DESTROY，STARTED 到 ON_STOP，RESUMED 到 ON_PAUSE。
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        // The lambda is the scope provider; the lifecycle state is read when AutoDispose asks for
        // the scope, not when bindLifecycle is called.
        return AutoDispose.autoDisposable(() -> {
            Lifecycle lifecycle = owner.getLifecycle();
            Lifecycle.State state = lifecycle.getCurrentState();
            // An already-destroyed owner gets a completed scope, so the subscription is disposed
            // right away.
            if (state == Lifecycle.State.DESTROYED) {
                return Completable.complete();
            }
            // The end event is the one that leaves the current state, e.g. an owner in STARTED
            // ends at ON_STOP; INITIALIZED and CREATED both end at ON_DESTROY.
            Lifecycle.Event end = state == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE
                    : state == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP
                    : Lifecycle.Event.ON_DESTROY;
            return Completable.create(emitter -> {
                LifecycleEventObserver observer = (source, event) -> {
                    // ON_DESTROY is also accepted so the scope still ends if the chosen end event
                    // never arrives.
                    if (event == end || event == Lifecycle.Event.ON_DESTROY) {
                        emitter.onComplete();
                    }
                };
                Runnable add = () -> lifecycle.addObserver(observer);
                Runnable remove = () -> lifecycle.removeObserver(observer);
                // Lifecycle observers are registered on the main thread, so calls from other
                // threads post the registration, and it happens later rather than immediately.
                runOnMain(add);
                // When the scope completes or is disposed, the observer is removed on the main
                // thread as well, so it does not outlive the subscription.
                emitter.setCancellable(() -> runOnMain(remove));
            });
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler on the main looper is created per call; the runnable then runs on a
            // later loop iteration.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 把下载内容写入 file，按已写入的百分比（0~100）发出进度
     */
    public static ObservableTransformer<ResponseBody, Float> downLoadTransFormer(File file) {
        // Each ResponseBody is written synchronously inside Observable.create, so the subscriber's
        // thread should not be the main thread.
        return upstream -> upstream.flatMap(body -> Observable.<Float>create(emitter -> {
            File dir = file.getParentFile();
            // Missing parent directories are created before the file is opened; an existing file
            // is overwritten.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long written = 0;
            byte[] buf = new byte[8192];
            int len;
            // Both streams are closed by try-with-resources; a read or write failure throws out of
            // create and reaches the subscriber as onError.
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    written += len;
                    // Progress is emitted only when the length is known, e.g. 4096 of 16384 bytes
                    // gives 25.0; for an unknown length (-1) or an empty body only the final 100
                    // appears.
                    if (total > 0) {
                        emitter.onNext(written * 100f / total);
                    }
                }
            }
            // Sent after the copy regardless of the last computed value, so a known-length
            // download ends with 100 twice.
            emitter.onNext(100f);
            emitter.onComplete();
        }));
    }
}
