/*
 * Serializable container for several message categories. Seven of them are single strings, while
 * the vibration entry is a list of groups, each with a name, a total and a list of detailed alarm
 * records. The nesting runs from MessageBoxBean to VibrationAlarmEntity to AlarmGroupListEntity,
 * and each level only stores and returns what it is given.
 */
package com.prilalio.cartools.net.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBoxBean implements Serializable
{
	private String IlleagelMoveAlarm;

	private String Separate;

	private String OutRegion;

	/**
	 * The only structured category. The getter returns the stored list itself, so changes made
	 * through it show in this object, and it is null until set.
	 */
	private List<VibrationAlarmEntity> VibrationAlarm;

	private String TwiceMortgage;

	private String LongStop;

	private String PowerOff;

	private String VoltageLowerAlarm;

	public String getIlleagelMoveAlarm()
	{
		return IlleagelMoveAlarm;
	}

	public void setIlleagelMoveAlarm(String IlleagelMoveAlarm)
	{
		this.IlleagelMoveAlarm = IlleagelMoveAlarm;
	}

	public String getSeparate()
	{
		return Separate;
	}

	public void setSeparate(String Separate)
	{
		this.Separate = Separate;
	}

	public String getOutRegion()
	{
		return OutRegion;
	}

	public void setOutRegion(String OutRegion)
	{
		this.OutRegion = OutRegion;
	}

	public List<VibrationAlarmEntity> getVibrationAlarm()
	{
		return VibrationAlarm;
	}

	public void setVibrationAlarm(List<VibrationAlarmEntity> VibrationAlarm)
	{
		this.VibrationAlarm = VibrationAlarm;
	}

	public String getTwiceMortgage()
	{
		return TwiceMortgage;
	}

	public void setTwiceMortgage(String TwiceMortgage)
	{
		this.TwiceMortgage = TwiceMortgage;
	}

	public String getLongStop()
	{
		return LongStop;
	}

	public void setLongStop(String LongStop)
	{
		this.LongStop = LongStop;
	}

	public String getPowerOff()
	{
		return PowerOff;
	}

	public void setPowerOff(String PowerOff)
	{
		this.PowerOff = PowerOff;
	}

	public String getVoltageLowerAlarm()
	{
		return VoltageLowerAlarm;
	}

	public void setVoltageLowerAlarm(String VoltageLowerAlarm)
	{
		this.VoltageLowerAlarm = VoltageLowerAlarm;
	}

	/**
	 * As a non-static inner class, each instance needs an enclosing MessageBoxBean to be created,
	 * and Java serialization of it also writes that enclosing object.
	 */
	public class VibrationAlarmEntity implements Serializable
	{
		private List<AlarmGroupListEntity> AlarmGroupList;

		private String AlarmGroupName;

		/**
		 * Total is stored as given; nothing here compares it with the size of AlarmGroupList.
		 */
		private int Total;

		public List<AlarmGroupListEntity> getAlarmGroupList()
		{
			return AlarmGroupList;
		}

		public void setAlarmGroupList(List<AlarmGroupListEntity> AlarmGroupList)
		{
			this.AlarmGroupList = AlarmGroupList;
		}

		public String getAlarmGroupName()
		{
			return AlarmGroupName;
		}

		public void setAlarmGroupName(String AlarmGroupName)
		{
			this.AlarmGroupName = AlarmGroupName;
		}

		public int getTotal()
		{
			return Total;
		}

		public void setTotal(int Total)
		{
			this.Total = Total;
		}

		/**
		 * Inner to VibrationAlarmEntity, so creating one needs an enclosing VibrationAlarmEntity,
		 * which in turn needs a MessageBoxBean, and serializing it writes both enclosing objects
		 * too.
		 */
		public class AlarmGroupListEntity implements Serializable
		{
			private String alarmtype;

			/**
			 * alarmid is a long, while objectid is a String here, unlike the int Objectid in
			 * ListStopDetailBean.
			 */
			private long alarmid;

			private int alarmtypeid;

			private int direct;

			private int polygonid;

			private String vehiclenum;

			private String rcvtime;

			/**
			 * lat and lon are plain doubles with no coordinate conversion and default to 0.0;
			 * rcvtime is kept as an unparsed string.
			 */
			private double lon;

			private String addr;

			private String objectid;

			private double lat;

			private int speed;

			public String getAlarmtype()
			{
				return alarmtype;
			}

			public void setAlarmtype(String alarmtype)
			{
				this.alarmtype = alarmtype;
			}

			public long getAlarmid()
			{
				return alarmid;
			}

			public void setAlarmid(long alarmid)
			{
				this.alarmid = alarmid;
			}

			public int getAlarmtypeid()
			{
				return alarmtypeid;
			}

			public void setAlarmtypeid(int alarmtypeid)
			{
				this.alarmtypeid = alarmtypeid;
			}

			public int getDirect()
			{
				return direct;
			}

			public void setDirect(int direct)
			{
				this.direct = direct;
			}

			public int getPolygonid()
			{
				return polygonid;
			}

			public void setPolygonid(int polygonid)
			{
				this.polygonid = polygonid;
			}

			public String getVehiclenum()
			{
				return vehiclenum;
			}

			public void setVehiclenum(String vehiclenum)
			{
				this.vehiclenum = vehiclenum;
			}

			public String getRcvtime()
			{
				return rcvtime;
			}

			public void setRcvtime(String rcvtime)
			{
				this.rcvtime = rcvtime;
			}

			public double getLon()
			{
				return lon;
			}

			public void setLon(double lon)
			{
				this.lon = lon;
			}

			public String getAddr()
			{
				return addr;
			}

			public void setAddr(String addr)
			{
				this.addr = addr;
			}

			public String getObjectid()
			{
				return objectid;
			}

			public void setObjectid(String objectid)
			{
				this.objectid = objectid;
			}

			public double getLat()
			{
				return lat;
			}

			public void setLat(double lat)
			{
				this.lat = lat;
			}

			public int getSpeed()
			{
				return speed;
			}

			public void setSpeed(int speed)
			{
				this.speed = speed;
			}
		}
	}

}
