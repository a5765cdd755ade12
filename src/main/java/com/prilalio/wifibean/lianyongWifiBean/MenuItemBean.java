/*
 * Parses a menu tree. LIST wraps a ListBean whose "Item" array becomes ItemBean entries, each with
 * a command string, a name and an optional "MenuList" object. That object's "Option" array lists
 * OptionBean entries, each carrying an id and an index. String getters turn null into an empty
 * string, and list getters turn a missing array into a fresh empty list that is not stored back.
 */
package com.prilalio.wifibean.lianyongWifiBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuItemBean {

    private ListBean LIST;

    public ListBean getListBean() {
        return LIST;
    }

    public void setListBean(ListBean LIST) {
        this.LIST = LIST;
    }

    public static class ListBean {

        @SerializedName("Item")
        private List<ItemBean> itemList;

        public List<ItemBean> getItemList() {
            return null == itemList ? new ArrayList<>() : itemList;
        }

        public void setItemList(List<ItemBean> itemList) {
            this.itemList = itemList;
        }

        public static class ItemBean {

            @SerializedName("Cmd")
            private String cmd;

            @SerializedName("Name")
            private String name;

            @SerializedName("MenuList")
            private MenuListBean menuList;

            public String getCmd() {
                return null == cmd ? "" : cmd;
            }

            public void setCmd(String Cmd) {
                this.cmd = Cmd;
            }

            public String getName() {
                return null == name ? "" : name;
            }

            public void setName(String Name) {
                this.name = Name;
            }

            /**
             * Unlike the other getters, this returns null when the JSON item had no MenuList, so
             * callers must check it before calling getOptionList.
             */
            public MenuListBean getMenuBean() {
                return menuList;
            }

            public void setMenuBean(MenuListBean MenuList) {
                this.menuList = MenuList;
            }

            public static class MenuListBean {

                @SerializedName("Option")
                private List<OptionBean> option;

                /**
                 * When Option was missing, each call builds a separate empty list, so an item
                 * without options reads as zero options rather than null.
                 */
                public List<OptionBean> getOptionList() {
                    return null == option ? new ArrayList<>() : option;
                }

                public void setOptionList(List<OptionBean> Option) {
                    this.option = Option;
                }

                public static class OptionBean {

                    @SerializedName("Id")
                    private String id;

                    @SerializedName("Index")
                    private String index;

                    public String getId() {
                        return null == id ? "" : id;
                    }

                    public void setId(String Id) {
                        this.id = Id;
                    }

                    public String getIndex() {
                        return null == index ? "" : index;
                    }

                    public void setIndex(String Index) {
                        this.index = Index;
                    }
                }
            }
        }
    }
}
