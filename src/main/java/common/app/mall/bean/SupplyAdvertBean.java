/*
 * Describes one advert slot on a shop's front page: its position, image and two link fields, all
 * as strings with plain accessors.
 */
package common.app.mall.bean;

/**
 * 店铺首页广告位
 */
public class SupplyAdvertBean {

    public String position;
    public String image;
    /**
     * link_in and link_objid are stored as raw strings, so interpreting them is left to whoever
     * reads the bean.
     */
    public String link_in;
    public String link_objid;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink_in() {
        return link_in;
    }

    public void setLink_in(String link_in) {
        this.link_in = link_in;
    }

    public String getLink_objid() {
        return link_objid;
    }

    public void setLink_objid(String link_objid) {
        this.link_objid = link_objid;
    }

}
