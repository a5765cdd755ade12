/*
 * Serializable value holder for one vehicle type entry, with its name, code and ID.
 */
package com.car.brand.bean;

import java.io.Serializable;

/**
 * 汽车车型（/Vehicle/Type 列表项）。Code 以车系编码开头。
 */
public class CarType implements Serializable {
    public String Name;
    public String Code;
    public int ID;
}
