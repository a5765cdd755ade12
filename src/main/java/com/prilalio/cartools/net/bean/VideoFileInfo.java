/*
 * Stores downloaded video records through ORMLite. It maps one table row per file, and one static
 * DAO created on first use serves all reads and writes. Each row tracks the file's name, local and
 * remote paths, thumbnails, sizes and time values. Download progress is currentsize out of size,
 * and status holds the state codes listed below.
 */
package com.prilalio.cartools.net.bean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilalio.cartools.util.DatabaseHelper;

import java.sql.SQLException;

/**
 * 下载的视频文件记录 (ORMLite). status: 1 下载中, 2 暂停, 3 完成, 4 失败.
 */
@DatabaseTable(tableName = "videofileinfo_tb")
public class VideoFileInfo {

    /**
     * Shared by all instances and filled by the first successful getDao call.
     */
    private static Dao<VideoFileInfo, Integer> dao = null;

    /**
     * The database assigns the id when a row is created, so a new object keeps 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String filename;
    @DatabaseField
    private String localpath;
    @DatabaseField
    private String localthumbnail;
    @DatabaseField
    private String thumbnail;
    /**
     * Per NetworkUrls.CAR_HTTP_HOST_FILE, this stored path is appended to the file host to form
     * the full address.
     */
    @DatabaseField
    private String orgpath;
    /**
     * Progress is currentsize divided by size: with size 1000 and currentsize 250 the download is
     * 25% done. Convert to floating point before dividing, since integer division gives 0 for
     * anything under 100%. A size of 0 must be checked first to avoid dividing by zero.
     */
    @DatabaseField
    private int size;
    @DatabaseField
    private int currentsize;
    /**
     * Holds one of the codes 1 to 4 from the class comment; any other int is stored as given.
     */
    @DatabaseField
    private int status;
    @DatabaseField
    private long starttime;
    @DatabaseField
    private long endtime;
    @DatabaseField
    private int eventtype;
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private int uid;

    /**
     * ORMLite builds rows through a no-argument constructor, so this one must stay even though it
     * does nothing.
     */
    public VideoFileInfo() {
    }

    /**
     * If the lookup throws, the trace is printed and null is returned; the next call tries again.
     */
    public static Dao<VideoFileInfo, Integer> getDao() {
        // The DAO is created only while the field is null, so later calls reuse the same instance.
        if (dao == null) {
            try {
                // On a SQLException the field stays null, and the next call to getDao tries again.
                dao = DatabaseHelper.getInstance().getDao(VideoFileInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // May return null if every attempt so far has failed, so callers must check the result
        // before using it.
        return dao;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getLocalthumbnail() {
        return localthumbnail;
    }

    public void setLocalthumbnail(String localthumbnail) {
        this.localthumbnail = localthumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOrgpath() {
        return orgpath;
    }

    public void setOrgpath(String orgpath) {
        this.orgpath = orgpath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentsize() {
        return currentsize;
    }

    public void setCurrentsize(int currentsize) {
        this.currentsize = currentsize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getEventtype() {
        return eventtype;
    }

    public void setEventtype(int eventtype) {
        this.eventtype = eventtype;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
