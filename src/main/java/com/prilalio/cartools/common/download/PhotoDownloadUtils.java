/*
 * Downloads photo files for the current user in resumable chunks, keeping the pending and finished
 * entries both in an ORMLite table and in an in-memory list. The singleton's constructor loads the
 * user's rows on a worker thread, records how many bytes of each file are already on disk, then
 * starts one download task per status-1 row if the car Wi-Fi check passes; an EventBus message
 * starts them again later. Running tasks sit in a map keyed by the MD5 of the source path. Each
 * task appends to its local file using an HTTP Range request, stores the final status in the
 * database, and removes itself from the map on the main thread. Registered listeners hear about
 * finished downloads and local deletions.
 */
package com.prilalio.cartools.common.download;

import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.prilalio.cartools.GlobalUserInfo;
import com.prilalio.cartools.common.eventmessage.MessageEvent;
import com.prilalio.cartools.net.api.NetworkUrls;
import com.prilalio.cartools.net.bean.PhotoInfo;
import com.prilalio.cartools.util.CryptoUtils;
import com.prilalio.cartools.util.WifiUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoDownloadUtils {

    /**
     * Progress codes sent through publishProgress and matched with equals in onProgressUpdate: 100
     * means the file finished, 101 means the server answered 500.
     */
    private static final Integer PREGRESS_FINISH = 100;
    private static final Integer PREGRESS_FILE_DELETE = 101;
    /**
     * Called on the main thread from onProgressUpdate and from deleteLocal's onPostExecute;
     * registerListener does not check for duplicates.
     */
    private List<PhotoDownloadListener> mListeners = new ArrayList<>();

    public interface PhotoDownloadListener {

        public void downloadSuccess(PhotoInfo info);

        public void deleteLocal(List<PhotoInfo> successList);

    }

    private static PhotoDownloadUtils instance;

    /**
     * Registering with EventBus here is why clear() must unregister before the object is dropped.
     */
    private PhotoDownloadUtils() {
        loadData();
        EventBus.getDefault().register(this);
    }

    /**
     * The initial load task, kept so that clear() can cancel it before it fills mDatalist.
     */
    private AsyncTask<Void, Void, List<PhotoInfo>> mAsyncTask;

    /**
     * Creates the instance, and so starts a fresh load, on the first call and again after clear()
     * has reset the field to null.
     */
    public static PhotoDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (PhotoDownloadUtils.class) {
                if (instance == null) {
                    instance = new PhotoDownloadUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the utility only through a weak reference, so if the utility has been collected by the
     * time the query ends, the loaded rows are discarded.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, List<PhotoInfo>> {

        private WeakReference<PhotoDownloadUtils> mReference;

        public MyAsyncTask(PhotoDownloadUtils utils) {
            mReference = new WeakReference<PhotoDownloadUtils>(utils);
        }

        @Override
        protected List<PhotoInfo> doInBackground(Void... params) {
            Dao<PhotoInfo, Integer> dao = PhotoInfo.getDao();
            List<PhotoInfo> infoList = new ArrayList<>();
            try {
                QueryBuilder<PhotoInfo, Integer> queryBuilder = dao.queryBuilder();
                // Rows come back for the logged-in user only, newest id first.
                queryBuilder.orderBy("id", false);
                infoList =
                        queryBuilder.where().eq("uid", GlobalUserInfo.getUserInfo().getUserid()).query();

                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); i++) {
                        PhotoInfo info = infoList.get(i);
                        File oSavedFile = new File(info.getLocalpath());

                        // Files that do not exist yet keep the stored currentsize.
                        // DownloadAsyncTask measures the file length again before it resumes.
                        if (oSavedFile.exists()) {
                            info.setCurrentsize((int) oSavedFile.length());
                        }
                    }
                }
            } catch (SQLException e) {
                // If the query throws, the empty list created above is returned, so onPostExecute
                // adds nothing.
                e.printStackTrace();
            }
            return infoList;
        }

        @Override
        protected void onPostExecute(List<PhotoInfo> photoInfos) {
            PhotoDownloadUtils utils = mReference.get();
            if (utils != null) {
                // Runs on the main thread, so mDatalist is filled and the tasks are started from
                // the same thread that later removes tasks from mMapTask.
                utils.mDatalist.addAll(photoInfos);
                utils.startTask();
            }
        }

    }

    private void loadData() {
        mAsyncTask = new MyAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * In-memory copy of the user's entries. It is searched by srcPath and is not synchronized.
     */
    private List<PhotoInfo> mDatalist = new ArrayList<>();

    private void startTask() {
        // Downloads start only while the car connection check passes. stopTask runs first so that
        // a restart does not leave two tasks writing to the same file.
        if (WifiUtils.isConnectToCar()) {
            stopTask();
            startTask(mDatalist);
        }
    }

    private void startTask(List<PhotoInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            PhotoInfo info = infos.get(i);
            // Only status-1 entries get a task. A file in status 2 or 3 is left alone.
            if (info.getStatus() == 1) {
                String mapKey = CryptoUtils.MD5Encode(info.getSrcPath());
                AsyncTask<PhotoInfo, Integer, Void> downloadAsyncTask =
                        getDownloadAsyncTask();
                mMapTask.put(mapKey, downloadAsyncTask);
                downloadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, info);
            }
        }
    }

    /**
     * Running download tasks keyed by the MD5 of srcPath. An entry is removed when its task
     * reports finish or a 500, or when stopTask or deleteDownload cancels it.
     */
    private Map<String, AsyncTask<PhotoInfo, Integer, Void>> mMapTask = new HashMap<>();

    private void stopTask() {
        for (Map.Entry<String, AsyncTask<PhotoInfo, Integer, Void>> entry : mMapTask.entrySet()) {
            // cancel(true) interrupts the worker thread. DownloadAsyncTask also checks isCancelled
            // after each 1 KB read, closes its streams and returns without changing the status.
            entry.getValue().cancel(true);
        }
        mMapTask.clear();
    }

    public void clear() {
        if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
            mAsyncTask.cancel(true);
        }
        stopTask();
        mDatalist.clear();
        // The next getInstance() call builds a new instance, which reloads the rows from the
        // database.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Downloads one file per execute. The connection, entry and file are fields so that the catch
     * blocks and onProgressUpdate can reach them.
     */
    private static class DownloadAsyncTask extends AsyncTask<PhotoInfo, Integer, Void> {

        HttpURLConnection conn = null;
        PhotoInfo info = null;
        RandomAccessFile oSavedFile;

        private WeakReference<PhotoDownloadUtils> mReference;

        public DownloadAsyncTask(PhotoDownloadUtils utils) {
            mReference = new WeakReference<PhotoDownloadUtils>(utils);
        }

        @Override
        protected Void doInBackground(PhotoInfo... params) {
            info = params[0];

            URL url;
            try {
                // A source path containing "http" is used as a full URL. Any other path is
                // appended to the car's file host.
                if (info.getSrcPath().contains("http")) {
                    url = new URL(info.getSrcPath());
                } else {
                    url = new URL(NetworkUrls.CAR_HTTP_HOST_FILE + info.getSrcPath());
                }

                conn = (HttpURLConnection) url.openConnection();
                // Mode "rw" creates the file if it is missing. Its current length becomes the
                // resume offset, and the seek places new bytes after it.
                oSavedFile = new RandomAccessFile(info.getLocalpath(), "rw");
                info.setCurrentsize((int) oSavedFile.length());
                oSavedFile.seek(info.getCurrentsize());

                // resume from the bytes already on disk
                conn.setRequestProperty("range",
                        "bytes=" + info.getCurrentsize() + "-");

                // getResponseCode sends the request, so the Range header must be set before this
                // line. For example, with 4096 bytes on disk the header is "bytes=4096-", and a
                // 206 reply is appended starting at offset 4096.
                int code = conn.getResponseCode();
                if (code == 500) {
                    if (conn != null) conn.disconnect();
                    if (oSavedFile != null) oSavedFile.close();
                    // A server error marks the entry as status 3 and persists it. FILE_DELETE then
                    // only drops the task from the map, and no listener is told.
                    info.setStatus(3);
                    updatePhotoInfoInDB();
                    publishProgress(PREGRESS_FILE_DELETE, 0);
                    return null;
                }
                // A 200 answer carries the whole body, so the file is written again from the start.
                if (code == HttpURLConnection.HTTP_OK && info.getCurrentsize() > 0) {
                    // Truncating as well as seeking makes sure no old bytes remain after the end
                    // of the new body.
                    oSavedFile.setLength(0);
                    oSavedFile.seek(0);
                    info.setCurrentsize(0);
                }
                InputStream oInputstream = conn.getInputStream();

                int upNumber = 0;
                byte[] buffer = new byte[1024];
                // The loop stops when read returns -1 at the end of the stream. Each chunk is
                // written and added to currentsize.
                while ((upNumber = oInputstream.read(buffer, 0, 1024)) > 0) {
                    // After a cancel the status stays 1 and the partial file stays on disk, so a
                    // later startTask resumes from its length.
                    if (isCancelled()) {
                        if (conn != null) conn.disconnect();
                        if (oInputstream != null) oInputstream.close();
                        if (oSavedFile != null) oSavedFile.close();
                        return null;
                    }
                    oSavedFile.write(buffer, 0, upNumber);
                    info.setCurrentsize(info.getCurrentsize() + upNumber);
                }

                if (conn != null) conn.disconnect();
                if (oInputstream != null) oInputstream.close();
                if (oSavedFile != null) oSavedFile.close();
                // Status 2 is written before FINISH is published, so listeners see an entry that
                // has already been persisted.
                info.setStatus(2);
                updatePhotoInfoInDB();
                publishProgress(PREGRESS_FINISH, 0);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (conn != null) conn.disconnect();
                if (oSavedFile != null) {
                    try {
                        oSavedFile.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the worker thread. Rows are matched by uid and srcPath, not by id, and only the
         * status and fileSize columns change. If the file is missing, the fileSize already in
         * memory is written instead.
         */
        private void updatePhotoInfoInDB() {
            Dao<PhotoInfo, Integer> dao = PhotoInfo.getDao();
            try {
                UpdateBuilder<PhotoInfo, Integer> updateBuilder = dao.updateBuilder();
                File file = new File(info.getLocalpath());
                if (file.exists()) {
                    info.setFileSize(file.length());
                }
                updateBuilder.where().eq("uid", GlobalUserInfo.getUserInfo().getUserid())
                        .and().eq("srcPath", info.getSrcPath());
                updateBuilder.updateColumnValue("status", info.getStatus());
                updateBuilder.updateColumnValue("fileSize", info.getFileSize());
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread. Reading the info field is safe here because doInBackground
            // set it before publishing.
            PhotoDownloadUtils utils = mReference.get();
            if (utils == null) return;
            if (values[0].equals(PREGRESS_FINISH)) {
                // The key is derived from srcPath the same way startTask built it, so the finished
                // task's own map entry is the one removed.
                String key = CryptoUtils.MD5Encode(info.getSrcPath());
                AsyncTask task = utils.mMapTask.get(key);
                if (task != null) {
                    utils.mMapTask.remove(key);
                }

                for (int i = 0; i < utils.mListeners.size(); i++) {
                    utils.mListeners.get(i).downloadSuccess(info);
                }

            } else if (values[0].equals(PREGRESS_FILE_DELETE)) {
                String key = CryptoUtils.MD5Encode(info.getSrcPath());
                AsyncTask task = utils.mMapTask.get(key);
                if (task != null) {
                    utils.mMapTask.remove(key);
                }
            }
        }

    }

    private AsyncTask<PhotoInfo, Integer, Void> getDownloadAsyncTask() {
        return new DownloadAsyncTask(this);
    }

    /**
     * Copies each new entry's status from the first in-memory entry with the same srcPath. New
     * entries with no match keep their own status. For example, if an old entry has status 2, a
     * listing refresh shows that file as downloaded.
     */
    public void compareDownloadStatus(List<PhotoInfo> newInfos) {
        for (int i = 0; i < newInfos.size(); i++) {
            PhotoInfo newInfo = newInfos.get(i);
            for (int j = 0; j < mDatalist.size(); j++) {
                PhotoInfo oldInfo = mDatalist.get(j);
                if (oldInfo.getSrcPath().equals(newInfo.getSrcPath())) {
                    newInfo.setStatus(oldInfo.getStatus());
                    break;
                }
            }
        }
    }

    /**
     * ORMLite createIfNotExists inserts a row only when no row with the entry's id exists. Unlike
     * startTask(), the onPostExecute below starts status-1 downloads without checking the car
     * connection.
     */
    public void download(List<PhotoInfo> infos) {
        new AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>>() {

            @Override
            protected List<PhotoInfo> doInBackground(List<PhotoInfo>... params) {
                List<PhotoInfo> list = params[0];
                Dao<PhotoInfo, Integer> dao = PhotoInfo.getDao();
                for (int i = 0; i < list.size(); i++) {
                    PhotoInfo info = list.get(i);
                    try {
                        dao.createIfNotExists(info);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<PhotoInfo> photoInfos) {
                startTask(photoInfos);
                mDatalist.addAll(photoInfos);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, infos);
    }

    public void deleteDownload(List<PhotoInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            PhotoInfo needDeleteInfo = list.get(i);

            // The running task is cancelled and unmapped first. It may still be closing its file
            // when the worker below deletes that file.
            String key = CryptoUtils.MD5Encode(needDeleteInfo.getSrcPath());
            AsyncTask<PhotoInfo, Integer, Void> task = mMapTask.get(key);
            if (task != null) {
                task.cancel(true);
                mMapTask.remove(key);
            }

            for (int j = 0; j < mDatalist.size(); j++) {
                PhotoInfo memoryInfo = mDatalist.get(j);
                if (needDeleteInfo.getSrcPath().equals(memoryInfo.getSrcPath())) {
                    // An entry already in status 2 stays in the in-memory list. Only the first
                    // pending match is removed.
                    if (memoryInfo.getStatus() != 2) {
                        mDatalist.remove(memoryInfo);
                        break;
                    }
                }
            }
        }

        new AsyncTask<List<PhotoInfo>, Void, Void>() {

            @Override
            protected Void doInBackground(List<PhotoInfo>... params) {
                List<PhotoInfo> list = params[0];
                Dao<PhotoInfo, Integer> dao = PhotoInfo.getDao();
                for (int i = 0; i < list.size(); i++) {
                    PhotoInfo info = list.get(i);
                    // The status is taken from the caller's objects, not from mDatalist, so only
                    // entries the caller still sees as status 1 lose their row and partial file.
                    if (info.getStatus() == 1) {
                        DeleteBuilder<PhotoInfo, Integer> deleteBuilder = dao.deleteBuilder();
                        try {
                            deleteBuilder
                                    .where()
                                    .eq("uid", GlobalUserInfo.getUserInfo().getUserid())
                                    .and()
                                    .eq("srcPath", info.getSrcPath());
                            deleteBuilder.delete();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        File file = new File(info.getLocalpath());
                        file.delete();
                    }
                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
    }

    /**
     * Removes the first in-memory match for each entry whatever its status. The worker then
     * deletes every matching row and local file, and the listeners receive the same list on the
     * main thread.
     */
    public void deleteLocal(List<PhotoInfo> successList) {
        for (int i = 0; i < successList.size(); i++) {
            PhotoInfo needDeleteInfo = successList.get(i);
            for (int j = 0; j < mDatalist.size(); j++) {
                PhotoInfo memoryInfo = mDatalist.get(j);
                if (needDeleteInfo.getSrcPath().equals(memoryInfo.getSrcPath())) {
                    mDatalist.remove(memoryInfo);
                    break;
                }
            }
        }

        new AsyncTask<List<PhotoInfo>, Void, List<PhotoInfo>>() {

            @Override
            protected List<PhotoInfo> doInBackground(List<PhotoInfo>... params) {
                List<PhotoInfo> list = params[0];
                Dao<PhotoInfo, Integer> dao = PhotoInfo.getDao();
                for (int i = 0; i < list.size(); i++) {
                    PhotoInfo info = list.get(i);
                    DeleteBuilder<PhotoInfo, Integer> deleteBuilder = dao.deleteBuilder();
                    try {
                        deleteBuilder
                                .where()
                                .eq("uid", GlobalUserInfo.getUserInfo().getUserid())
                                .and()
                                .eq("srcPath", info.getSrcPath());
                        deleteBuilder.delete();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    File file = new File(info.getLocalpath());
                    file.delete();
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<PhotoInfo> photoInfos) {
                for (int i = 0; i < mListeners.size(); i++) {
                    mListeners.get(i).deleteLocal(photoInfos);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, successList);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // Any other message is ignored. A match restarts every status-1 download through the
        // connection check in startTask().
        if (messageEvent.message.equals("event_message_connect_wifi_success")) {
            startTask();
        }
    }

    public void registerListener(PhotoDownloadListener listener) {
        mListeners.add(listener);
    }

    /**
     * List.remove drops only the first occurrence, so a listener registered twice stays registered
     * once.
     */
    public void unRegisterListener(PhotoDownloadListener listener) {
        mListeners.remove(listener);
    }
}
