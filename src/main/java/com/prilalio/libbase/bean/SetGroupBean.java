/*
 * A data holder for one settings group: a typeName and the settings in it. Each setting names its
 * kind of control in uiType and holds its current value as text. For list-style settings, range
 * gives the choices as key/value pairs. Nothing here checks that value matches an entry in range.
 */
package com.prilalio.libbase.bean;

import java.util.List;

/**
 * 设备参数设置分组（GET ParamCmd）
 */
public class SetGroupBean {
    private String typeName;
    /**
     * This is null when the group has no settings.
     */
    private List<SetListBean> setList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<SetListBean> getSetList() {
        return setList;
    }

    public void setSetList(List<SetListBean> setList) {
        this.setList = setList;
    }

    /**
     * One setting entry inside a group.
     */
    public static class SetListBean {
        /**
         * 1 开关，2 滑动条，3 列表
         */
        private String uiType;
        private String setTitle;
        /**
         * The current value is always text, whatever uiType is, so callers convert it for switches
         * and sliders.
         */
        private String value;
        private String interactionType;
        private String cmdType;
        private String settingName;
        /**
         * The choices offered by a setting; this can be null or empty.
         */
        private List<Range> range;

        public String getUiType() {
            return uiType;
        }

        public void setUiType(String uiType) {
            this.uiType = uiType;
        }

        public String getSetTitle() {
            return setTitle;
        }

        public void setSetTitle(String setTitle) {
            this.setTitle = setTitle;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getInteractionType() {
            return interactionType;
        }

        public void setInteractionType(String interactionType) {
            this.interactionType = interactionType;
        }

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public String getSettingName() {
            return settingName;
        }

        public void setSettingName(String settingName) {
            this.settingName = settingName;
        }

        public List<Range> getRange() {
            return range;
        }

        public void setRange(List<Range> range) {
            this.range = range;
        }
    }

    /**
     * One key/value choice in a setting's range list.
     */
    public static class Range {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
