/*
 * Parses a video size list. The LIST field maps to the JSON key "LIST" under default naming and
 * holds a ListBean whose "Item" array becomes VideoBean entries. Each entry carries a frame rate,
 * type, size, index and name, all as strings. Every VideoBean getter turns a missing value into an
 * empty string, and getItemList turns a missing array into an empty list. getListBean itself
 * returns null when LIST was absent.
 */
package com.prilalio.wifibean.lianyongWifiBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllVideoSizeBean {
    private ListBean LIST;

    public ListBean getListBean() {
        return LIST;
    }

    public void setListBean(ListBean LIST) {
        this.LIST = LIST;
    }

    public static class ListBean {

        @SerializedName("Item")
        private List<VideoBean> itemList;

        public List<VideoBean> getItemList() {
            // When Item was absent, a new empty list is returned on each call and never kept, so
            // changes made to it do not reach the bean.
            return null == itemList ? new ArrayList<>() : itemList;
        }

        public void setItem(List<VideoBean> item) {
            this.itemList = item;
        }

        public static class VideoBean {

            @SerializedName("FrameRate")
            private String frameRate;

            @SerializedName("Type")
            private String type;

            /**
             * Size and Index stay as strings here and are not converted to numbers.
             */
            @SerializedName("Size")
            private String size;

            @SerializedName("Index")
            private String index;

            @SerializedName("Name")
            private String name;

            public String getFrameRate() {
                return null == frameRate ? "" : frameRate;
            }

            public void setFrameRate(String FrameRate) {
                this.frameRate = FrameRate;
            }

            public String getType() {
                return null == type ? "" : type;
            }

            public void setType(String Type) {
                this.type = Type;
            }

            public String getSize() {
                return null == size ? "" : size;
            }

            public void setSize(String Size) {
                this.size = Size;
            }

            public String getIndex() {
                return null == index ? "" : index;
            }

            public void setIndex(String Index) {
                this.index = Index;
            }

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String Name) {
                this.name = Name;
            }
        }
    }
}
