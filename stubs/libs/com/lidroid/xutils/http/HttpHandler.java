// Stand-in for xUtils 2.6.x (not served): a running download (handed on to OkHttp 3); cancel() stops it, and no
// callback follows.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHandler<T> {
    private static final long LOADING_RATE_MS = 1000;
    private static final Pattern FILENAME_PATTERN = Pattern.compile("filename\\*?=\"?([^\";]+)\"?");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RequestCallBack<File> callBack;
    private volatile boolean cancelled;
    private Call call;

    public HttpHandler(RequestCallBack<File> callBack) {
        this.callBack = callBack;
    }

    /** Starts downloading url into target; with autoResume an existing part of target is continued (Range). */
    public void download(final OkHttpClient client, final String url, final String target, final boolean autoResume,
                         final boolean autoRename) {
        final File targetFile = new File(target);
        final long existing = autoResume && targetFile.isFile() ? targetFile.length() : 0;
        Request.Builder request;
        try {
            request = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
            fail(new HttpException(e));
            return;
        }
        if (existing > 0) {
            request.header("RANGE", "bytes=" + existing + "-");
        }
        call = client.newCall(request.build());
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each download gets its own new thread here, so any number can run at once, whereas
        // xUtils queues downloads on an executor that HttpUtils shares, with a limited pool of
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                try (Response response = call.execute()) {
                    int code = response.code();
                    if (code == 416) {
                        throw new HttpException(code, "maybe the file has downloaded completely");
                    }
                    if (code >= 300) {
                        throw new HttpException(code, response.message());
                    }
                    File parent = targetFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    boolean append = existing > 0 && code == 206;
                    long current = append ? existing : 0;
                    ResponseBody body = response.body();
                    long contentLength = body != null ? body.contentLength() : -1;
                    long total = contentLength >= 0 ? current + contentLength : -1;
                    updateLoading(total, current);
                    long lastUpdate = System.currentTimeMillis();
                    if (body != null) {
                        InputStream in = body.byteStream();
                        try (OutputStream out = new FileOutputStream(targetFile, append)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                if (cancelled) {
                                    return;
                                }
                                out.write(buffer, 0, n);
                                current += n;
                                long now = System.currentTimeMillis();
                                if (now - lastUpdate >= LOADING_RATE_MS) {
                                    lastUpdate = now;
                                    updateLoading(total, current);
                                }
                            }
                        }
                    }
                    updateLoading(total < 0 ? current : total, current);
                    File result = targetFile;
                    if (autoRename) {
                        String name = fileNameOf(response.header("Content-Disposition"));
                        if (!TextUtils.isEmpty(name)) {
                            File renamed = new File(targetFile.getParentFile(), name);
                            if (targetFile.renameTo(renamed)) {
                                result = renamed;
                            }
                        }
                    }
                    final ResponseInfo<File> info = new ResponseInfo<>(code, result, false);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (HttpException e) {
                    fail(e);
                } catch (IOException | RuntimeException e) {
                    fail(new HttpException(e));
                }
            }
        }, "xutils-download").start();
    }

    private static String fileNameOf(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        Matcher matcher = FILENAME_PATTERN.matcher(contentDisposition);
        return matcher.find() ? new File(matcher.group(1)).getName() : null;
    }

    private void updateLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void fail(final HttpException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Only sets the flag and cancels the OkHttp call, whereas the cancel() of xUtils also calls
     * the callback's onCancelled, a method this stub's RequestCallBack does not have.
     */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
