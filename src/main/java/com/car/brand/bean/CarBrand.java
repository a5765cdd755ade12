package com.car.brand.bean;

import java.io.Serializable;

/**
 * 汽车品牌（/Vehicle/Brand 列表项）
 */
public class CarBrand implements Serializable {
    /** 品牌中文名 */
    public String NameCN;
    /** 品牌编码 */
    public String Code;
}
