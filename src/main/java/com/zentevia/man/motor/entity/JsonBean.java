package com.zentevia.man.motor.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json, parsed with Gson: its name and its cities, each city with
 * its areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    // 选择器显示的文字
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
