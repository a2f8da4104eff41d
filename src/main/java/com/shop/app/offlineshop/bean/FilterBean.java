/*
 * Groups the three parts of a map search filter, each a small class fixed by its constructor.
 * Category holds an id, Area holds a province, city and distance, and Sorter holds a value.
 */
package com.shop.app.offlineshop.bean;

/**
 * The filter of the shop search on the map: category, area (distance) and sort.
 */
public class FilterBean {
    public Category category;
    public Area area;
    public Sorter sorter;

    /**
     * Any of the three parts may be passed as null, and nothing here checks for it.
     */
    public FilterBean(Category category, Area area, Sorter sorter) {
        this.category = category;
        this.area = area;
        this.sorter = sorter;
    }

    public static class Category {
        public String id;

        public Category(String id) {
            this.id = id;
        }
    }

    public static class Area {
        public String province;
        public String city;
        /**
         * distance is text, so a numeric radius needs parsing.
         */
        public String distance;

        public Area(String province, String city, String distance) {
            this.province = province;
            this.city = city;
            this.distance = distance;
        }
    }

    public static class Sorter {
        public String value;

        public Sorter(String value) {
            this.value = value;
        }
    }
}
