/*
 * Holds one user's record in two forms: a row of the ORMLite table userinfo and a Parcelable
 * passed between Android components. Each column field has a plain getter and setter. The one
 * exception is name, which has no DatabaseField annotation, so it travels in parcels but is never
 * stored in the table. The parcel constructor and writeToParcel move the same fields in the same
 * order, and that order is the only contract between them. A new field must therefore be added at
 * the same position in both.
 */
package com.prilalio.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "userinfo")
public class UserInfo implements Parcelable {
    private static Dao<UserInfo, Integer> dao;

    /**
     * setLogintype accepts any int, so a value outside these codes 0 to 3 is stored and parceled
     * unchanged.
     */
    public static final int LOGTIN_TYPE_DEFAULT = 0;
    public static final int LOGTIN_TYPE_QQ = 1;
    public static final int LOGTIN_TYPE_WEIXIN = 2;
    public static final int LOGTIN_TYPE_WEIBO = 3;

    /**
     * generatedId makes ORMLite assign this key on insert, so a new UserInfo has a null id until
     * it is saved. Being an Integer, it can hold that null.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    //数据库
    @DatabaseField
    private int userid; //设备模式-Admin可能是0 Manager非0
    @DatabaseField
    private String username;
    @DatabaseField
    private String userpass;
    @DatabaseField
    private String aliasname;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String authtoken;
    @DatabaseField
    private String userCode;
    @DatabaseField
    private int logincount;
    @DatabaseField
    private String logindate;
    @DatabaseField
    private int isdata;
    @DatabaseField
    private String sim;
    @DatabaseField
    private int logintype;
    @DatabaseField
    private String loginpassword;
    @DatabaseField
    private String idcard;
    @DatabaseField
    private int driveryear;
    @DatabaseField
    private int sex;
    @DatabaseField
    private String city;
    @DatabaseField
    private String level;
    @DatabaseField
    private String integral;
    @DatabaseField
    private String fullIntegral;
    @DatabaseField
    private String ssvid;
    @DatabaseField
    private String unionid;
    /**
     * Without a DatabaseField annotation ORMLite creates no column for this field, so it lives
     * only in memory and in parcels.
     */
    private String name;

    @DatabaseField
    private String introduction;
    @DatabaseField
    private int focusCount;
    @DatabaseField
    private int fansCount;
    @DatabaseField
    private int squreCount;

    /**
     * ORMLite builds rows through a no-argument constructor, so this one must remain if other
     * constructors are added.
     */
    public UserInfo() {
    }

    public String getName() {
        // A null name comes back as an empty string, and getUsername does the same. Every other
        // string getter returns null as stored.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public int getLogincount() {
        return logincount;
    }

    public void setLogincount(int logincount) {
        this.logincount = logincount;
    }

    public String getLogindate() {
        return logindate;
    }

    public void setLogindate(String logindate) {
        this.logindate = logindate;
    }

    public int getIsdata() {
        return isdata;
    }

    public void setIsdata(int isdata) {
        this.isdata = isdata;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public String getLoginpassword() {
        return loginpassword;
    }

    public void setLoginPassword(String loginpassword) {
        this.loginpassword = loginpassword;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getDriveryear() {
        return driveryear;
    }

    public void setDriveryear(int driveryear) {
        this.driveryear = driveryear;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getFullIntegral() {
        return fullIntegral;
    }

    public void setFullIntegral(String fullIntegral) {
        this.fullIntegral = fullIntegral;
    }

    public String getSsvid() {
        return ssvid;
    }

    public void setSsvid(String ssvid) {
        this.ssvid = ssvid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getSqureCount() {
        return squreCount;
    }

    public void setSqureCount(int squreCount) {
        this.squreCount = squreCount;
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * A Parcel has no field names, so reads must follow the exact order and types of
     * writeToParcel. Swapping two reads of the same type silently exchanges values, and a type
     * mismatch misaligns every later field.
     */
    protected UserInfo(Parcel in) {
        // readValue pairs with writeValue, which tags the value, so a null id from an unsaved row
        // comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readInt();
        username = in.readString();
        userpass = in.readString();
        aliasname = in.readString();
        avatar = in.readString();
        authtoken = in.readString();
        userCode = in.readString();
        logincount = in.readInt();
        logindate = in.readString();
        isdata = in.readInt();
        sim = in.readString();
        logintype = in.readInt();
        loginpassword = in.readString();
        idcard = in.readString();
        driveryear = in.readInt();
        sex = in.readInt();
        city = in.readString();
        level = in.readString();
        integral = in.readString();
        fullIntegral = in.readString();
        ssvid = in.readString();
        unionid = in.readString();
        // name is read here even though it has no column, so it survives a parcel round trip but
        // not a database save.
        name = in.readString();
        introduction = in.readString();
        focusCount = in.readInt();
        fansCount = in.readInt();
        squreCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt, because id can be null before ORMLite assigns it and
        // unboxing null for writeInt would throw.
        dest.writeValue(id);
        dest.writeInt(userid);
        dest.writeString(username);
        dest.writeString(userpass);
        dest.writeString(aliasname);
        dest.writeString(avatar);
        dest.writeString(authtoken);
        dest.writeString(userCode);
        dest.writeInt(logincount);
        dest.writeString(logindate);
        dest.writeInt(isdata);
        dest.writeString(sim);
        dest.writeInt(logintype);
        dest.writeString(loginpassword);
        dest.writeString(idcard);
        dest.writeInt(driveryear);
        dest.writeInt(sex);
        dest.writeString(city);
        dest.writeString(level);
        dest.writeString(integral);
        dest.writeString(fullIntegral);
        dest.writeString(ssvid);
        dest.writeString(unionid);
        dest.writeString(name);
        dest.writeString(introduction);
        dest.writeInt(focusCount);
        dest.writeInt(fansCount);
        dest.writeInt(squreCount);
    }

    @Override
    public String toString() {
        // Prints every stored field, with nulls shown as null rather than the empty strings
        // getName and getUsername return. userCode and name come last instead of in declaration
        // order.
        return "UserInfo{" +
                "id=" + id +
                ", userid=" + userid +
                ", username='" + username + '\'' +
                ", userpass='" + userpass + '\'' +
                ", aliasname='" + aliasname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", authtoken='" + authtoken + '\'' +
                ", logincount=" + logincount +
                ", logindate='" + logindate + '\'' +
                ", isdata=" + isdata +
                ", sim='" + sim + '\'' +
                ", logintype=" + logintype +
                ", loginpassword='" + loginpassword + '\'' +
                ", idcard='" + idcard + '\'' +
                ", driveryear=" + driveryear +
                ", sex=" + sex +
                ", city='" + city + '\'' +
                ", level='" + level + '\'' +
                ", integral='" + integral + '\'' +
                ", fullIntegral='" + fullIntegral + '\'' +
                ", ssvid='" + ssvid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", introduction='" + introduction + '\'' +
                ", focusCount=" + focusCount +
                ", fansCount=" + fansCount +
                ", squreCount=" + squreCount +
                ", userCode='" + userCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
