/*
 * Holds Gson-parsed command and status lists. The outer Function field maps to the JSON key
 * "Function" under default field naming, and it wraps a ListBean whose "Cmd" and "Status" arrays
 * each become ContentBean entries holding one content string. The list getters return an empty
 * list for a missing array, and the content getter returns an empty string for a missing value.
 */
package com.prilalio.wifibean.lianyongWifiBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllCommandStatusBean {

    private ListBean Function;

    public ListBean getFunction() {
        return Function;
    }

    public void setList(ListBean Function) {
        this.Function = Function;
    }

    public static class ListBean {

        @SerializedName("Cmd")
        private List<ContentBean> cmdList;

        @SerializedName("Status")
        private List<ContentBean> statusList;

        public List<ContentBean> getCmdList() {
            // When Cmd was absent, each call builds a new empty list that is not stored, so adding
            // to it leaves the bean unchanged.
            return null == cmdList ? new ArrayList<>() : cmdList;
        }

        public void setCmdList(List<ContentBean> cmdList) {
            this.cmdList = cmdList;
        }

        public List<ContentBean> getStatusList() {
            return null == statusList ? new ArrayList<>() : statusList;
        }

        public void setStatusList(List<ContentBean> statusList) {
            this.statusList = statusList;
        }

        public static class ContentBean {

            private String content;

            public String getContent() {
                return null == content ? "" : content;
            }

            public void setContent(String Content) {
                this.content = Content;
            }
        }
    }
}
