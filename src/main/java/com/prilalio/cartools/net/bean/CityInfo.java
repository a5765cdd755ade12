/*
 * Holds a place name and an optional nested list of CityInfo, so one type serves both a province
 * with its cities and a single city. The picker calls getPickerViewText, which returns the name.
 */
package com.prilalio.cartools.net.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * A province (with its cities) or a city of the city picker.
 */
public class CityInfo implements IPickerViewData {
    private String name;
    private ArrayList<CityInfo> citys;

    public CityInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityInfo> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CityInfo> citys) {
        this.citys = citys;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
