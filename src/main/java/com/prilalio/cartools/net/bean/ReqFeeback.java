/*
 * Builds the feedback request body as nested objects. The top level carries appkey, username and
 * userid, an app object (name, version, boundid, platform) and a feedback object. The feedback
 * object holds the text content and a list of images, each a single Base64 string. The nesting of
 * the classes gives the shape of the body; for example, a report with two photos carries
 * feedback.images with two ImagesBean entries.
 */
package com.prilalio.cartools.net.bean;

import java.util.List;

/**
 * 意见反馈请求体
 */
public class ReqFeeback {
    /**
     * Top-level key sent beside the user's name and id; the same value travels with every feedback
     * request.
     */
    private String appkey;
    private String username;
    private int userid;
    private AppBean app;
    private FeedbackBean feedback;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    /**
     * Describes the app that sends the feedback; all four fields are free strings with no checks.
     */
    public static class AppBean {
        private String name;
        private String version;
        private String boundid;
        private String platform;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getBoundid() {
            return boundid;
        }

        public void setBoundid(String boundid) {
            this.boundid = boundid;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

    /**
     * The user's message plus zero or more images; images stays null until setImages is called.
     */
    public static class FeedbackBean {
        private String content;
        private List<ImagesBean> images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Wraps one image so that each list element serialises as an object with a single img
         * field rather than as a bare string.
         */
        public static class ImagesBean {
            /**
             * Base64 的图片
             */
            private String img;

            /**
             * Base64 encodes every 3 bytes as 4 characters, so a 30,000-byte photo becomes 40,000
             * characters and the request grows with each image added.
             */
            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
