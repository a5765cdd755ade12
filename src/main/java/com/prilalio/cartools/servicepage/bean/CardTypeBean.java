package com.prilalio.cartools.servicepage.bean;

/**
 * 流量卡类型 (1 / 2; other values mean no traffic card was found)
 */
public class CardTypeBean {
    private int card_type;

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }
}
