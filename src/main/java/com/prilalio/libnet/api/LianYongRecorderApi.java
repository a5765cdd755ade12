package com.prilalio.libnet.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 联咏记录仪的 HTTP 指令（地址为 HttpMethods 中的联咏 baseUrl），形如 /?custom=1&cmd=3016&par=1，回复为 XML。
 */
public interface LianYongRecorderApi {

    /**
     * 无参数指令
     */
    @GET("/?custom=1")
    Observable<ResponseBody> executeCommand(@Query("cmd") int cmd);

    /**
     * 带数字参数的指令
     */
    @GET("/?custom=1")
    Observable<ResponseBody> executeCommandByPar(@Query("cmd") int cmd, @Query("par") int par);

    /**
     * 带字符串参数的指令
     */
    @GET("/?custom=1")
    Observable<ResponseBody> executeCommandByStr(@Query("cmd") int cmd, @Query("str") String str);
}
