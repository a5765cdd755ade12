/*
 * Has no fields of its own and only wraps the nested EventEntity, which holds one file entry of
 * the recorder's list.
 */
package com.prilalio.libbase.bean;

/**
 * 记录仪文件列表（XML 转 JSON 后的 file 项）
 */
public class SnapShotVideoListBean {
    /**
     * This is a static nested class, so entries are created and parsed without an outer instance.
     */
    public static class EventEntity {
        /**
         * name 为设备上的路径（以 "/" 开头），time 形如 "yyyy-MM-dd HH:mm:ss"
         */
        private String name;
        /**
         * attr, format and size are kept as raw text, so a size needs parsing before it can be
         * summed or compared numerically.
         */
        private String attr;
        private String format;
        private String size;
        /**
         * Because the time text has a fixed layout, comparing two times as strings orders them the
         * same way as the times they stand for.
         */
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
