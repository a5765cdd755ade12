/*
 * Describes one splash ad: an id, image and click URLs, start and end date strings, a show flag, a
 * stay time and a flag. It implements Parcelable so instances can travel between Android
 * components in an Intent or Bundle. writeToParcel and the Parcel constructor handle the eight
 * fields in the same order, and the framework calls CREATOR to rebuild an instance. The
 * no-argument constructor is for code that fills the fields through setters.
 */
package com.prilalio.cartools.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashAdInfo implements Parcelable {

    private int adid; // 广告id
    private String imgurl; //图片地址
    private String clickurl; //跳转的地址
    private String startdate; // 开始时间
    private String enddate; //结束时间
    private int isshow; //是否显示
    private int delary; // 停留时间
    private int flag; // 标示符

    public SplashAdInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, four strings, then three ints.
     * Adding or reordering a field on only one side shifts every later value.
     */
    protected SplashAdInfo(Parcel in) {
        adid = in.readInt();
        imgurl = in.readString();
        clickurl = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        isshow = in.readInt();
        delary = in.readInt();
        flag = in.readInt();
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getDelary() {
        return delary;
    }

    public void setDelary(int delary) {
        this.delary = delary;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adid);
        dest.writeString(imgurl);
        dest.writeString(clickurl);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeInt(isshow);
        dest.writeInt(delary);
        dest.writeInt(flag);
    }

    /**
     * Parcelable requires this public static CREATOR field; newArray returns an array of the given
     * size with every slot null.
     */
    public static final Creator<SplashAdInfo> CREATOR = new Creator<SplashAdInfo>() {
        @Override
        public SplashAdInfo createFromParcel(Parcel in) {
            return new SplashAdInfo(in);
        }

        @Override
        public SplashAdInfo[] newArray(int size) {
            return new SplashAdInfo[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones print as null, so the output
        // works for logging.
        return "SplashAdInfo{" +
                "adid=" + adid +
                ", imgurl='" + imgurl + '\'' +
                ", clickurl='" + clickurl + '\'' +
                ", startdate='" + startdate + '\'' +
                ", enddate='" + enddate + '\'' +
                ", isshow=" + isshow +
                ", delary=" + delary +
                ", flag=" + flag +
                '}';
    }
}
