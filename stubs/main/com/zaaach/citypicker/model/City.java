// Stand-in for zaaach CityPicker 2.x: a city the picker lists.
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    /**
     * Province, pinyin and code are dropped here; CityPicker's City keeps them and has getters for
     * them.
     */
    public City(String name, String province, String pinyin, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
