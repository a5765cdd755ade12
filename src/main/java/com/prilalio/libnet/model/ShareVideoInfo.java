/*
 * Parcelable value for sharing a video: video URL, thumbnail URL, description and an int type.
 * writeToParcel and the Parcel constructor move the four fields in the same fixed order, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.prilalio.libnet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareVideoInfo implements Parcelable {

    private String videourl;
    private String thumurl;
    private String videodesc;
    private int videotype;

    /**
     * Leaves videodesc null and videotype 0.
     */
    public ShareVideoInfo(String videourl, String thumurl) {
        this.videourl = videourl;
        this.thumurl = thumurl;
    }

    /**
     * Leaves videodesc null until setVideodesc is called.
     */
    public ShareVideoInfo(String videourl, String thumurl, int videotype) {
        this.videourl = videourl;
        this.thumurl = thumurl;
        this.videotype = videotype;
    }

    public ShareVideoInfo() {
    }

    /**
     * Reads videourl, thumurl, videodesc, then videotype, the same order writeToParcel writes; any
     * new field must be added at the same position in both methods.
     */
    protected ShareVideoInfo(Parcel in) {
        videourl = in.readString();
        thumurl = in.readString();
        videodesc = in.readString();
        videotype = in.readInt();
    }

    public static final Creator<ShareVideoInfo> CREATOR = new Creator<ShareVideoInfo>() {
        @Override
        public ShareVideoInfo createFromParcel(Parcel in) {
            return new ShareVideoInfo(in);
        }

        @Override
        public ShareVideoInfo[] newArray(int size) {
            return new ShareVideoInfo[size];
        }
    };

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getThumurl() {
        return thumurl;
    }

    public void setThumurl(String thumurl) {
        this.thumurl = thumurl;
    }

    public String getVideodesc() {
        return videodesc;
    }

    public void setVideodesc(String videodesc) {
        this.videodesc = videodesc;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that were never set, such as a missing description,
        // still round-trip as null.
        dest.writeString(videourl);
        dest.writeString(thumurl);
        dest.writeString(videodesc);
        dest.writeInt(videotype);
    }
}
