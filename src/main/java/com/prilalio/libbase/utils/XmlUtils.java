/*
 * Converts XML text to JSON with the XmlToJson library, either as a JSONObject or as a JSON string
 * in which a chosen element is always an array. Empty input returns a fallback value without
 * calling the library, and a conversion error is logged before the fallback is returned.
 */
package com.prilalio.libbase.utils;

import android.text.TextUtils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import org.json.JSONObject;

/**
 * xml工具类
 */
public class XmlUtils {
    private XmlUtils() {
    }

    /**
     * 转换成json
     */
    public static JSONObject convertXmlToJson(String xmlStr) {
        // Stays null when the input is empty or when the conversion throws.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(xmlStr)) {
            try {
                XmlToJson xmlToJson = new XmlToJson.Builder(xmlStr).build();
                jsonObject = xmlToJson.toJson();
            } catch (Exception e) {
                LogUtil.d("xmlUtils",e.getMessage());
            }
        }
        return jsonObject;
    }

    /**
     * xml转成json的集合，便于解析
     */
    public static String convertXmlToList(String xmlStr, String forceListName) {
        // The fallback is the literal four-letter string "null", not a null reference, so callers
        // must compare against that text.
        String jsonObject = "null";
        if (!TextUtils.isEmpty(xmlStr)) {
            try {
                // forceList makes the named element a JSON array even when it occurs only once, so
                // callers always parse the same shape.
                XmlToJson xmlToJson = new XmlToJson.Builder(xmlStr)
                        .forceList(forceListName)
                        .build();
                jsonObject = xmlToJson.toString();
            } catch (Exception e) {
                LogUtil.d("xmlUtils",e.getMessage());
            }
        }
        return jsonObject;
    }

}
