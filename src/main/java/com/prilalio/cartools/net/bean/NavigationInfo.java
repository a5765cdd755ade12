/*
 * Holds a named location with a description and coordinates. It is read from JSON with fastjson
 * and written to JSON with org.json, both using the same four keys.
 */
package com.prilalio.cartools.net.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航地址信息
 */
public class NavigationInfo
{

	private String name; // 地名
	private double lng; // 经度
	private double lat; // 纬度
	private String desc; // 地址描述

	public NavigationInfo()
	{
	}

	public NavigationInfo(String name, double lng, double lat, String desc)
	{
		this.name = name;
		this.lng = lng;
		this.lat = lat;
		this.desc = desc;
	}

	/**
	 * Null or empty input returns null before fastjson is called; any other text is mapped by
	 * fastjson onto a new instance.
	 */
	public static NavigationInfo parse(String address)
	{
		if (TextUtils.isEmpty(address))
		{
			return null;
		}
		return JSON.parseObject(address, NavigationInfo.class);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public double getLng()
	{
		return lng;
	}

	public void setLng(double lng)
	{
		this.lng = lng;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public double getLat()
	{
		return lat;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	/**
	 * org.json rejects NaN or infinite doubles with JSONException, so such a lat or lng makes this
	 * print the trace and return an empty string.
	 */
	public String getJson()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("name", name);
			jsonObject.put("lng", lng);
			jsonObject.put("lat", lat);
			jsonObject.put("desc", desc);
			return jsonObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 判断是否为空数据
	 */
	public boolean isEmpty()
	{
		// Only the exact pair (0, 0) counts as empty, which matches the unset defaults; a point
		// with lat 0 and lng 5 is not empty.
		if (lat == 0 && lng == 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "NavigationInfo{" +
				"name='" + name + '\'' +
				", lng=" + lng +
				", lat=" + lat +
				", desc='" + desc + '\'' +
				'}';
	}
}
