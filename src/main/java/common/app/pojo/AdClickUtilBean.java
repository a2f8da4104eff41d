/*
 * Plain holder of two string ids, set directly through public fields.
 */
package common.app.pojo;

/**
 * 广告链接对象（link_objid 的 JSON）：id 为商品，uid 为店铺
 */
public class AdClickUtilBean {

    public String id;
    public String uid;
}
