/*
 * Holds one stop record: an id, times, address, object id, minute span, mileages and a raw
 * longitude/latitude. It turns the coordinate into a PositionUtil.LatLng either as stored or
 * converted from WGS-84 to GCJ-02.
 */
package com.prilalio.cartools.net.bean;

import com.prilalio.libbase.utils.PositionUtil;

public class ListStopDetailBean
{
	private String stopID ;
	
	public String getStopID(){
	    return stopID;
	}

	public void setStopID(String stopID){
	    this.stopID = stopID;
	}
	
	private String lastStopTimes;
	
	public String getLastStopTimes(){
	    return lastStopTimes;
	}
	

	public void setLastStopTimes(String lastStopTimes){
	    this.lastStopTimes = lastStopTimes;
	}

	private String Address;

	private int Objectid;

	private String STime;

	private String ETime;

	/**
	 * Lon and Lat hold the coordinate as stored, without conversion; both read 0.0 until set.
	 */
	private double Lon;

	private double Lat;

	private int MinuteSpan;
	
	private double CurMileage;
	
	private double RunMileage;
	

	public ListStopDetailBean()
	{
	}

	/**
	 * Arguments come as longitude then latitude, while the LatLng helpers below pass latitude
	 * first; the object id, address and mileages are left unset.
	 */
	public ListStopDetailBean(String STime, String ETime, double lon, double lat, int minuteSpan)
	{
		this.STime = STime;
		this.ETime = ETime;
		this.Lon = lon;
		this.Lat = lat;
		this.MinuteSpan = minuteSpan;
	}

	public String getAddress()
	{
		return Address;
	}

	public void setAddress(String address)
	{
		Address = address;
	}

	public int getObjectid()
	{
		return Objectid;
	}

	public void setObjectid(int Objectid)
	{
		this.Objectid = Objectid;
	}

	public String getSTime()
	{
		return STime;
	}

	public void setSTime(String STime)
	{
		this.STime = STime;
	}

	public String getETime()
	{
		return ETime;
	}

	public void setETime(String ETime)
	{
		this.ETime = ETime;
	}

	public double getLon()
	{
		return Lon;
	}

	public void setLon(double Lon)
	{
		this.Lon = Lon;
	}

	public double getLat()
	{
		return Lat;
	}

	public void setLat(double Lat)
	{
		this.Lat = Lat;
	}

	public int getMinuteSpan()
	{
		return MinuteSpan;
	}

	public void setMinuteSpan(int MinuteSpan)
	{
		this.MinuteSpan = MinuteSpan;
	}

	public double getCurMileage()
	{
		return CurMileage;
	}

	public void setCurMileage(double CurMileage)
	{
		this.CurMileage = CurMileage;
	}

	public double getRunMileage()
	{
		return RunMileage;
	}

	public void setRunMileage(double RunMileage)
	{
		this.RunMileage = RunMileage;
	}
	
	/**
	 * Converts on every call via PositionUtil.wgs84ToGcj02 and never changes the stored Lat and
	 * Lon; use getOriginalLatLng when the unconverted point is needed.
	 */
	public PositionUtil.LatLng getLatLng()
	{
		return PositionUtil.wgs84ToGcj02(new PositionUtil.LatLng(getLat(), getLon()));
	}

	/**
	 * 获取原始经纬度
	 */
	public PositionUtil.LatLng getOriginalLatLng()
	{
		return new PositionUtil.LatLng(getLat(), getLon());
	}

}
