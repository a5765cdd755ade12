/*
 * Holds a record that mixes vehicle details (plate number, brand, series, type, purchase date)
 * with device connection settings. Those settings cover SIM and IMEI, local HTTP and RTSP ports,
 * hotspot name and password, transfer mode, a list of CameraInfo channels and cloud-storage flags.
 * It carries one fastjson annotation and one Gson annotation that pin two JSON keys, and it is
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * handle the same fields in the same order, including the nested CameraInfo list through its own
 * CREATOR, so a new field must go at the same position in both. getObjectID and getDeviceIMEI
 * replace null with a fixed string; every other accessor returns the stored value as is.
 */
package com.prilalio.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleBean implements Parcelable {

    private String objectID;
    private String objectName;
    private String vehicleNum;
    private String deviceSIM;
    private String deviceIMEI;
    private String brandID;
    private String brandName;
    private String logoURL;
    private String seriesName;
    private String typeName;
    private String typeCode;
    private String buyDate;
    private String fdjh;
    private String cjh;
    private String state;
    private String isTest;
    /**
     * An int here, while UserInfo keeps ssvid as a String; neither class converts between the two.
     */
    private int ssvid;
    /**
     * Any int is accepted; the codes listed beside it are not checked anywhere in this class.
     */
    private int transType;//传输方式：0832 walkie1.5(255:无线设备、10:一个去P2P端、11:cman端、20:两个端，1:P2P端 ，2:cman端,3：pdn CMan，4：pdn FCC)
    /**
     * Pins the fastjson key to isAdmin. The isAdmin()/setAdmin() accessor pair would not yield
     * that key through fastjson's usual getter-based naming.
     */
    @JSONField(name = "isAdmin")
    private boolean isAdmin;
    private int localHttpPort;
    private int localRtspPort;
    private String wifiHotPotLocalIP;    //设备端wifiHotPot的网关地址，移动网络时为空
    private String hotspotName;
    private String hotspotPass;
    /**
     * Null when no list was set; writeTypedList and createTypedArrayList carry that null through a
     * parcel as null rather than as an empty list.
     */
    private List<CameraInfo> cameraInfo;
    private int isCloudRecorder;//是否有云存储功能
    private int isEventCloudStorage;//事件云存储功能
    private int device_form; //设备类型 0:g200,1:g300 //2 gt1
    private String apk_version; //版本名称
    private String device_type; //设备类型 当设备类型是9672时，可以根据此字段判断出设备硬件型号
    private String iccid; //Wi-Fi设备号或者是SIM卡
    /**
     * Gson reads and writes this field under the key wifi_protocol_type, while the Java accessors
     * use the camel-case names getWifiProtocolType and setWifiProtocolType.
     */
    @SerializedName("wifi_protocol_type")
    private int wifi_protocol_type;

    /**
     * Every field starts as null, 0 or false until set.
     */
    public VehicleBean() {
    }

    public int getWifiProtocolType() {
        return wifi_protocol_type;
    }

    public void setWifiProtocolType(int wifi_protocol_type) {
        this.wifi_protocol_type = wifi_protocol_type;
    }

    public int getDevice_form() {
        return device_form;
    }

    public void setDevice_form(int device_form) {
        this.device_form = device_form;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public String getHotspotPass() {
        return hotspotPass;
    }

    public void setHotspotPass(String hotspotPass) {
        this.hotspotPass = hotspotPass;
    }

    public List<CameraInfo> getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(List<CameraInfo> cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public int getLocalHttpPort() {
        return localHttpPort;
    }

    public void setLocalHttpPort(int localHttpPort) {
        this.localHttpPort = localHttpPort;
    }

    public int getLocalRtspPort() {
        return localRtspPort;
    }

    public void setLocalRtspPort(int localRtspPort) {
        this.localRtspPort = localRtspPort;
    }

    public String getWifiHotPotLocalIP() {
        return wifiHotPotLocalIP;
    }

    public void setWifiHotPotLocalIP(String wifiHotPotLocalIP) {
        this.wifiHotPotLocalIP = wifiHotPotLocalIP;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getObjectID() {
        // A missing ID comes back as an empty string, so callers can compare or concatenate
        // without a null check. They cannot tell an unset ID from one set to an empty value.
        return objectID == null ? "" :objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getDeviceSIM() {
        return deviceSIM;
    }

    public void setDeviceSIM(String deviceSIM) {
        this.deviceSIM = deviceSIM;
    }

    public String getDeviceIMEI() {
        // A missing IMEI comes back as the string "0" instead of null, so callers cannot tell it
        // from a device whose stored IMEI is "0".
        return deviceIMEI == null ? "0" : deviceIMEI;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getFdjh() {
        return fdjh;
    }

    public void setFdjh(String fdjh) {
        this.fdjh = fdjh;
    }

    public String getCjh() {
        return cjh;
    }

    public void setCjh(String cjh) {
        this.cjh = cjh;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public int getSsvid() {
        return ssvid;
    }

    public void setSsvid(int ssvid) {
        this.ssvid = ssvid;
    }

    public int getIsCloudRecorder() {
        return isCloudRecorder;
    }

    public void setIsCloudRecorder(int isCloudRecorder) {
        this.isCloudRecorder = isCloudRecorder;
    }

    public int getIsEventCloudStorage() {
        return isEventCloudStorage;
    }

    public void setIsEventCloudStorage(int isEventCloudStorage) {
        this.isEventCloudStorage = isEventCloudStorage;
    }

    public String getApk_version() {
        return apk_version;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Static nested Parcelable for one camera entry: a channel number, an int type and a name. It
     * parcels its three fields in the fixed order channel, type, name.
     */
    public static class CameraInfo implements Parcelable {
        private int channel;
        private int type;
        private String name;

        public CameraInfo() {
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * VehicleBean's parcel constructor passes this CREATOR to createTypedArrayList to rebuild
         * each list element.
         */
        public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
            @Override
            public CameraInfo createFromParcel(Parcel in) {
                return new CameraInfo(in);
            }

            @Override
            public CameraInfo[] newArray(int size) {
                return new CameraInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the same order writeToParcel writes: channel, then type, then name.
         */
        protected CameraInfo(Parcel in) {
            channel = in.readInt();
            type = in.readInt();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(channel);
            dest.writeInt(type);
            dest.writeString(name);
        }
    }

    /**
     * Android rebuilds a VehicleBean from a parcel through this field; newArray returns an array
     * of nulls for the framework to fill.
     */
    public static final Creator<VehicleBean> CREATOR = new Creator<VehicleBean>() {
        @Override
        public VehicleBean createFromParcel(Parcel in) {
            return new VehicleBean(in);
        }

        @Override
        public VehicleBean[] newArray(int size) {
            return new VehicleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is a flat stream, so order and types must match writeToParcel exactly. One extra or
     * missing read shifts every later field.
     */
    protected VehicleBean(Parcel in) {
        objectID = in.readString();
        objectName = in.readString();
        vehicleNum = in.readString();
        deviceSIM = in.readString();
        deviceIMEI = in.readString();
        brandID = in.readString();
        brandName = in.readString();
        logoURL = in.readString();
        seriesName = in.readString();
        typeName = in.readString();
        typeCode = in.readString();
        buyDate = in.readString();
        fdjh = in.readString();
        cjh = in.readString();
        state = in.readString();
        isTest = in.readString();
        ssvid = in.readInt();
        transType = in.readInt();
        // The boolean travels as one byte; writeToParcel sends 1 or 0, and any non-zero byte reads
        // back as true.
        isAdmin = in.readByte() != 0;
        localHttpPort = in.readInt();
        localRtspPort = in.readInt();
        wifiHotPotLocalIP = in.readString();
        hotspotName = in.readString();
        hotspotPass = in.readString();
        // Reads the length and elements that writeTypedList wrote, building each element with
        // CameraInfo.CREATOR. A list written as null comes back null.
        cameraInfo = in.createTypedArrayList(CameraInfo.CREATOR);
        isCloudRecorder = in.readInt();
        isEventCloudStorage = in.readInt();
        device_form = in.readInt();
        apk_version = in.readString();
        device_type = in.readString();
        iccid = in.readString();
        // Last value read, matching the last one written; a field appended to the class goes after
        // this pair in both methods.
        wifi_protocol_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectID);
        dest.writeString(objectName);
        dest.writeString(vehicleNum);
        dest.writeString(deviceSIM);
        dest.writeString(deviceIMEI);
        dest.writeString(brandID);
        dest.writeString(brandName);
        dest.writeString(logoURL);
        dest.writeString(seriesName);
        dest.writeString(typeName);
        dest.writeString(typeCode);
        dest.writeString(buyDate);
        dest.writeString(fdjh);
        dest.writeString(cjh);
        dest.writeString(state);
        dest.writeString(isTest);
        dest.writeInt(ssvid);
        dest.writeInt(transType);
        // Encodes isAdmin as 1 or 0 for the readByte check in the parcel constructor.
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeInt(localHttpPort);
        dest.writeInt(localRtspPort);
        dest.writeString(wifiHotPotLocalIP);
        dest.writeString(hotspotName);
        dest.writeString(hotspotPass);
        // Writes the list length, then each element through CameraInfo.writeToParcel; for a null
        // list it writes a marker that makes the reader return null.
        dest.writeTypedList(cameraInfo);
        dest.writeInt(isCloudRecorder);
        dest.writeInt(isEventCloudStorage);
        dest.writeInt(device_form);
        dest.writeString(apk_version);
        dest.writeString(device_type);
        dest.writeString(iccid);
        dest.writeInt(wifi_protocol_type);
    }

    @Override
    public String toString() {
        // Starts with device_form rather than declaration order. It prints raw stored values with
        // nulls as null, not the defaults that getObjectID and getDeviceIMEI supply.
        return "VehicleBean{" +
                "device_form=" + device_form +
                ", objectID='" + objectID + '\'' +
                ", objectName='" + objectName + '\'' +
                ", vehicleNum='" + vehicleNum + '\'' +
                ", deviceSIM='" + deviceSIM + '\'' +
                ", deviceIMEI='" + deviceIMEI + '\'' +
                ", brandID='" + brandID + '\'' +
                ", brandName='" + brandName + '\'' +
                ", logoURL='" + logoURL + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", buyDate='" + buyDate + '\'' +
                ", fdjh='" + fdjh + '\'' +
                ", cjh='" + cjh + '\'' +
                ", state='" + state + '\'' +
                ", isTest='" + isTest + '\'' +
                ", ssvid=" + ssvid +
                ", transType=" + transType +
                ", isAdmin=" + isAdmin +
                ", localHttpPort=" + localHttpPort +
                ", localRtspPort=" + localRtspPort +
                ", wifiHotPotLocalIP='" + wifiHotPotLocalIP + '\'' +
                ", hotspotName='" + hotspotName + '\'' +
                ", hotspotPass='" + hotspotPass + '\'' +
                ", cameraInfo=" + cameraInfo +
                ", isCloudRecorder=" + isCloudRecorder +
                ", isEventCloudStorage=" + isEventCloudStorage +
                ", apk_version='" + apk_version + '\'' +
                ", device_type='" + device_type + '\'' +
                ", iccid='" + iccid + '\'' +
                ", wifi_protocol_type=" + wifi_protocol_type +
                '}';
    }
}
