package com.prilalio.libbase.bean;

/**
 * 仅作为接口返回类型使用（ZNMLApi / NetManager），调用方不读取其中字段。
 */
public class HistoryTrackBean {
}
