package com.prilalio.cartools.util;

import android.os.AsyncTask;

/**
 * AsyncTask 工具
 */
public class AsyncTaskUtil {

    /**
     * Cancels the task if it is still pending or running; null is ignored.
     */
    public static void cancelAsyncTask(AsyncTask<?, ?, ?> task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled()) {
            task.cancel(true);
        }
    }
}
