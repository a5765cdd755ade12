// Stand-in for CityPicker 2.0.x (not served): a city of the picker's "hot cities" section.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
