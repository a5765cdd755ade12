package com.prilalio.cartools.servicepage.bean;

/**
 * 流量卡终端信息 (no field is read by the app)
 */
public class CardInfoBean {
}
