/*
 * Eager singleton that wraps the RecorderApi Retrofit interface from HttpMethods and exposes each
 * recorder request as an RxJava Observable. Many methods pass the ResponseBody straight through.
 * Others map the body into a String, a Boolean, a list of SnapShotVideoListBean.EventEntity, or a
 * key/value map. Replies are handled either as newline-separated "key=value" text or as XML, which
 * is converted to JSON with XmlToJson and read with Gson. Every request goes through
 * HttpMethods.getInstance().getRecorderApi(), so HttpMethods.init must have run before any of
 * these methods is called.
 */
package com.prilalio.libnet;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.prilalio.libbase.bean.SnapShotVideoListBean;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class DeviceDataRepository {
    /**
     * Captures everything after "Camera.Preview.RTSP.av=" up to the nearest newline, non-greedily.
     * A value on a final line with no trailing newline is therefore not matched.
     */
    public Pattern pattern = Pattern.compile("Camera.Preview.RTSP.av=(.*?)\n");
    private static final DeviceDataRepository ourInstance = new DeviceDataRepository();
    private DeviceDataRepository() {
    }
    public static DeviceDataRepository getInstance() {
        return ourInstance;
    }
    /**
     * Shared by the list mappers below.
     */
    private Gson mGson = new Gson();
    /**
     * 获取照片列表
     */
    public Observable<ResponseBody> getPhotoList(String ip, String path, int startnum, int num) {
        return HttpMethods.getInstance().getRecorderApi().getPhotoList(ip, path, startnum, num);
    }
    /**
     * 获取配置
     */
    public Observable<ResponseBody> getConfig(String ip) {
        return HttpMethods.getInstance().getRecorderApi().getConfig(ip);
    }
    /**
     * 获取uuid
     */
    public Observable<ResponseBody> getUUID(String ip, String action, String property) {
        return HttpMethods.getInstance().getRecorderApi().getUUID(ip, action, property);
    }
    /**
     * 恢复出厂设置
     */
    public Observable<ResponseBody> setReset(String ip) {
        return HttpMethods.getInstance().getRecorderApi().setReset(ip);
    }
    /**
     * 获取版本号
     */
    public Observable<ResponseBody> getVersion(String ip, String action, String property) {
        return HttpMethods.getInstance().getRecorderApi().getVersion(ip, action, property);
    }
    /**
     * 获取wifi名称
     */
    public Observable<ResponseBody> getWIFISSID(String ip, String action, String property) {
        return HttpMethods.getInstance().getRecorderApi().getWIFISSID(ip, action, property);
    }
    /**
     * 删除照片
     */
    public Observable<ResponseBody> delPhoto(String ip, String action, String property) {
        return HttpMethods.getInstance().getRecorderApi().delPhoto(ip, action, property);
    }
    /**
     * 获取 Camera.Preview.RTSP.av 参数
     */
    public Observable<String> getRTSPAvConfig(String ip) {
        // Reads the whole body and takes the first RTSP.av value. If the key is absent or its
        // value is empty, the stream ends with IllegalArgumentException, so subscribers only ever
        // receive a non-empty string.
        return HttpMethods.getInstance().getRecorderApi().getRTSPAvConfig(ip)
                .map(responseBody -> {
                            String result = responseBody.string();
                            Matcher matcher = pattern.matcher(result);
                            String ret = "";
                            if (matcher.find()) {
                                ret = matcher.group(1);
                            }
                            if (TextUtils.isEmpty(ret)) {
                                throw new IllegalArgumentException("获取不到参数");
                            }
                            return ret;
                        }
                );
    }
    public Observable<List<SnapShotVideoListBean.EventEntity>> getSnapShotVideoList(String ip, String action, String property, String format, String from, String size, String backward) {
        return HttpMethods.getInstance().getRecorderApi().getSnapShotVideoList(ip, action, property, format, from, size, backward)
                .map(responseBody -> {
                    // XmlToJson produces a JSON array when several "file" elements are present and
                    // a single object when there is one, so both shapes are mapped to a list
                    // below.
                    XmlToJson xmlToJson = new XmlToJson.Builder(responseBody.string()).build();
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(xmlToJson.toString()).getAsJsonObject();
                    JsonElement file = jsonObject.getAsJsonObject(property).get("file");
                    List<SnapShotVideoListBean.EventEntity> resultBeans = new ArrayList<>();
                    // A response with no "file" element under the property object gives an empty
                    // list.
                    if (file == null) {
                        return resultBeans;
                    }
                    if (file.isJsonArray()) {
                        resultBeans = mGson.fromJson(file.toString(), new TypeToken<List<SnapShotVideoListBean.EventEntity>>() {
                        }.getType());
                    } else if (file.isJsonObject()) {
                        SnapShotVideoListBean.EventEntity resultBeansObj = mGson.fromJson(file.toString(), SnapShotVideoListBean.EventEntity.class);
                        resultBeans.add(resultBeansObj);
                    }
                    return resultBeans;
                });
    }
    /**
     * Uses the same XML-to-list mapping as getSnapShotVideoList, reading the "file" element under
     * the object named by property.
     */
    public Observable<List<SnapShotVideoListBean.EventEntity>> getMenuParameters(String ip, String action, String property) {
        return HttpMethods.getInstance().getRecorderApi().getMenuParameters(ip, action, property)
                .map(responseBody -> {
                    Log.i("李明123", "李明" + responseBody.toString());
                    XmlToJson xmlToJson = new XmlToJson.Builder(responseBody.string()).build();
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(xmlToJson.toString()).getAsJsonObject();
                    Log.i("李明123", "李明" + jsonObject.toString());
                    JsonElement file = jsonObject.getAsJsonObject(property).get("file");
                    List<SnapShotVideoListBean.EventEntity> resultBeans = new ArrayList<>();
                    if (file.isJsonArray()) {
                        resultBeans = mGson.fromJson(file.toString(), new TypeToken<List<SnapShotVideoListBean.EventEntity>>() {
                        }.getType());
                    } else if (file.isJsonObject()) {
                        SnapShotVideoListBean.EventEntity resultBeansObj = mGson.fromJson(file.toString(), SnapShotVideoListBean.EventEntity.class);
                        resultBeans.add(resultBeansObj);
                    }
                    return resultBeans;
                });
    }
    /**
     * 设置菜单项
     */
    public Observable<ResponseBody> setMenu(String ip, String action, String property, String value) {
        return HttpMethods.getInstance().getRecorderApi().setMenu(ip, action, property, value);
    }
    public Observable<ResponseBody> setTuiChuAppConnect(String ip, String action, String property, String value) {
        return HttpMethods.getInstance().getRecorderApi().setTuiChuAppConnect(ip, action, property, value);
    }
    /**
     * 调用 setTuiChuAppConnect，结果始终为空字符串
     */
    public Observable<String> getTuiChuAppConnect(String mIp, String action, String property, String value) {
        return DeviceDataRepository.getInstance().setTuiChuAppConnect(mIp, action, property, value)
                .map(ResponseBody -> {
                    String value1 = "";
                    try {
                        String string = ResponseBody.string().toString();
                        if (string.contains("HTML")) {
                            value1 = "";
                        } else {
                            String[] items = string.split("=");
                            value1 = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return value1;
                });
    }
    /**
     * 设置设备WIFI配置
     */
    public Observable<ResponseBody> setWIFI(String ip, String action1, String property1, String value1, String property2, String value2) {
        return HttpMethods.getInstance().getRecorderApi().setWIFI(ip, action1, property1, value1, property2, value2);
    }
    /**
     * 图像捕捉
     */
    public Observable<ResponseBody> imageCapture(String ip) {
        return HttpMethods.getInstance().getRecorderApi().imageCapture(ip);
    }
    public Observable<ResponseBody> deleteFile(String ip, String fileString) {
        // 路径中的 "/" 以 "$" 代替
        String replaced = fileString.replace("/", "$");
        // For example, "/a/b.jpg" is sent as "$a$b.jpg".
        return HttpMethods.getInstance().getRecorderApi().deleteFile(ip, replaced);
    }
    /**
     * 获取菜单默认值
     */
    public Observable<Map<String, String>> getMenuDefaultValue(String ip) {
        // The reply is parsed by responseBody2Map, so its keys are only the last dotted segment of
        // each property name.
        return HttpMethods.getInstance().getRecorderApi()
                .getMenuDefaultValue(ip)
                .map(new Function<ResponseBody, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(ResponseBody responseBody) throws Exception {
                        return responseBody2Map(responseBody);
                    }
                });
    }
    public Observable<ResponseBody> getMenuList(String ip) {
        return HttpMethods.getInstance().getRecorderApi().getMenuList(ip);
    }
    /**
     * 设置属性
     */
    public Observable<ResponseBody> setProperty(String ip, String property, String value) {
        return HttpMethods.getInstance().getRecorderApi().setProperty(ip, property, value);
    }
    /**
     * 获取Wifi Ap 所有参数
     */
    public Observable<Map<String, String>> getWifiParams(String ip) {
        // Uses the same key=value parsing as getMenuDefaultValue.
        return HttpMethods.getInstance().getRecorderApi()
                .getWifiParams(ip)
                .map(new Function<ResponseBody, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(ResponseBody responseBody) throws Exception {
                        return responseBody2Map(responseBody);
                    }
                });
    }
    /**
     * Splits the body on newlines and skips lines that have no "=". Each key keeps only the text
     * after its last dot; for example, "Net.WIFI_AP.SSID=abc" stores SSID → abc. Two properties
     * that share a last segment overwrite each other, and the later line wins.
     */
    private Map<String, String> responseBody2Map(ResponseBody responseBody) throws IOException {
        Map<String, String> map = new HashMap<>();
        String s = responseBody.string();
        String[] split = s.split("\n");
        for (String str : split) {
            // The limit of 2 splits only at the first "=", so a value may itself contain "=".
            String[] split1 = str.split("=", 2);
            if (split1.length != 2) {
                continue;
            }
            map.put(split1[0].substring(split1[0].lastIndexOf(".") + 1), split1[1]);
        }
        return map;
    }
    /**
     * 设置WifiParams，成功后重启设备
     */
    public Observable<ResponseBody> setWifiParams(String ip, String wifiName, String pwd) {
        // Sends the SSID and the CryptoKey in one request. Only a reply containing "ok" or "OK"
        // switches the stream to reBoot, whose body becomes the result; any other reply ends the
        // stream with an error.
        return HttpMethods.getInstance().getRecorderApi()
                .setWifiParams(ip, "Net.WIFI_AP.SSID", wifiName, "Net.WIFI_AP.CryptoKey", pwd)
                .flatMap(responseBody -> {
                    String s = responseBody.string();
                    if (s.contains("ok") || s.contains("OK")) {
                        return reBoot(ip);
                    } else {
                        return Observable.error(new Throwable("set Wifi Params failed!"));
                    }
                });
    }
    /**
     * 重启启动
     */
    public Observable<ResponseBody> reBoot(String ip) {
        return HttpMethods.getInstance().getRecorderApi().reBoot(ip);
    }
    /**
     * 格式化存储
     */
    public Observable<ResponseBody> formatStorage(String ip) {
        return HttpMethods.getInstance().getRecorderApi().formatStorage(ip);
    }
    /**
     * Emits true when the reply contains "ok" or "OK", as decided by isSuccess.
     */
    public Observable<Boolean> syncTime(String ip, String time) {
        return HttpMethods.getInstance().getRecorderApi()
                .syncTime(ip, time)
                .map(this::isSuccess);
    }
    public Observable<Boolean> setCameraPreviewChannel(String ip, String channel) {
        return HttpMethods.getInstance().getRecorderApi()
                .setCameraPreviewChannel(ip, channel)
                .map(this::isSuccess);
    }
    /**
     * Reads the body to the end, so it can be consumed only once. The check is a plain substring
     * test for "ok" or "OK", and any other text gives false.
     */
    public boolean isSuccess(ResponseBody responseBody) throws IOException {
        String s = responseBody.string();
        return s.contains("ok") || s.contains("OK");
    }
}
