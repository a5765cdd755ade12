/*
 * Runs a single shared download manager that copies video files from the car's HTTP file host into
 * local files for the current user, resuming partial files with range requests. Building it
 * registers on EventBus and loads the user's saved records; five seconds later it starts a task
 * for each record in status 1, if connected to the car. Each task writes bytes on a worker thread
 * and reports through publishProgress; the UI-thread handler updates the shared record, saves it
 * in the background and passes the change on to the registered listeners. Running tasks sit in a
 * map keyed by the MD5 of the file name, which pause, resume, delete and stop use to cancel them.
 */
package com.prilalio.cartools.common.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.interf.DownloadProgressListener;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.EventInfo;
import com.prilalio.cartools.net.bean.VideoFileInfo;
import com.prilalio.cartools.net.bean.VideoInfo;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.WifiUtils;
import com.prilalio.libbase.utils.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the listener interface itself so that it can act as a broadcaster: each callback it
 * receives is forwarded to every listener in mListeners.
 */
public class FileDownloadUtils implements DownloadProgressListener {

    private static final String TAG = "FileDownloadUtils";
    /**
     * Codes sent as the first value of publishProgress in a download task. The second value is the
     * total size for 1 and the current size for 2, and it is ignored for 3 and 101.
     */
    private static final int PREGRESS_TOTOLA = 1;
    private static final int PREGRESS_DOWLOAD = 2;
    private static final int PREGRESS_FINISH = 3;
    private static final int PREGRESS_PAUSE = 4;
    private static final int PREGRESS_FILE_DELETE = 101;
    /**
     * Number of bytes collected between progress reports. With full 1024-byte reads this is one
     * report every 40 reads, since 40 x 1024 = 40960 is the first multiple to reach 40720.
     */
    private static final int PREFRESS_REFRESH_RATE = 40720;
    private List<VideoFileInfo> mVideoFileInfos;
    /**
     * Holds the running download task for each file, keyed by CryptoUtils.MD5Encode of the file
     * name, so the same name always finds the same entry when pausing, finishing or deleting.
     */
    private Map<String, AsyncTask<VideoFileInfo, Integer, Void>> mMapTask;
    private Context mContext;
    private static FileDownloadUtils instance;
    private List<DownloadProgressListener> mListeners;

    private int mDowloadProgress = 0;

    /**
     * Keeps the given Context for the life of the singleton, registers for EventBus events before
     * loading data, and starts the asynchronous load that will later call startTask.
     */
    private FileDownloadUtils(Context mContext) {
        this.mContext = mContext;
        this.mMapTask = new HashMap<String, AsyncTask<VideoFileInfo, Integer, Void>>();
        this.mVideoFileInfos = new ArrayList<VideoFileInfo>();
        mListeners = new ArrayList<DownloadProgressListener>();
        EventBus.getDefault().register(this);
        loadData();

    }

    /**
     * Double-checked creation under the class lock. Only the first call's Context is used; later
     * arguments are ignored until clear() resets instance.
     */
    public static FileDownloadUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDownloadUtils.class) {
                if (instance == null) {
                    instance = new FileDownloadUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses plain list add and remove, so a listener added twice is called twice and remove drops
     * only its first occurrence.
     */
    public void setListener(DownloadProgressListener listener) {
        mListeners.add(listener);
    }

    public void releseListener(DownloadProgressListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 加载下载管理列表数据
     */
    private void loadData() {
        // Started with execute(), so the query runs on AsyncTask's serial executor and the list is
        // filled on the UI thread in onPostExecute.
        AsyncTask<Void, Void, List<VideoFileInfo>> loadAsyncTask = new AsyncTask<Void, Void, List<VideoFileInfo>>() {
            @Override
            protected List<VideoFileInfo> doInBackground(Void... params) {
                List<VideoFileInfo> infoFiles = null;
                Dao<VideoFileInfo, Integer> dao = VideoFileInfo.getDao();
                try {
                    QueryBuilder<VideoFileInfo, Integer> queryBuilder = dao.queryBuilder();
                    // Newest records come first (id descending) and only rows whose uid matches
                    // the logged-in user's id are returned.
                    infoFiles = queryBuilder.orderBy("id", false).where().eq("uid", GlobalUserInfo.getUserInfo().getUserid())
                            .query();
                    if (infoFiles != null) {
                        for (int i = 0; i < infoFiles.size(); i++) {
                            VideoFileInfo videoFileInfo = infoFiles.get(i);
                            // Sets the in-memory current size to the real length of the partial
                            // file on disk, so progress shown before resuming matches what is
                            // already saved. A missing file leaves the stored value as it is.
                            File file = new File(videoFileInfo.getLocalpath());
                            if (file.exists()) {
                                videoFileInfo.setCurrentsize((int) file.length());
                            }
                        }
                    }

                } catch (SQLException e) {
                    // On a query error infoFiles stays null, and onPostExecute then leaves the
                    // list empty.
                    e.printStackTrace();
                }
                return infoFiles;
            }

            @Override
            protected void onPostExecute(List<VideoFileInfo> result) {
                // Replaces the list in place rather than swapping the reference, because other
                // methods and running tasks hold records from it.
                mVideoFileInfos.clear();
                if (result != null) {
                    mVideoFileInfos.addAll(result);
                }
                // The Handler is created in onPostExecute, which runs on the UI thread, so
                // startTask also runs there five seconds after loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startTask();
                    }
                }, 5 * 1000);
            }
        };
        loadAsyncTask.execute();
    }

    /**
     * Does nothing unless connected to the car's Wi-Fi. It first cancels and clears all tasks so
     * that a restart never leaves two tasks for one file, then starts a fresh task for each record
     * whose status is 1.
     */
    public void startTask() {
        if (WifiUtils.isConnectToCar()) {
            LogUtil.d(TAG, "startTask");
            stopTask();
            for (int i = 0; i < mVideoFileInfos.size(); i++) {
                VideoFileInfo videoFileInfo = mVideoFileInfos.get(i);
                if (videoFileInfo.getStatus() == 1) { // 下载中，创建开始下载
                    AsyncTask<VideoFileInfo, Integer, Void> downloadAsyncTask = getDownloadAsyncTask();
                    mMapTask.put(CryptoUtils.MD5Encode(videoFileInfo.getFilename()), downloadAsyncTask);
                    // THREAD_POOL_EXECUTOR lets the downloads run in parallel; plain execute()
                    // would run them one after another.
                    downloadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoFileInfo);
                    LogUtil.d(TAG, "download:" + videoFileInfo.getFilename());
                }
            }
        }
    }

    private AsyncTask<VideoFileInfo, Integer , Void> getDownloadAsyncTask() {
        AsyncTask<VideoFileInfo, Integer , Void> downloadAsyncTask = new AsyncTask<VideoFileInfo, Integer , Void>() {
            // Each task object keeps its own connection and record. info is the same object that
            // sits in mVideoFileInfos, so size changes made here show up in the shared list.
            HttpURLConnection conn = null;
            VideoFileInfo info = null;

            @Override
            protected Void doInBackground(VideoFileInfo... params) {
                info = params[0];
                InputStream inStream = null;
                RandomAccessFile savedFile = null;
                try {
                    URL url = new URL(NetworkUrls.CAR_HTTP_HOST_FILE + info.getOrgpath());
                    conn = (HttpURLConnection) url.openConnection();
                    // Mode "rw" opens the partial file if it exists and creates it otherwise,
                    // which keeps the bytes already downloaded.
                    savedFile = new RandomAccessFile(info.getLocalpath(), "rw");
                    // With no known total size no range request is sent, so the file is written
                    // from the beginning.
                    if (info.getSize() == 0) {
                        savedFile.setLength(0);
                    }
                    // The on-disk length is the resume point. Seeking to it makes new bytes land
                    // after the existing ones, matching the Range header sent below.
                    info.setCurrentsize((int) savedFile.length());
                    savedFile.seek(info.getCurrentsize());

                    if (info.getSize() == 0) {
                        // getContentLength connects and returns -1 when the server gives no
                        // length, so only a real size is reported to the UI thread.
                        int totalSize = conn.getContentLength();
                        if (totalSize >= 0) {
                            publishProgress(PREGRESS_TOTOLA, totalSize);
                        }
                    } else {
                        // Must be set before getResponseCode opens the connection. For example, a
                        // 30000-byte partial file sends "bytes=30000-", so the host returns only
                        // the rest.
                        conn.setRequestProperty("range", "bytes=" + info.getCurrentsize() + "-");
                    }
                    int responseCode = conn.getResponseCode();
                    // An HTTP 500 ends the task without reading and reports code 101, which the UI
                    // thread turns into status 4.
                    if (responseCode == 500) {
                        conn.disconnect();
                        publishProgress(PREGRESS_FILE_DELETE, null);
                        return null;
                    }
                    inStream = conn.getInputStream();
                    byte buffer[] = new byte[1024];
                    int downloadIndex = 0;
                    int hasread = 0;
                    // read returns -1 at end of stream, which ends the loop. A cancel is checked
                    // after each read, so the buffer just read is not written.
                    while ((hasread = inStream.read(buffer, 0, buffer.length)) > 0) {
                        if (isCancelled()) {
                            conn.disconnect();
                            if (inStream != null)
                                inStream.close();
                            savedFile.close();
                            return null;
                        }
                        savedFile.write(buffer, 0, hasread);
                        downloadIndex += hasread;
                        // Reports either after PREFRESS_REFRESH_RATE bytes or on every read once
                        // within that many bytes of the total. Example with size 100000 and
                        // 1024-byte reads: after 40 reads the current size is 40960; 18 more reads
                        // (18432 bytes) give 59392, and from then on 59392 + 40720 >= 100000, so
                        // every read reports. While the size is 0 every read reports.
                        if (downloadIndex >= PREFRESS_REFRESH_RATE || (info.getCurrentsize() + downloadIndex + PREFRESS_REFRESH_RATE) >= info.getSize()) {
                            info.setCurrentsize(info.getCurrentsize() + downloadIndex);
                            downloadIndex = 0;
                            publishProgress(PREGRESS_DOWLOAD, info.getCurrentsize());
                        }
                    }
                    conn.disconnect();
                    if (inStream != null)
                        inStream.close();
                    savedFile.close();
                    // Reaching here means the stream ended without cancel or error; an IOException
                    // skips this report and the status is left unchanged.
                    publishProgress(PREGRESS_FINISH, 0);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every return above as well; closeQuietly tolerates streams that
                    // are already closed or were never opened.
                    if (conn != null)
                        conn.disconnect();
                    closeQuietly(inStream);
                    closeQuietly(savedFile);
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if (values[0] == PREGRESS_TOTOLA) {
                    info.setSize(values[1]);
                    updateVideoFileInfo(info);
                    FileDownloadUtils.this.setFileSize(info.getFilename(),info.getSize());
                } else if (values[0] == PREGRESS_DOWLOAD) {
                    // Sends the record's current size rather than values[1]; both carry the same
                    // number when published from the read loop.
                    FileDownloadUtils.this.onDownloadProgress(info.getFilename(), info.getCurrentsize());
                    if (mDowloadProgress > 30) {
                        mDowloadProgress = 0;
                    } else {
                        mDowloadProgress++;
                    }
                } else if (values[0] == PREGRESS_FINISH) {
                    String md5 = CryptoUtils.MD5Encode(info.getFilename());
                    // Removes this file's own entry so later pause, delete or stopTask calls no
                    // longer find a finished task.
                    AsyncTask<VideoFileInfo, Integer, Void> asyncTask = mMapTask.get(md5);
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                        mMapTask.remove(md5);
                    }
                    info.setTimestamp(System.currentTimeMillis());
                    // Status 3 marks a completed download; onDownLoad ignores it, so a finished
                    // file cannot be paused or restarted from there.
                    info.setStatus(3);
                    updateVideoFileInfo(info);
                    FileDownloadUtils.this.setDownloadStatus(info.getFilename(), info.getStatus());
                    // 通知消息中心
                    EventBus.getDefault().post(new MessageEvent("event_message_download_file_success", info));
                } else if (values[0] == PREGRESS_FILE_DELETE) {
                    String md5 = CryptoUtils.MD5Encode(info.getFilename());
                    AsyncTask<VideoFileInfo, Integer, Void> asyncTask = mMapTask.get(md5);
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                        mMapTask.remove(md5);
                    }
                    info.setTimestamp(System.currentTimeMillis());
                    info.setStatus(4);
                    updateVideoFileInfo(info);
                    FileDownloadUtils.this.setDownloadStatus(info.getFilename(), info.getStatus());
                }
            }
        };
        return downloadAsyncTask;
    }

    @Override
    public void setFileSize(String filename, int filesize) {
        // Forwards to each non-null listener in the order they were registered; the same pattern
        // holds in the three methods below.
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).setFileSize(filename, filesize);
            }
        }
    }

    @Override
    public void onDownloadProgress(String filename, int cursize) {
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).onDownloadProgress(filename, cursize);
            }
        }
    }

    @Override
    public void setDownloadStatus(String filename, int status) {
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).setDownloadStatus(filename, status);
            }
        }
    }

    @Override
    public void onDeleteDownload(List<String> filenames) {
        for (int i = 0; i < mListeners.size(); i++) {
            if (mListeners.get(i) != null) {
                mListeners.get(i).onDeleteDownload(filenames);
            }
        }

    }

    /**
     * 删除下载任务
     * 
     * @param filenames
     */
    public void deleteDownload(List<String> filenames) {
        final List<VideoFileInfo> infos = new ArrayList<VideoFileInfo>();
        for (int i = 0; i < filenames.size(); i++) {
            String filename = filenames.get(i);
            VideoFileInfo info = FileDownloadUtils.this.getCurrentVideoFileInfo(filename);
            if (info != null) {
                infos.add(info);
            }
            String md5 = CryptoUtils.MD5Encode(filename);
            AsyncTask<VideoFileInfo, Integer, Void> asyncTask = mMapTask.get(md5);
            if (asyncTask != null) {
                asyncTask.cancel(true);
                mMapTask.remove(md5);
            }
        }
        mVideoFileInfos.removeAll(infos);
        AsyncTask<List<String>, Void, List<String>> deleteAsyncTask = new AsyncTask<List<String>, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(List<String> ... params) {
                List<String> filenames = params[0];
                Dao<VideoFileInfo, Integer> dBExecutor = VideoFileInfo.getDao();
                // Each record is deleted in its own try, so an SQLException on one record skips
                // that record's file deletion but not the records after it.
                for (int i = 0; i < infos.size(); i++) {
                    try {
                        dBExecutor.delete(infos.get(i));
                        File file = new File(infos.get(i).getLocalpath());
                        if (file.exists()) {
                            file.delete();
                        }

                        // A thumbnail file is removed only when a thumbnail path is recorded.
                        if (!TextUtils.isEmpty(infos.get(i).getLocalthumbnail())) {
                            File thumfile = new File(infos.get(i).getLocalthumbnail());
                            if (thumfile.exists())
                                thumfile.delete();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Returns the original name list, including names that had no record, so listeners
                // hear about every requested name.
                return filenames;
            }

            @Override
            protected void onPostExecute(List<String> result) {
                FileDownloadUtils.this.onDeleteDownload(result);
            }
        };
        deleteAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filenames);
    }

    /**
     * Logs close errors instead of throwing them, so a failure closing one stream in the finally
     * block does not stop the other from being closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the record's current fields with dao.update on a pool thread; callers do not wait for
     * it to complete.
     */
    private void updateVideoFileInfo(VideoFileInfo info) {
        AsyncTask<VideoFileInfo, Void, Void> updateAsyncTask = new AsyncTask<VideoFileInfo, Void, Void>() {
            @Override
            protected Void doInBackground(VideoFileInfo... params) {
                VideoFileInfo videoFileInfo = params[0];
                Dao<VideoFileInfo, Integer> dao = VideoFileInfo.getDao();
                try {
                    dao.update(videoFileInfo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        updateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, info);
    }

    /**
     * 点击下载状态按钮
     * 
     * @param filename
     */
    public void onDownLoad(String filename) {
        VideoFileInfo currentVideoFileInfo = getCurrentVideoFileInfo(filename);
        if (currentVideoFileInfo != null) {
            if (currentVideoFileInfo.getStatus() == 1) {
                String md5 = CryptoUtils.MD5Encode(filename);
                currentVideoFileInfo.setStatus(2);
                updateVideoFileInfo(currentVideoFileInfo);
                this.setDownloadStatus(currentVideoFileInfo.getFilename(), currentVideoFileInfo.getStatus());
                // 取消下载任务
                AsyncTask<VideoFileInfo, Integer, Void> asyncTask = mMapTask.get(md5);
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                    mMapTask.remove(md5);
                }
            } else if (currentVideoFileInfo.getStatus() == 2) {
                if (currentVideoFileInfo != null) { // 重新下载
                    currentVideoFileInfo.setStatus(1);
                    String md5 = CryptoUtils.MD5Encode(filename);
                    // 更新数据库
                    updateVideoFileInfo(currentVideoFileInfo);
                    FileDownloadUtils.this.setDownloadStatus(currentVideoFileInfo.getFilename(), currentVideoFileInfo.getStatus());
                    AsyncTask<VideoFileInfo, Integer, Void> asyncTask = getDownloadAsyncTask();
                    mMapTask.put(CryptoUtils.MD5Encode(currentVideoFileInfo.getFilename()), asyncTask);
                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentVideoFileInfo);
                }
            }
        }
    }

    /**
     * Puts the record first, matching the newest-first order from loadData, and starts downloading
     * at once without the car Wi-Fi check used by startTask. The status is not saved to the
     * database here.
     */
    public void addTask(VideoFileInfo videoFileInfo) {
        mVideoFileInfos.add(0, videoFileInfo);
        AsyncTask<VideoFileInfo, Integer, Void> asyncTask = getDownloadAsyncTask();
        mMapTask.put(CryptoUtils.MD5Encode(videoFileInfo.getFilename()), asyncTask);
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoFileInfo);
        // Listeners get status 1 regardless of the status field the record holds.
        this.setDownloadStatus(videoFileInfo.getFilename(), 1);
        //通知消息中心
        EventBus.getDefault().post(new MessageEvent("event_message_new_download_file", videoFileInfo));
    }

    /**
     * 删除下载记录
     * 
     * @param fileName
     */
    public void delete(String fileName) {
        VideoFileInfo currentVideoFileInfo = getCurrentVideoFileInfo(fileName);
        if (currentVideoFileInfo != null) {
            // The record is set to status 1 before removal, and listeners receive that status for
            // the removed name.
            currentVideoFileInfo.setStatus(1);
            final String md5 = CryptoUtils.MD5Encode(fileName);
            AsyncTask<VideoFileInfo, Void, Void> deleteAsyncTask = new AsyncTask<VideoFileInfo, Void, Void>() {
                @Override
                protected Void doInBackground(VideoFileInfo... params) {
                    VideoFileInfo videoFileInfo = params[0];
                    Dao<VideoFileInfo, Integer> dao = VideoFileInfo.getDao();
                    try {
                        dao.delete(videoFileInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            };
            deleteAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentVideoFileInfo);
            this.setDownloadStatus(currentVideoFileInfo.getFilename(), currentVideoFileInfo.getStatus());
            mVideoFileInfos.remove(currentVideoFileInfo);
            AsyncTask<VideoFileInfo, Integer, Void> asyncTask = mMapTask.get(md5);
            if (asyncTask != null) {
                asyncTask.cancel(true);
                mMapTask.remove(md5);
            }
        }
    }

    /**
     * Linear search that returns the first record with exactly this name, or null when none
     * matches.
     */
    private VideoFileInfo getCurrentVideoFileInfo(String fileName) {
        for (int i = 0; i < mVideoFileInfos.size(); i++) {
            if (mVideoFileInfos.get(i).getFilename().equals(fileName)) {
                return mVideoFileInfos.get(i);
            }
        }
        return null;
    }

    /**
     * Cancels each task with interrupt allowed and empties the map. The records keep their status,
     * so a later startTask restarts every record in status 1.
     */
    public void stopTask() {
        // 取消所有下载任务
        Iterator<Map.Entry<String, AsyncTask<VideoFileInfo, Integer, Void>>> it = mMapTask.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AsyncTask<VideoFileInfo, Integer, Void>> entry = it.next();
            entry.getValue().cancel(true);
        }
        mMapTask.clear();
    }

    /**
     * Besides stopping tasks, it drops the singleton so the next getInstance builds a new manager
     * and reloads from the database, and it unregisters from EventBus.
     */
    public void clear() {
        stopTask();
        mVideoFileInfos.clear();
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // The delete-file event is received but takes no action; only a successful Wi-Fi
        // connection restarts the downloads, and startTask checks the car connection again.
        if (messageEvent.message.equals("event_message_delete_download_file")) {

        } else if (messageEvent.message.equals("event_message_connect_wifi_success")) {
            // 重新启动任务
            this.startTask();
        }
    }

    /**
     * Copies status, size and current size from the matching in-memory record onto the given item.
     * An item with no match is left unchanged, and because the loop never breaks the last match
     * wins.
     */
    public void setVideoFileStatus(VideoInfo videoInfo) {
        for (int i = 0; i < mVideoFileInfos.size(); i++) {
            if (videoInfo.getFilename().equals(mVideoFileInfos.get(i).getFilename())) {
                VideoFileInfo videoFileInfo = mVideoFileInfos.get(i);
                videoInfo.setStatus(videoFileInfo.getStatus());
                videoInfo.setSize(videoFileInfo.getSize());
                videoInfo.setCurrentsize(videoFileInfo.getCurrentsize());
            }
        }
    }

    /**
     * Same copy as above for another VideoFileInfo, which may be a different object from the one
     * kept in the list.
     */
    public void setVideoFileStatus(VideoFileInfo videoFileInfo) {
        for (int i = 0; i < mVideoFileInfos.size(); i++) {
            if (videoFileInfo.getFilename().equals(mVideoFileInfos.get(i).getFilename())) {
                VideoFileInfo videoFileInfo1 = mVideoFileInfos.get(i);
                videoFileInfo.setStatus(videoFileInfo1.getStatus());
                videoFileInfo.setSize(videoFileInfo1.getSize());
                videoFileInfo.setCurrentsize(videoFileInfo1.getCurrentsize());
            }
        }
    }

    /**
     * Same copy for an EventInfo, matched by file name against the download records.
     */
    public void setEventFileStatus(EventInfo eventInfo) {
        for (int i = 0; i < mVideoFileInfos.size(); i++) {
            if (eventInfo.getFilename().equals(mVideoFileInfos.get(i).getFilename())) {
                VideoFileInfo videoFileInfo1 = mVideoFileInfos.get(i);
                eventInfo.setStatus(videoFileInfo1.getStatus());
                eventInfo.setSize(videoFileInfo1.getSize());
                eventInfo.setCurrentsize(videoFileInfo1.getCurrentsize());
            }
        }
    }
}
