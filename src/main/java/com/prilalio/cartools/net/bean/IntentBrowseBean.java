/*
 * Carries a URL with optional progress settings (single colour, background colour, height, and
 * start/end colours) and lets it pass between Android components as a Parcelable. Each constructor
 * fills only the fields it takes and leaves the other ints at 0. writeToParcel and the Parcel
 * constructor write and read the six fields in one fixed order, and CREATOR uses that constructor
 * to rebuild the object.
 */
package com.prilalio.cartools.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentBrowseBean implements Parcelable
{

	/**
	 * Android finds this field by its name when unparcelling; newArray returns an array whose
	 * slots are all null.
	 */
	public static final Creator<IntentBrowseBean> CREATOR = new Creator<IntentBrowseBean>()
	{
		@Override
		public IntentBrowseBean createFromParcel(Parcel source)
		{
			return new IntentBrowseBean(source);
		}

		@Override
		public IntentBrowseBean[] newArray(int size)
		{
			return new IntentBrowseBean[size];
		}
	};
	private String url;
	private int    progressColor;
	private int    progressBgColor;
	private int    progressHeight;
	private int    progressStartColor;
	private int    progressEndColor;

	public IntentBrowseBean(String url)
	{
		this.url = url;
	}

	public IntentBrowseBean(String url, int progressColor)
	{
		this.url = url;
		this.progressColor = progressColor;
	}

	/**
	 * Sets the single progress colour; the start and end colours stay 0.
	 */
	public IntentBrowseBean(String url, int progressColor, int progressBgColor, int progressHeight)
	{
		this.url = url;
		this.progressColor = progressColor;
		this.progressBgColor = progressBgColor;
		this.progressHeight = progressHeight;
	}

	/**
	 * Takes a start and an end colour instead of a single one, so progressColor stays 0; with five
	 * arguments this overload cannot clash with the four-argument one.
	 */
	public IntentBrowseBean(String url, int progressBgColor, int progressHeight, int progressStartColor, int progressEndColor)
	{
		this.url = url;
		this.progressBgColor = progressBgColor;
		this.progressHeight = progressHeight;
		this.progressStartColor = progressStartColor;
		this.progressEndColor = progressEndColor;
	}

	public IntentBrowseBean()
	{
	}

	/**
	 * Reads must follow writeToParcel exactly: url first, then progressColor, progressBgColor,
	 * progressHeight, progressStartColor and progressEndColor; reordering either side shifts every
	 * later value.
	 */
	protected IntentBrowseBean(Parcel in)
	{
		this.url = in.readString();
		this.progressColor = in.readInt();
		this.progressBgColor = in.readInt();
		this.progressHeight = in.readInt();
		this.progressStartColor = in.readInt();
		this.progressEndColor = in.readInt();
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getProgressColor()
	{
		return progressColor;
	}

	public void setProgressColor(int progressColor)
	{
		this.progressColor = progressColor;
	}

	public int getProgressBgColor()
	{
		return progressBgColor;
	}

	public void setProgressBgColor(int progressBgColor)
	{
		this.progressBgColor = progressBgColor;
	}

	public int getProgressHeight()
	{
		return progressHeight;
	}

	public void setProgressHeight(int progressHeight)
	{
		this.progressHeight = progressHeight;
	}

	public int getProgressStartColor()
	{
		return progressStartColor;
	}

	public void setProgressStartColor(int progressStartColor)
	{
		this.progressStartColor = progressStartColor;
	}

	public int getProgressEndColor()
	{
		return progressEndColor;
	}

	public void setProgressEndColor(int progressEndColor)
	{
		this.progressEndColor = progressEndColor;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.url);
		dest.writeInt(this.progressColor);
		dest.writeInt(this.progressBgColor);
		dest.writeInt(this.progressHeight);
		dest.writeInt(this.progressStartColor);
		dest.writeInt(this.progressEndColor);
	}
}
