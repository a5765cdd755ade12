/*
 * Carries a SIM card's data-plan figures (total, used and remaining traffic) with a package name
 * and two payment-related URL strings. parse builds it from a JSON string through fastjson's bean
 * mapping, and getJson writes the seven fields back out by hand with org.json under the same key
 * names, so the two must be kept in step when a field is added.
 */
package com.prilalio.cartools.net.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：sim卡信息
 */

public class SimInfo {
    private String iccid;
    private String simPackage;
    private int total; //总流量
    private int used; //已用流量
    private int remainder;  //剩余流量
    private String payURL;
    private String payRecURL;

    /**
     * Returns null for a null or empty string; any other input goes straight to fastjson with no
     * catch here, so an exception it raises reaches the caller.
     */
    public static SimInfo parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        return JSON.parseObject(data, SimInfo.class);
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getSimPackage() {
        return simPackage;
    }

    public void setSimPackage(String simPackage) {
        this.simPackage = simPackage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public String getPayURL() {
        return payURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public String getPayRecURL() {
        return payRecURL;
    }

    public void setPayRecURL(String payRecURL) {
        this.payRecURL = payRecURL;
    }


    /**
     * Builds the object key by key; if put throws a JSONException the whole object is dropped and
     * an empty string is returned instead of partial JSON. A null string field such as an unset
     * payURL makes org.json's put remove that key, so it is left out of the output.
     */
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("iccid", iccid);
            json.put("simPackage", simPackage);
            json.put("total", total);
            json.put("used", used);
            json.put("remainder", remainder);
            json.put("payURL", payURL);
            json.put("payRecURL", payRecURL);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json == null ? "" : json.toString();
    }
}
