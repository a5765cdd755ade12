/*
 * Parcelable container for two lists of CarTourInfo items, banners and destination, whose fields
 * carry Gson JSON key names. writeToParcel writes banners and then destination; the Parcel
 * constructor and readFromParcel read them back in the same order into new ArrayLists. The nested
 * CarTourInfo class writes its own six fields through its own writeToParcel and CREATOR, so each
 * list element can be rebuilt from the parcel.
 */
package com.prilalio.libnet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CarTourInfoBean implements Parcelable {

    /**
     * Gson fills this list from the JSON key "banners".
     */
    @SerializedName("banners")
    private List<CarTourInfo> banners;

    @SerializedName("destination")
    private List<CarTourInfo> destination;

    public List<CarTourInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<CarTourInfo> banners) {
        this.banners = banners;
    }

    public List<CarTourInfo> getDestination() {
        return destination;
    }

    public void setDestination(List<CarTourInfo> destination) {
        this.destination = destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor and readFromParcel;
        // swapping it would load destinations as banners.
        dest.writeList(this.banners);
        dest.writeList(this.destination);
    }

    /**
     * Replaces both current lists with fresh ones filled from the parcel; it repeats the Parcel
     * constructor's logic, so a change to one must be made to the other.
     */
    public void readFromParcel(Parcel source) {
        this.banners = new ArrayList<CarTourInfo>();
        // The class loader lets readList resolve CarTourInfo when it rebuilds each element.
        source.readList(this.banners, CarTourInfo.class.getClassLoader());
        this.destination = new ArrayList<CarTourInfo>();
        source.readList(this.destination, CarTourInfo.class.getClassLoader());
    }

    public CarTourInfoBean() {
    }

    /**
     * Used by CREATOR; reads banners first, then destination, matching writeToParcel.
     */
    protected CarTourInfoBean(Parcel in) {
        this.banners = new ArrayList<CarTourInfo>();
        in.readList(this.banners, CarTourInfo.class.getClassLoader());
        this.destination = new ArrayList<CarTourInfo>();
        in.readList(this.destination, CarTourInfo.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild a CarTourInfoBean from a parcel or to size an
     * array of them.
     */
    public static final Parcelable.Creator<CarTourInfoBean> CREATOR = new Parcelable.Creator<CarTourInfoBean>() {
        @Override
        public CarTourInfoBean createFromParcel(Parcel source) {
            return new CarTourInfoBean(source);
        }

        @Override
        public CarTourInfoBean[] newArray(int size) {
            return new CarTourInfoBean[size];
        }
    };

    public static class CarTourInfo implements Parcelable {

        @SerializedName("adid")
        private int adid;
        @SerializedName("title")
        private String title;
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("adimage")
        private String adimage;
        @SerializedName("adurl")
        private String adurl;
        @SerializedName("desc")
        private String desc;

        public int getAdid() {
            return adid;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getAdimage() {
            return adimage;
        }

        public void setAdimage(String adimage) {
            this.adimage = adimage;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the int id, then title, createtime, adimage, adurl and desc; both
            // read paths below expect exactly this order.
            dest.writeInt(this.adid);
            dest.writeString(this.title);
            dest.writeString(this.createtime);
            dest.writeString(this.adimage);
            dest.writeString(this.adurl);
            dest.writeString(this.desc);
        }

        /**
         * Overwrites every field from the parcel in the write order, the same as the Parcel
         * constructor.
         */
        public void readFromParcel(Parcel source) {
            this.adid = source.readInt();
            this.title = source.readString();
            this.createtime = source.readString();
            this.adimage = source.readString();
            this.adurl = source.readString();
            this.desc = source.readString();
        }

        public CarTourInfo() {
        }

        protected CarTourInfo(Parcel in) {
            this.adid = in.readInt();
            this.title = in.readString();
            this.createtime = in.readString();
            this.adimage = in.readString();
            this.adurl = in.readString();
            this.desc = in.readString();
        }

        public static final Parcelable.Creator<CarTourInfo> CREATOR = new Parcelable.Creator<CarTourInfo>() {
            @Override
            public CarTourInfo createFromParcel(Parcel source) {
                return new CarTourInfo(source);
            }

            @Override
            public CarTourInfo[] newArray(int size) {
                return new CarTourInfo[size];
            }
        };
    }
}
