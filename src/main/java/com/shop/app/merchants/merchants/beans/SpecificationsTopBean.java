package com.shop.app.merchants.merchants.beans;

/**
 * 规格值
 */
public class SpecificationsTopBean extends ReleasesPeiZhiTypeBean {
}
