/*
 * Serializable value holder for one vehicle series entry, with its name, code and ID.
 */
package com.car.brand.bean;

import java.io.Serializable;

/**
 * 汽车车系（/Vehicle/Series 列表项）。Code 以品牌编码开头。
 */
public class CarSeriers implements Serializable {
    public String Name;
    public String Code;
    public int ID;
}
