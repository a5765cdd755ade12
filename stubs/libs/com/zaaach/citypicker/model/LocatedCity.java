// Stand-in for CityPicker 2.0.x (not served): the city the phone is located in, shown at the top of the picker.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
