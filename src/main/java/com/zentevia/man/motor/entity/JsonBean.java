package com.zentevia.man.motor.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json, parsed with Gson: its name and its cities, each city with
 * its areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Field names must match the keys in province.json for Gson to fill them, so renaming a field
     * stops it being filled.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    // 选择器显示的文字
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        private String name;
        /**
         * Areas are plain names, with no further level below them.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
