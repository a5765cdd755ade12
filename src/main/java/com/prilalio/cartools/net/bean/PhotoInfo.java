/*
 * Describes one photo that is both an ORMLite row in photoinfo_tb and a Parcelable for passing
 * between Android components. Fields marked @DatabaseField are persisted, while isBlank,
 * isselected and batch live only in memory yet still travel through the parcel. A single static
 * DAO, obtained lazily from DatabaseHelper, is shared by all callers, and getLocalPath picks and
 * creates the directory for local image files. The DOWNLOAD_ constants name status values 0 to 3.
 */
package com.prilalio.cartools.net.bean;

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

/**
 * 照片对象
 */
@DatabaseTable(tableName = "photoinfo_tb")
public class PhotoInfo implements Parcelable
{

    /**
     * 未下载
     */
    public static final int DOWNLOAD_UNDWONLOAD = 0;
    /**
     * 下载中
     */
    public static final int DOWNLOAD_DOWNLOADING = 1;
    /**
     * 完毕
     */
    public static final int DOWNLOAD_FINISH = 2;

    /**
     * 本地图片文件已被删除
     */
    public static final int DOWNLOAD_FILE_DELETED = 3;
    /**
     * Rebuilds objects through the Parcel constructor; newArray returns an array with null slots.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>()
    {
        @Override
        public PhotoInfo createFromParcel(Parcel source)
        {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size)
        {
            return new PhotoInfo[size];
        }
    };
    /**
     * Cached once getDao succeeds and shared by every instance and caller in the process.
     */
    private static Dao<PhotoInfo, Integer> dao = null;
    /**
     * Integer rather than int, so it stays null until ORMLite assigns a generated value when the
     * row is created.
     */
    @DatabaseField(generatedId = true)
    private Integer id;// 自动生成id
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
    private int uid; //所属用户id
    @DatabaseField
    private long currentsize;
    @DatabaseField
    private long size;
    /**
     * setStatus stores any int; nothing in this class limits it to the DOWNLOAD_ values.
     */
    @DatabaseField
    private int status;
    /**
     * Per-photo path column, separate from the static getLocalPath, which only returns a
     * directory.
     */
    @DatabaseField
    private String localpath;

    /**
     * 非数据库表字段
     */
    private boolean isBlank;
    /**
     * 非数据库表字段，用于图片 选中状态判断
     */
    private boolean isselected;
    /**
     * 非数据库表字段
     */
    private boolean batch;
    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public PhotoInfo()
    {
    }

    /**
     * Reads must match writeToParcel field for field. id uses readValue because it may be null,
     * and the three flags come back from single bytes, where any non-zero byte means true.
     */
    protected PhotoInfo(Parcel in)
    {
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
     * Fetches the DAO on the first call. If that throws SQLException, the trace is printed and
     * null is returned, and the next call tries again because dao is still null.
     */
    public static Dao<PhotoInfo, Integer> getDao()
    {
        if (dao == null)
        {
            try
            {
                dao = DatabaseHelper.getInstance().getDao(PhotoInfo.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return dao;
    }

    /**
     * 获取本地缓存路径
     */
    public static String getLocalPath(Context context)
    {
        String localpath = "";
        // "mounted" is the value of Environment.MEDIA_MOUNTED. With external storage the path is
        // the storage root plus /prilalio/cartools/image; otherwise it is the app's private files
        // directory.
        if ("mounted".equals(Environment.getExternalStorageState()))
        {
            localpath = Environment.getExternalStorageDirectory() + "/prilalio/cartools/"
                    + "image";
        }
        else
        {
            localpath = context.getFilesDir().getAbsolutePath();
        }
        // The directory is created if missing, so callers can write files under the returned path
        // straight away; the returned string has no trailing slash.
        File path = new File(localpath);
        if (!path.exists())
        {
            path.mkdirs();
        }
        return localpath;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public int getImageId()
    {
        return imageId;
    }

    public void setImageId(int imageId)
    {
        this.imageId = imageId;
    }

    public String getSrcPath()
    {
        return srcPath;
    }

    public void setSrcPath(String srcPath)
    {
        this.srcPath = srcPath;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public boolean isBlank()
    {
        return isBlank;
    }

    public void setIsBlank(boolean isBlank)
    {
        this.isBlank = isBlank;
    }

    public boolean isselected()
    {
        return isselected;
    }

    public void setIsselected(boolean isselected)
    {
        this.isselected = isselected;
    }

    public boolean isBatch()
    {
        return batch;
    }

    public void setBatch(boolean batch)
    {
        this.batch = batch;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public int getUid()
    {
        return uid;
    }

    public void setUid(int uid)
    {
        this.uid = uid;
    }

    public long getCurrentsize()
    {
        return currentsize;
    }

    public void setCurrentsize(long currentsize)
    {
        this.currentsize = currentsize;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getLocalpath()
    {
        return localpath;
    }

    public void setLocalpath(String localpath)
    {
        this.localpath = localpath;
    }

    /**
     * Includes the in-memory flags as well as the stored columns.
     */
    @Override
    public String toString()
    {
        return "PhotoInfo{" +
                "id=" + id +
                ", fileSize=" + fileSize +
                ", imageId=" + imageId +
                ", srcPath='" + srcPath + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", time=" + time +
                ", uid=" + uid +
                ", currentsize=" + currentsize +
                ", size=" + size +
                ", status=" + status +
                ", localpath='" + localpath + '\'' +
                ", isBlank=" + isBlank +
                ", isselected=" + isselected +
                ", batch=" + batch +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Order here is the contract with the Parcel constructor: id, fileSize, imageId, srcPath,
     * thumbnail, time, uid, currentsize, size, status, localpath, then isBlank, isselected and
     * batch as 1 or 0 bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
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
}
