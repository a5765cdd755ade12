/*
 * Describes one photo record stored through ORMLite in table photoinfo_tb and passed between
 * Android components as a Parcelable. The annotated fields are the table's columns, and status
 * holds one of the DOWNLOAD_ constants. isBlank, isselected and batch carry no annotation, so they
 * live only in memory and in parcels. getDao fetches the table's Dao from DatabaseHelper once and
 * caches it, and getLocalPath picks and creates the folder for local image files. writeToParcel
 * and the Parcel constructor must keep the same field order for objects to be rebuilt correctly.
 */
package com.prilalio.wifibean;

import android.content.Context;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilalio.cartools.util.DatabaseHelper;

import java.io.File;
import java.sql.SQLException;

@DatabaseTable(tableName = "photoinfo_tb")
public class PhotoInfo implements Parcelable {

    /**
     * Values for status; nothing in this class moves a record from one to another.
     */
    public static final int DOWNLOAD_UNDWONLOAD = 0;
    public static final int DOWNLOAD_DOWNLOADING = 1;
    public static final int DOWNLOAD_FINISH = 2;
    public static final int DOWNLOAD_FILE_DELETED = 3;

    /**
     * The database assigns id on insert, so a new object's id stays null until it is created
     * through the Dao.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private long fileSize;

    @DatabaseField
    private int imageId;

    @DatabaseField
    private String srcPath;

    @DatabaseField
    private String thumbnail;

    @DatabaseField
    private long time;

    @DatabaseField
    private int uid;

    @DatabaseField
    private long currentsize;

    @DatabaseField
    private long size;

    @DatabaseField
    private int status;

    @DatabaseField
    private String localpath;

    /**
     * These three flags are not stored in the table, so a record read back from the database has
     * them all false.
     */
    private boolean isBlank;

    private boolean isselected;

    private boolean batch;

    /**
     * ORMLite builds each row it reads through this no-argument constructor.
     */
    public PhotoInfo() {
        super();
    }

    /**
     * Cached Dao shared by every caller; it stays null while creation keeps failing.
     */
    private static Dao<PhotoInfo, Integer> dao = null;

    public static Dao<PhotoInfo, Integer> getDao() {

        // On SQLException the trace is printed and null is returned. Because dao is still null,
        // the next call tries again.
        if (dao == null) {
            try {
                dao = DatabaseHelper.getInstance().getDao(PhotoInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    public static String getLocalPath(Context context) {
        String dir;
        // "mounted" is the value of Environment.MEDIA_MOUNTED. When external storage is not
        // mounted, the app's private files directory is used as is, without the image subfolders.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory() + File.separator + "prilalio" + File.separator
                    + "cartools" + File.separator + "image";
        } else {
            dir = context.getFilesDir()
                    .getAbsolutePath();
        }
        File file = new File(dir);
        // Creates the folder and any missing parents before the path is returned.
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setIsBlank(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean selected) {
        this.isselected = selected;
    }

    public boolean isBatch() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(long currentsize) {
        this.currentsize = currentsize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * A new object holds 0, which is DOWNLOAD_UNDWONLOAD.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    @Override
    public String toString() {
        return "PhotoInfo{" + "id=" + id + ", fileSize=" + fileSize + ", imageId=" + imageId + ", srcPath='" + srcPath
                + '\'' + ", thumbnail='" + thumbnail + '\'' + ", time=" + time + ", uid=" + uid + ", currentsize="
                + currentsize + ", size=" + size + ", status=" + status + ", localpath='" + localpath + '\''
                + ", isBlank=" + isBlank + ", isselected=" + isselected + ", batch=" + batch + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id distinct from 0. Later fields are written in exactly the
        // order the Parcel constructor reads them, and each boolean goes as one byte, 1 for true.
        dest.writeValue(this.id);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.imageId);
        dest.writeString(this.srcPath);
        dest.writeString(this.thumbnail);
        dest.writeLong(this.time);
        dest.writeInt(this.uid);
        dest.writeLong(this.currentsize);
        dest.writeLong(this.size);
        dest.writeInt(this.status);
        dest.writeString(this.localpath);
        dest.writeByte(this.isBlank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isselected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.batch ? (byte) 1 : (byte) 0);
    }

    protected PhotoInfo(Parcel in) {
        // Reads fields back in writeToParcel's order, so reordering either side shifts every later
        // value into the wrong field. Integer's class loader suffices because the value is a boxed
        // Integer or null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileSize = in.readLong();
        this.imageId = in.readInt();
        this.srcPath = in.readString();
        this.thumbnail = in.readString();
        this.time = in.readLong();
        this.uid = in.readInt();
        this.currentsize = in.readLong();
        this.size = in.readLong();
        this.status = in.readInt();
        this.localpath = in.readString();
        this.isBlank = in.readByte() != 0;
        this.isselected = in.readByte() != 0;
        this.batch = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single objects and arrays
     * from parcels.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
