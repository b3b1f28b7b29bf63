// Stand-in for zaaach CityPicker 2.x: a city of the picker's "hot cities" list.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
