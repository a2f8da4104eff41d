/*
 * Describes one product specification and its selectable values. getSpec_id and
 * SpecValueBean.getSpec_value_id turn ids into plain integer text by stripping a trailing ".0" and
 * then truncating through BigDecimal, logging and keeping the text when it does not parse; the
 * result is written back. SpecValueBean also carries client-side state: ischoose, a nested value
 * list or a SpecProduct link chosen by spec, an ext_id and a spec_num.
 */
package com.shop.app.mall.bean;

import app.util2.Logger;

import java.math.BigDecimal;
import java.util.List;

public class ProductSpecBean {

    public String spec_id;
    public String spec_name;
    /**
     * Each entry is one selectable value of this spec.
     */
    public List<SpecValueBean> spec_value;

    public String getSpec_id() {
        if (spec_id != null) {
            if (spec_id.endsWith(".0")) {//过滤掉".0"的后缀
                spec_id = spec_id.substring(0, spec_id.length() - 2);
            }
        }

        // Example: "12.5" becomes "12" and "1E+1" becomes "10"; null or non-numeric text throws,
        // is logged and is returned as it stood after the trim.
        try {
            spec_id = "" + new BigDecimal(spec_id).toBigInteger();
        } catch (Exception e) {
            Logger.logMessage("log", e.toString());
        }

        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(List<SpecValueBean> spec_value) {
        this.spec_value = spec_value;
    }

    public static class SpecValueBean {
        /*
                "spec_value_id":"11",//产品规格属性ID
                "spec_value_image":null,//产品规格属性图片
                "spec_value_name":"大",//产品规格属性名字
                "spec_price":0//产品规格对应 自增价格
         */

        public String spec_value_id;
        public String spec_value_image;
        public String spec_value_name;

        public double spec_price;
        /**
         * Defaults to 0 until setIschoose is called.
         */
        public int ischoose = 0;

        /**
         * Lets a value hold further SpecValueBean entries, so values can nest to any depth.
         */
        public List<SpecValueBean> specValue;
        public SpecProduct specProduct;
        public int spec;//1关联SpecValue,2关联SpecProduct
        public String ext_id;
        public int spec_num;

        public String getExt_id() {
            return ext_id;
        }

        public int getIschoose() {
            return ischoose;
        }

        public int getSpec() {
            return spec;
        }

        public SpecProduct getSpecProduct() {
            return specProduct;
        }

        public List<SpecValueBean> getSpecValue() {
            return specValue;
        }

        public int getSpec_num() {
            return spec_num;
        }

        public double getSpec_price() {
            return spec_price;
        }

        public String getSpec_value_id() {
            // Same two-step normalization as getSpec_id: "11.0" loses its suffix to become "11",
            // and BigDecimal truncation turns something like "11.7" into "11".
            if (spec_value_id.endsWith(".0")) {//过滤掉".0"的后缀
                spec_value_id = spec_value_id.substring(0, spec_value_id.length() - 2);
            }
            // A parse failure is only logged; the trimmed text is kept and returned.
            try {
                spec_value_id = "" + new BigDecimal(spec_value_id).toBigInteger();
            } catch (Exception e) {
                Logger.logMessage("log", e.toString());
            }

            return spec_value_id;
        }

        public String getSpec_value_image() {
            return spec_value_image;
        }

        public String getSpec_value_name() {
            return spec_value_name;
        }

        public void setExt_id(String ext_id) {
            this.ext_id = ext_id;
        }

        public void setIschoose(int ischoose) {
            this.ischoose = ischoose;
        }

        public void setSpec(int spec) {
            this.spec = spec;
        }

        public void setSpecProduct(SpecProduct specProduct) {
            this.specProduct = specProduct;
        }

        public void setSpecValue(List<SpecValueBean> specValue) {
            this.specValue = specValue;
        }

        public void setSpec_num(int spec_num) {
            this.spec_num = spec_num;
        }

        public void setSpec_price(double spec_price) {
            this.spec_price = spec_price;
        }

        public void setSpec_value_id(String spec_value_id) {
            this.spec_value_id = spec_value_id;
        }

        public void setSpec_value_name(String spec_value_name) {
            this.spec_value_name = spec_value_name;
        }
    }
}
