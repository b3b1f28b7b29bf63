// Stand-in for zaaach CityPicker 2.x: the city the app has located the user in.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
