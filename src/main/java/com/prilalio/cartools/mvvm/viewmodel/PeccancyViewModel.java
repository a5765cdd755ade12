/*
 * Turns photo files into evidence records for a traffic-violation report and then submits the
 * report. uploadImage pairs each path with an upload token from DataRepository, compresses the
 * file, uploads the copy through upload2Qiniu, and builds an IllegalEvidence from the returned URL
 * plus the original file's EXIF time and GPS position, converted by gpsConvert2Amap.
 * uploadPeccancy uses getvalidImaUrl to gather the non-empty image URLs, stores them on the
 * caller's report bean, and only then sends the report. qiniuConfiguration runs on every upload
 * and rewrites a static SDK field each time.
 */
package com.prilalio.cartools.mvvm.viewmodel;

import android.app.Application;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.net.bean.IllegalEvidence;
import com.prilalio.cartools.net.bean.UploadPeccancyBean;
import com.prilalio.cartools.net.model.DataRepository;
import com.prilalio.cartools.util.Compressor;
import com.prilalio.cartools.util.TimeUtils;
import com.prilalio.libbase.base.MyException;
import com.prilalio.libbase.bean.BaseResponse;
import com.prilalio.libbase.utils.PositionUtil;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * 违章上报
 */
public class PeccancyViewModel extends AndroidViewModel {
    public PeccancyViewModel(Application application) {
        super(application);
    }

    /**
     * 压缩图片，上传七牛，封装为结构体
     *
     * @param imgFilePath 压缩前的
     */
    public Observable<IllegalEvidence> uploadImage(String... imgFilePath) {
        // zipWith pairs the n-th path with the n-th token emission and ends when either source
        // ends. Each pair yields an inner Observable, and the final flatMap merges them, so
        // evidence can arrive in upload-completion order rather than path order.
        return Observable.fromArray(imgFilePath)
                .zipWith(DataRepository.getInstance().getUploadToken(), (path, uploadTokenBean) ->
                        new Compressor(getApplication())
                                .compressToFileAsObservable(new File(path))
                                .flatMap(compressFile -> upload2Qiniu(compressFile, uploadTokenBean.getToken(), uploadTokenBean.getBaseurl())
                                        .map(imgPath -> {
                                            //获取exif时间和经纬度
                                            ExifInterface newExif = new ExifInterface(path);
                                            // EXIF is read from the original path, not from the
                                            // compressed copy that was uploaded.
                                            String exifTime = newExif.getAttribute(ExifInterface.TAG_DATETIME);
                                            String exifLat = newExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                                            String exifLng = newExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                                            // EXIF stores GPS values as degree, minute and second
                                            // rationals, so PositionUtil.convertToDegree turns
                                            // them into the doubles that the converter takes.
                                            LatLng amapLatLng = gpsConvert2Amap(PositionUtil.convertToDegree(exifLat),
                                                    PositionUtil.convertToDegree(exifLng));
                                            IllegalEvidence evidence = new IllegalEvidence();
                                            evidence.setImage(imgPath);
                                            // A failed conversion returns null, and the evidence
                                            // then records 0 for both coordinates.
                                            evidence.setLatitude(amapLatLng == null ? 0 : amapLatLng.latitude);
                                            evidence.setLongitude(amapLatLng == null ? 0 : amapLatLng.longitude);
                                            // The pattern matches the EXIF date layout, which uses
                                            // colons in the date part as well as the time part.
                                            evidence.setDatetime(TimeUtils.strToLong(exifTime, "yyyy:MM:dd HH:mm:ss"));
                                            return evidence;
                                        })))
                .flatMap(value -> value);
    }

    /**
     * 上传文件到七牛云 的封装
     */
    public Observable<String> upload2Qiniu(File file, String uploadToken, String baseUrl) {
        // Observable.create adapts the SDK's callback to a stream. The null key lets the service
        // choose the stored key, which is read back from the response, so a base of "B" and a key
        // of "abc" emit "B/abc".
        return Observable.create(emitter -> new UploadManager(qiniuConfiguration()).put(file, null, uploadToken,
                (key, info, response) -> {
                    try {
                        // A null response means the upload did not succeed. A response without
                        // "key" throws JSONException, so both cases end with the same MyException.
                        if (response == null) {
                            emitter.onError(new MyException("图片上传失败"));
                        } else {
                            emitter.onNext(baseUrl + "/" + response.getString("key"));
                            emitter.onComplete();
                        }
                    } catch (JSONException e) {
                        emitter.onError(new MyException("图片上传失败"));
                    }
                }, null));
    }

    /**
     * 七牛的区域查询服务器（系统属性 cartools.qiniu.uc，默认七牛自己的 https://uc.qbox.me），上传地址由它答复
     */
    private static Configuration qiniuConfiguration() {
        // The query server can be overridden with a JVM system property and otherwise falls back
        // to the default shown above.
        String ucServer = System.getProperty("cartools.qiniu.uc", "https://uc.qbox.me");
        // The scheme decides HTTPS for both the zone lookup and the upload configuration.
        AutoZone zone = new AutoZone(ucServer.startsWith("https"));
        zone.setUcServer(ucServer);
        // 七牛预取 DNS 时也向区域查询服务器要上传地址（它自己的 Config.preQueryHost，只是主机名）
        Config.preQueryHost = ucServer.substring(ucServer.indexOf("://") + 3);
        return new Configuration.Builder().zone(zone).useHttps(ucServer.startsWith("https")).build();
    }

    /**
     * gps转高德
     */
    public LatLng gpsConvert2Amap(double lat, double lng) {
        // Converts raw GPS coordinates into the AMap coordinate system.
        CoordinateConverter converter = new CoordinateConverter(CartoolsApplication.getAppContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        try {
            converter.coord(new LatLng(lat, lng));
            // Any exception is printed and swallowed, and null tells callers that conversion
            // failed.
            return converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 举报违章
     *
     * @param list     图片结构集合
     * @param peccancy 违章共同参数
     */
    public Observable<BaseResponse> uploadPeccancy(List<IllegalEvidence> list, UploadPeccancyBean peccancy) {
        // getvalidImaUrl finishes first. The caller's UploadPeccancyBean is changed in place
        // before the request is sent.
        return getvalidImaUrl(list).flatMapObservable(imaList -> {
            //设置违章图片地址
            peccancy.setImage(imaList);
            return DataRepository.getInstance().uploadPeccancy(peccancy);
        });
    }

    /**
     * 获取违章的图片
     *
     * @param list 图片结构集合
     */
    public Single<List<String>> getvalidImaUrl(List<IllegalEvidence> list) {
        // Entries whose image is null or empty are dropped. For example, three entries with one
        // empty image give two URLs, and an empty list still yields an empty list, so the report
        // is sent with no images.
        return Observable.fromIterable(list)
                .filter(bean -> !TextUtils.isEmpty(bean.getImage()))
                .map(IllegalEvidence::getImage)
                .toList();
    }
}
