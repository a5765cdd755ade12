// Stand-in for okhttputils 2.6.x (not served): the callback of a request; see OkHttpUtils for when each part runs.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** On the calling thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** On the main thread, after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Whether the response counts as a success (by default: a 2xx code); otherwise onError is called. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** On OkHttp's thread: turns the response into the result handed to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
