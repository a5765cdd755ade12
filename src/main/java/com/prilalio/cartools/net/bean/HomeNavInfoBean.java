/*
 * Row type for the ORMLite table "collectioninfo", also used as a multi-type adapter item and as a
 * Parcelable. getDao fetches one shared DAO from DatabaseHelper on first use for queries and
 * writes. getItemType gives the stored ItemType to the adapter. Parceling carries every field
 * except the generated id.
 */
package com.prilalio.cartools.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilalio.cartools.util.DatabaseHelper;

import java.sql.SQLException;

@DatabaseTable(tableName = "collectioninfo")
public class HomeNavInfoBean implements MultiItemEntity, Parcelable {

    /**
     * Shared by all instances. It stays null if the DAO lookup throws, so getDao tries again on
     * the next call.
     */
    private static Dao<HomeNavInfoBean, Integer> dao = null;


    /**
     * Null in new objects until ORMLite assigns it on insert; it is not parceled.
     */
    @DatabaseField(generatedId = true)     //主键是自增长的
    private Integer id;
    /**
     * Both type fields start at -1 unless a constructor sets them, so an instance made with no
     * arguments reports item type -1.
     */
    @DatabaseField
    private int IconType =-1;
    @DatabaseField
    private int ItemType =-1;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String Content;
    @DatabaseField
    private String markUid;
    @DatabaseField
    private int userid;
    @DatabaseField
    private double lat;
    @DatabaseField
    private double lon;


    /**
     * Returns null after an SQLException, so callers have to handle a null DAO.
     */
    public static Dao<HomeNavInfoBean, Integer> getDao() {
        if (null == dao) {
            try {
                dao = DatabaseHelper.getInstance().getDao(HomeNavInfoBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    /**
     * ORMLite creates rows through a no-argument constructor before it fills in the fields.
     */
    public HomeNavInfoBean(){

    }
    public HomeNavInfoBean(int itemType){
        this.ItemType = itemType;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getMarkUid() {
        return markUid;
    }

    public void setMarkUid(String markUid) {
        this.markUid = markUid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * userid, markUid, lat and lon stay 0 or null here.
     */
    public HomeNavInfoBean(int IconType, int ItemType, String Title, String Content) {
        this.IconType = IconType;
        this.ItemType = ItemType;
        this.Title = Title;
        this.Content = Content;
    }

    public HomeNavInfoBean(int userid,int IconType, int ItemType, String Title, String Content, String markUid, double lat, double lon) {
        this.userid = userid;
        this.IconType = IconType;
        this.ItemType = ItemType;
        this.Title = Title;
        this.Content = Content;
        this.markUid = markUid;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Same as the eight-argument form except for userid, which stays 0.
     */
    public HomeNavInfoBean(int IconType, int ItemType, String Title, String Content, String markUid, double lat, double lon) {
        this.IconType = IconType;
        this.ItemType = ItemType;
        this.Title = Title;
        this.Content = Content;
        this.markUid = markUid;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Reads in writeToParcel order. The id is not in the parcel, so an unparceled copy has a null
     * id and can't be matched to its row by id.
     */
    protected HomeNavInfoBean(Parcel in) {
        IconType = in.readInt();
        ItemType = in.readInt();
        Title = in.readString();
        Content = in.readString();
        markUid = in.readString();
        userid = in.readInt();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    public static final Creator<HomeNavInfoBean> CREATOR = new Creator<HomeNavInfoBean>() {
        @Override
        public HomeNavInfoBean createFromParcel(Parcel in) {
            return new HomeNavInfoBean(in);
        }

        @Override
        public HomeNavInfoBean[] newArray(int size) {
            return new HomeNavInfoBean[size];
        }
    };

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * The adapter calls this to choose the layout for the item.
     */
    @Override
    public int getItemType() {

        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeInt(IconType);
        dest.writeInt(ItemType);
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(markUid);
        dest.writeInt(userid);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }
}
