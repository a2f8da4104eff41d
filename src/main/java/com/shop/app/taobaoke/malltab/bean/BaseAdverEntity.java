/*
 * Wraps the mobile_tbk_banner list of AdvertEntity with a getter and adds no logic of its own.
 */
package com.shop.app.taobaoke.malltab.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * The affiliate home's adverts (basic/atvert/Lists, flag mobile_tbk_banner).
 */
public class BaseAdverEntity {
    public List<AdvertEntity> mobile_tbk_banner;

    public List<AdvertEntity> getMobile_tbk_banner() {
        return mobile_tbk_banner;
    }
}
