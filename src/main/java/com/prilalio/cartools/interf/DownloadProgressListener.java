package com.prilalio.cartools.interf;

import java.util.List;

/**
 * @description 下载进度监听
 */
public interface DownloadProgressListener {
    /**
     * 下载进度
     */
    void onDownloadProgress(String name, int progress);

    /**
     * 删除下载命令
     */
    void onDeleteDownload(List<String> list);

    /**
     * 设置下载状态
     */
    void setDownloadStatus(String name, int downloadStatus);

    /**
     * 设置文件大小
     */
    void setFileSize(String name, int fileSize);
}
