/*
 * Loads car brands, then the series for a brand, then the types for a series, and packs each
 * result into a Bundle. On success the Bundle holds "Result" 1 and a serializable "List";
 * otherwise it holds "Result" 0 and "Reason". Requests go through Network.getResponse against
 * HOST, which can be overridden by a system property. The body is turned into text by
 * inputStreamTOString and must be a non-empty JSON array before Gson maps it to bean lists. Series
 * and type lists are first looked up in the static FileUtils cache, keyed by id. All three methods
 * write the parsed JSON back to that cache. The cache is used only after an ObjectList instance
 * has been constructed.
 */
package com.car.brand.netWork;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.car.brand.bean.CarBrand;
import com.car.brand.bean.CarSeriers;
import com.car.brand.bean.CarType;
import com.car.brand.util.FileUtils;
import com.car.brand.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class ObjectList {
    /**
     * Charset name passed to inputStreamTOString for every response.
     */
    private static String code = "UTF-8";// 数据格式为UTF-8格式，统一指定

    /**
     * Static and set only by the constructor, so the static methods skip all caching until an
     * instance exists. A later instance replaces the earlier one's context.
     */
    private static FileUtils sFileUtils = null;

    /** 车型库服务地址，可用系统属性 cartools.brand.server 替换 */
    private static final String HOST = System.getProperty("cartools.brand.server", "http://open.carservice.example");

    public ObjectList(Context context) {
        // Constructing an instance is needed only to enable caching; every getter is static.
        sFileUtils = new FileUtils(context);
    }

    /**
     * 获取汽车品牌列表
     *
     */
    public static Bundle getCarBrandList() {
        Bundle bundle = new Bundle();
        String urlPath = HOST + "/api/v1/Vehicle/Brand?&language=0";
        Log.v("mylogutil", "获取汽车品牌列表+++" + urlPath);
        try {
            // The brand list is never read from the cache here; the cache is only written under
            // "m_car_brand".
            String response = "";
            if (StringUtils.isEmpty(response)) {
                response = null;
                // A null stream, which Network returns on any failure or non-200 status, leaves
                // response empty and leads to the failure Bundle.
                InputStream ins = Network.getResponse(urlPath);
                if (ins != null) {
                    response = inputStreamTOString(ins, code);
                }
            }
            if (TextUtils.isEmpty(response)) {
                bundle.putInt("Result", 0);
                bundle.putString("Reason", "获取数据失败");
            } else {
                try {
                    // nextValue returns whatever the text starts with. A JSON object or a bare
                    // string is not a JSONArray and therefore yields "Result" 0.
                    Object obj = new JSONTokener(response.toString()).nextValue();
                    if (obj instanceof JSONArray) {
                        JSONArray objectList = (JSONArray) obj;
                        // An empty array "[]" is treated as a failure, not as an empty list.
                        if (objectList != null && objectList.length() > 0) {
                            bundle.putInt("Result", 1);
                            ArrayList<CarBrand> list = new Gson().fromJson(
                                    objectList.toString(), new TypeToken<ArrayList<CarBrand>>() {}
                                    .getType());
                            bundle.putSerializable("List", list);
                            if (sFileUtils != null) {
                                // Stores the key with an empty string before writing the full
                                // response.
                                sFileUtils.cache("m_car_brand", "");
                                sFileUtils.cache("m_car_brand", response);// 缓存Json
                            }
                        } else {
                            bundle.putInt("Result", 0);
                            bundle.putString("Reason", "获取数据失败");
                        }
                    } else {
                        bundle.putInt("Result", 0);
                        bundle.putString("Reason", "获取数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    bundle.putInt("Result", 0);
                    bundle.putString("Reason", "获取数据失败");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putInt("Result", 0);
            bundle.putString("Reason", "获取数据失败");
        }
        return bundle;
    }

    /**
     * 根据品牌id获取车系列表
     *
     */
    public static Bundle getCarSeriersList(String showBrandId) {
        Bundle bundle = new Bundle();
        // %s turns a null id into the text "null" in both the URL and the cache key.
        String urlPath = String
                .format(HOST + "/api/v1/Vehicle/Series?brand=%s", showBrandId);
        // The cache key is per brand; for example, brand "12" uses "m_car_seriersList_12".
        String sCarSeriersListKey = "m_car_seriersList_" + showBrandId;
        Log.v("mylogutil", "根据品牌id获取车系列表+++  " + urlPath);
        try {
            String response = null;
            String sCarSeriersListStr = null;
            if (sFileUtils != null) {
                sCarSeriersListStr = sFileUtils.getJsonByKey(sCarSeriersListKey);
                Log.v("mylogutil", "根据品牌id获取车系列表+++ 从缓存中取出来");
            }
            // On a cache miss the list is fetched from the network. A cache hit skips the network
            // entirely, so a stale cached list is served until that key is replaced.
            if (StringUtils.isEmpty(sCarSeriersListStr)) {
                InputStream ins = Network.getResponse(urlPath);
                if (ins != null) {
                    response = inputStreamTOString(ins, code);
                }
            } else {
                // Cached text goes through the same parsing and is written back to the cache after
                // it parses.
                response = sCarSeriersListStr;
            }

            if (TextUtils.isEmpty(response)) {
                bundle.putInt("Result", 0);
                bundle.putString("Reason", "获取数据失败");
            } else {
                try {
                    Object obj = new JSONTokener(response.toString()).nextValue();
                    if (obj instanceof JSONArray) {
                        JSONArray objectList = (JSONArray) obj;
                        if (objectList != null && objectList.length() > 0) {
                            bundle.putInt("Result", 1);
                            ArrayList<CarSeriers> list = new Gson().fromJson(
                                    objectList.toString(), new TypeToken<ArrayList<CarSeriers>>() {}
                                    .getType());
                            bundle.putSerializable("List", list);
                            if (sFileUtils != null) {
                                sFileUtils.cache(sCarSeriersListKey, "");
                                sFileUtils.cache(sCarSeriersListKey, response);// 缓存Json
                            }
                        } else {
                            bundle.putInt("Result", 0);
                            bundle.putString("Reason", "获取数据失败");
                        }
                    } else {
                        bundle.putInt("Result", 0);
                        bundle.putString("Reason", "获取数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    bundle.putInt("Result", 0);
                    bundle.putString("Reason", "获取数据失败");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putInt("Result", 0);
            bundle.putString("Reason", "获取数据失败");
        }
        return bundle;
    }

    /**
     * 根据车系id获取车型列表
     */
    public static Bundle getCarTypeList(String carSeriersId) {
        Bundle bundle = new Bundle();
        String urlPath = String.format(
                HOST + "/api/v1/Vehicle/Type?series=%s", carSeriersId);
        Log.v("mylogutil", "根据车型id获取车型列表url+++ " + urlPath);
        // The key is per series; for example, series "7" uses "m_car_typeList_7".
        String sCarTypesListKey = "m_car_typeList_" + carSeriersId;
        try {
            String response = null;
            String sCarTypesListStr = null;
            if (sFileUtils != null) {
                sCarTypesListStr = sFileUtils.getJsonByKey(sCarTypesListKey);
                Log.v("mylogutil", "根据车型id获取车型列表+++ 从缓存中取出来");
            }
            // Follows the same cache-first order as getCarSeriersList, falling back to the network
            // only when nothing is cached.
            if (StringUtils.isEmpty(sCarTypesListStr)) {
                InputStream ins = Network.getResponse(urlPath);
                if (ins != null) {
                    response = inputStreamTOString(ins, code);
                }
            } else {
                response = sCarTypesListStr;
            }

            if (TextUtils.isEmpty(response)) {
                bundle.putInt("Result", 0);
                bundle.putString("Reason", "获取数据失败");
            } else {
                try {
                    Object obj = new JSONTokener(response.toString()).nextValue();
                    if (obj instanceof JSONArray) {
                        JSONArray objectList = (JSONArray) obj;
                        if (objectList != null && objectList.length() > 0) {
                            bundle.putInt("Result", 1);
                            ArrayList<CarType> list = new Gson().fromJson(objectList.toString(),
                                    new TypeToken<ArrayList<CarType>>() {}.getType());
                            bundle.putSerializable("List", list);
                            if (sFileUtils != null) {
                                sFileUtils.cache(sCarTypesListKey, "");
                                sFileUtils.cache(sCarTypesListKey, response);// 缓存Json
                            }
                        } else {
                            bundle.putInt("Result", 0);
                            bundle.putString("Reason", "获取数据失败");
                        }
                    } else {
                        bundle.putInt("Result", 0);
                        bundle.putString("Reason", "获取数据失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    bundle.putInt("Result", 0);
                    bundle.putString("Reason", "获取数据失败");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            bundle.putInt("Result", 0);
            bundle.putString("Reason", "获取数据失败");
        }
        return bundle;
    }

    /**
     * Reads the whole stream into memory and decodes it with the given charset. An unknown charset
     * name throws, which the callers' outer catch turns into "Result" 0.
     */
    public static String inputStreamTOString(InputStream in, String code) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        try {
            // Copies up to 1024 bytes per read until end of stream. Only the bytes actually read
            // (count) are written.
            while ((count = in.read(data, 0, 1024)) != -1)
                outStream.write(data, 0, count);
        } finally {
            // Always closes the input, even if a read fails. This is the same object as
            // Network.mInputStream when it came from Network.
            in.close();
        }
        // Decoding all bytes at once keeps multi-byte UTF-8 characters intact even when they were
        // split across two 1024-byte reads.
        return new String(outStream.toByteArray(), code);
    }

}
