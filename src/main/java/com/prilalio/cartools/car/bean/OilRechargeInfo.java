package com.prilalio.cartools.car.bean;

/**
 * One oil-card recharge package of the "oilPriceList" reply (parsed with fastjson), plus the
 * selection state of the grid.
 */
public class OilRechargeInfo {

    /**
     * 现价
     */
    private double nowprice;
    /**
     * 面值
     */
    private double totalprice;

    private boolean isSelected;

    public OilRechargeInfo() {
    }

    public double getNowprice() {
        return nowprice;
    }

    public void setNowprice(double nowprice) {
        this.nowprice = nowprice;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * WeChat Pay parameters of a submitted order ("package" is kept in wxpackage).
     */
    public static class WeiXinPayInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String wxpackage;
        public String noncestr;
        public String timestamp;
        public String sign;

        public WeiXinPayInfo() {
        }
    }
}
