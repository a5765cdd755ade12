/*
 * Describes recorder CGI requests for Retrofit. Every path starts from the absolute template CGI,
 * so the host comes from the ip argument of each call and any Retrofit base URL does not apply.
 * Fixed query parts sit in the annotation, and @Query arguments are appended after them in
 * parameter order; a null argument is left out. All calls return the raw ResponseBody, so callers
 * parse the text or XML reply themselves.
 */
package com.prilalio.libnet.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Wi-Fi 记录仪的 CGI 指令。ip 为记录仪地址（手机 Wi-Fi 的网关，可带端口），
 * 请求形如 http://ip/cgi-bin/Config.cgi?action=get&property=Camera.Menu.UUID；
 * 回复为 key=value 文本行或 XML。
 */
public interface RecorderApi {

    String CGI = "http://{ip}/cgi-bin/Config.cgi";

    /**
     * 照片列表
     */
    @GET(CGI + "?action=dir&format=jpeg")
    Observable<ResponseBody> getPhotoList(@Path(value = "ip", encoded = true) String ip,
                                          @Query("property") String path,
                                          @Query("from") int startnum,
                                          @Query("count") int num);

    /**
     * 全部菜单配置
     */
    @GET(CGI + "?action=get&property=Camera.Menu.*")
    Observable<ResponseBody> getConfig(@Path(value = "ip", encoded = true) String ip);

    /**
     * Sends whatever action and property the caller gives, e.g.
     * action=get&property=Camera.Menu.UUID from the interface comment.
     */
    @GET(CGI)
    Observable<ResponseBody> getUUID(@Path(value = "ip", encoded = true) String ip,
                                     @Query("action") String action,
                                     @Query("property") String property);

    /**
     * 恢复出厂设置
     */
    @GET(CGI + "?action=set&property=Camera.Menu.FactoryReset&value=FactoryReset")
    Observable<ResponseBody> setReset(@Path(value = "ip", encoded = true) String ip);

    /**
     * Same request shape as getUUID: the caller supplies both action and property.
     */
    @GET(CGI)
    Observable<ResponseBody> getVersion(@Path(value = "ip", encoded = true) String ip,
                                        @Query("action") String action,
                                        @Query("property") String property);

    /**
     * Same request shape as getUUID; the caller supplies the action and property to read.
     */
    @GET(CGI)
    Observable<ResponseBody> getWIFISSID(@Path(value = "ip", encoded = true) String ip,
                                         @Query("action") String action,
                                         @Query("property") String property);

    /**
     * Caller-supplied action and property; unlike deleteFile, this method does not add action=del
     * itself.
     */
    @GET(CGI)
    Observable<ResponseBody> delPhoto(@Path(value = "ip", encoded = true) String ip,
                                      @Query("action") String action,
                                      @Query("property") String property);

    /**
     * 回复中含 Camera.Preview.RTSP.av=
     */
    @GET(CGI + "?action=get&property=Camera.Preview.RTSP.av")
    Observable<ResponseBody> getRTSPAvConfig(@Path(value = "ip", encoded = true) String ip);

    /**
     * 文件列表（XML）
     */
    @GET(CGI)
    Observable<ResponseBody> getSnapShotVideoList(@Path(value = "ip", encoded = true) String ip,
                                                  @Query("action") String action,
                                                  @Query("property") String property,
                                                  @Query("format") String format,
                                                  @Query("from") String from,
                                                  @Query("count") String size,
                                                  @Query("backward") String backward);

    /**
     * Same shape as getUUID: one action and one property, both given by the caller.
     */
    @GET(CGI)
    Observable<ResponseBody> getMenuParameters(@Path(value = "ip", encoded = true) String ip,
                                               @Query("action") String action,
                                               @Query("property") String property);

    /**
     * Produces ?action=A&property=P&value=V from the three arguments in that order.
     */
    @GET(CGI)
    Observable<ResponseBody> setMenu(@Path(value = "ip", encoded = true) String ip,
                                     @Query("action") String action,
                                     @Query("property") String property,
                                     @Query("value") String value);

    /**
     * Same query shape as setMenu, with action, property and value all supplied by the caller.
     */
    @GET(CGI)
    Observable<ResponseBody> setTuiChuAppConnect(@Path(value = "ip", encoded = true) String ip,
                                                 @Query("action") String action,
                                                 @Query("property") String property,
                                                 @Query("value") String value);

    /**
     * 同时设置两项（如 Wi-Fi 名称和密码）
     */
    @GET(CGI)
    Observable<ResponseBody> setWIFI(@Path(value = "ip", encoded = true) String ip,
                                     @Query("action") String action1,
                                     @Query("property") String property1,
                                     @Query("value") String value1,
                                     @Query("property") String property2,
                                     @Query("value") String value2);

    /**
     * 拍照
     */
    @GET(CGI + "?action=set&property=Video&value=capture")
    Observable<ResponseBody> imageCapture(@Path(value = "ip", encoded = true) String ip);

    /**
     * 删除文件，路径中的 "/" 已换成 "$"
     */
    @GET(CGI + "?action=del")
    Observable<ResponseBody> deleteFile(@Path(value = "ip", encoded = true) String ip,
                                        @Query("property") String fileString);

    /**
     * Sends the same query as getConfig.
     */
    @GET(CGI + "?action=get&property=Camera.Menu.*")
    Observable<ResponseBody> getMenuDefaultValue(@Path(value = "ip", encoded = true) String ip);

    /**
     * Appends no parameters; the whole property pattern is fixed in the annotation.
     */
    @GET(CGI + "?action=get&property=Camera.Menu.List.*")
    Observable<ResponseBody> getMenuList(@Path(value = "ip", encoded = true) String ip);

    /**
     * Appends one property/value pair after the fixed action=set.
     */
    @GET(CGI + "?action=set")
    Observable<ResponseBody> setProperty(@Path(value = "ip", encoded = true) String ip,
                                         @Query("property") String property,
                                         @Query("value") String value);

    /**
     * Wi-Fi 热点全部参数（Net.WIFI_AP.*）
     */
    @GET(CGI + "?action=get&property=Net.WIFI_AP.*")
    Observable<ResponseBody> getWifiParams(@Path(value = "ip", encoded = true) String ip);

    /**
     * The repeated names produce action=set&property=P1&value=V1&property=P2&value=V2, keeping
     * parameter order, so the ssid pair always comes before the key pair.
     */
    @GET(CGI + "?action=set")
    Observable<ResponseBody> setWifiParams(@Path(value = "ip", encoded = true) String ip,
                                           @Query("property") String ssidProperty, @Query("value") String ssid,
                                           @Query("property") String keyProperty, @Query("value") String key);

    /**
     * 重启
     */
    @GET(CGI + "?action=set&property=Camera.Menu.Reboot&value=reboot")
    Observable<ResponseBody> reBoot(@Path(value = "ip", encoded = true) String ip);

    /**
     * 格式化存储卡
     */
    @GET(CGI + "?action=set&property=SD0&value=format")
    Observable<ResponseBody> formatStorage(@Path(value = "ip", encoded = true) String ip);

    /**
     * 同步时间
     */
    @GET(CGI + "?action=set&property=TimeSettings")
    Observable<ResponseBody> syncTime(@Path(value = "ip", encoded = true) String ip,
                                      @Query("value") String time);

    /**
     * 切换预览摄像头
     */
    @GET(CGI + "?action=set&property=Camera.Preview.Source.1.Camid")
    Observable<ResponseBody> setCameraPreviewChannel(@Path(value = "ip", encoded = true) String ip,
                                                     @Query("value") String channel);
}
