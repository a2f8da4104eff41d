/*
 * Groups the brand choices with the property filters, and each property carries its own list of
 * values.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 商品列表的筛选条件（basic/product/GetCategoryPropertySearchConditions）：品牌和属性
 */
public class ShaixuanPopBean {
    public List<Brand> brand_list;
    public List<Prop> props;

    public static class Brand {
        public String brand_id;
        public String image;
        /**
         * isChoice here and on PropValue, and isOpen on Prop, are selection and expand states kept
         * on the beans themselves; each stays false until set.
         */
        public boolean isChoice;
    }

    public static class Prop {
        public String pid;
        public String name;
        public boolean isOpen;
        public List<PropValue> ext_prop_values;
    }

    public static class PropValue {
        public String vid;
        public String name;
        public boolean isChoice;
    }
}
