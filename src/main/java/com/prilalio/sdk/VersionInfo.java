/*
 * Version check answer: an error code plus, on success, a nested block with the new version's
 * name, code, download address, MD5, size, creation time, notes and a key. Both classes are
 * Serializable, so the whole object can go into a Bundle or Intent extra.
 */
package com.prilalio.sdk;

import java.io.Serializable;

/**
 * 版本检测结果：error 为 0 时 result 为新版本信息（size 为字节数字符串）。appKey 由本地设置。
 */
public class VersionInfo implements Serializable {
    private int error;
    /**
     * Null until set; check error before reading it.
     */
    private ResultBean result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Must itself be Serializable, because serializing the outer object also writes this field.
     */
    public static class ResultBean implements Serializable {
        private String version_name;
        /**
         * Version code kept as text, so a numeric comparison needs parsing by the caller.
         */
        private String version_code;
        private String download_url;
        /**
         * Digest of the download as text; SDKVersionOperateUtil.getFileMD5 produces lowercase hex,
         * which matters if the two are compared with equals.
         */
        private String md5;
        private String size;
        private String create_time;
        private String content;
        private String appKey;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }
}
