/*
 * Groups advert lists by slot, with one List of AdvertEntity per field. Each slot is a separate
 * list, so an empty slot does not affect the others. Fields are public and are read through
 * getters only.
 */
package com.shop.app.mall.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * 广告（basic/atvert/Lists）：每个广告位一个列表
 */
public class BaseAdverEntity {
    /**
     * Any of these lists stays null if it is never filled, so callers check before indexing.
     */
    public List<AdvertEntity> mobile_index_slide;
    public List<AdvertEntity> mobile_index_left_up;
    public List<AdvertEntity> mobile_index_left_down;
    public List<AdvertEntity> mobile_index_right_up;
    public List<AdvertEntity> mobile_index_right_down;
    public List<AdvertEntity> mobile_index_like;
    public List<AdvertEntity> mobile_supply_list_top;

    public List<AdvertEntity> getMobile_index_slide() {
        return mobile_index_slide;
    }

    public List<AdvertEntity> getMobile_index_left_up() {
        return mobile_index_left_up;
    }

    public List<AdvertEntity> getMobile_index_left_down() {
        return mobile_index_left_down;
    }

    public List<AdvertEntity> getMobile_index_right_up() {
        return mobile_index_right_up;
    }

    public List<AdvertEntity> getMobile_index_right_down() {
        return mobile_index_right_down;
    }

    public List<AdvertEntity> getMobile_index_like() {
        return mobile_index_like;
    }

    public List<AdvertEntity> getMobile_supply_list_top() {
        return mobile_supply_list_top;
    }
}
