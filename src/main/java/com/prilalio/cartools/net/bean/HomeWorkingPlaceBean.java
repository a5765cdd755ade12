/*
 * Plain holder for home and work data in three groups: Virtual place, address and time strings;
 * True place and address strings; and home and working latitude and longitude doubles, each read
 * and written through its own getter and setter. No setter validates, derives or updates any other
 * field, so callers must keep the Virtual, True and coordinate values consistent themselves.
 * Strings start as null and the four coordinates as 0.0 until they are set.
 */
package com.prilalio.cartools.net.bean;

public class HomeWorkingPlaceBean
{
	private String VirtualHomePlace;

	private String VirtualHomeAddr;

	private String VirtualWorkAddr;

	private String VirtualWorkPlace;

	private String VirtualHomeTime;

	private String VitrualWorkingTime;

	private String TrueHomeAddr;

	private String TrueWorkingAddr;

	private String TrueWorkingPlace;

	private String TrueHomePlace;

	/**
	 * HomeLat/HomeLon and WorkingLat/WorkingLon form two coordinate pairs, and 0.0 is also their
	 * unset value, so a fresh instance cannot be told apart from a point at latitude 0, longitude
	 * 0.
	 */
	private double HomeLat;

	private double HomeLon;

	private double WorkingLat;

	private double WorkingLon;

	public String getVirtualHomePlace()
	{
		return VirtualHomePlace;
	}

	/**
	 * The parameter differs from the field only by case, so the plain assignment reaches the field
	 * without this.
	 */
	public void setVirtualHomePlace(String virtualHomePlace)
	{
		VirtualHomePlace = virtualHomePlace;
	}

	public String getVirtualHomeAddr()
	{
		return VirtualHomeAddr;
	}

	public void setVirtualHomeAddr(String VirtualHomeAddr)
	{
		this.VirtualHomeAddr = VirtualHomeAddr;
	}

	public String getVirtualWorkAddr()
	{
		return VirtualWorkAddr;
	}

	public void setVirtualWorkAddr(String VirtualWorkAddr)
	{
		this.VirtualWorkAddr = VirtualWorkAddr;
	}

	public String getVirtualWorkPlace()
	{
		return VirtualWorkPlace;
	}

	public void setVirtualWorkPlace(String VirtualWorkPlace)
	{
		this.VirtualWorkPlace = VirtualWorkPlace;
	}

	public String getVirtualHomeTime()
	{
		return VirtualHomeTime;
	}

	public void setVirtualHomeTime(String VirtualHomeTime)
	{
		this.VirtualHomeTime = VirtualHomeTime;
	}

	public String getVitrualWorkingTime()
	{
		return VitrualWorkingTime;
	}

	public void setVitrualWorkingTime(String VitrualWorkingTime)
	{
		this.VitrualWorkingTime = VitrualWorkingTime;
	}

	public String getTrueHomeAddr()
	{
		return TrueHomeAddr;
	}

	public void setTrueHomeAddr(String TrueHomeAddr)
	{
		this.TrueHomeAddr = TrueHomeAddr;
	}

	public String getTrueWorkingAddr()
	{
		return TrueWorkingAddr;
	}

	public void setTrueWorkingAddr(String TrueWorkingAddr)
	{
		this.TrueWorkingAddr = TrueWorkingAddr;
	}

	public String getTrueWorkingPlace()
	{
		return TrueWorkingPlace;
	}

	public void setTrueWorkingPlace(String TrueWorkingPlace)
	{
		this.TrueWorkingPlace = TrueWorkingPlace;
	}

	public String getTrueHomePlace()
	{
		return TrueHomePlace;
	}

	public void setTrueHomePlace(String TrueHomePlace)
	{
		this.TrueHomePlace = TrueHomePlace;
	}

	public double getHomeLat()
	{
		return HomeLat;
	}

	public void setHomeLat(double HomeLat)
	{
		this.HomeLat = HomeLat;
	}

	public double getHomeLon()
	{
		return HomeLon;
	}

	public void setHomeLon(double HomeLon)
	{
		this.HomeLon = HomeLon;
	}

	public double getWorkingLat()
	{
		return WorkingLat;
	}

	public void setWorkingLat(double WorkingLat)
	{
		this.WorkingLat = WorkingLat;
	}

	public double getWorkingLon()
	{
		return WorkingLon;
	}

	public void setWorkingLon(double WorkingLon)
	{
		this.WorkingLon = WorkingLon;
	}

}
