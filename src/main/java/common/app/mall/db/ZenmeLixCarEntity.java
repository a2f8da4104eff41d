/*
 * Holds one item in a shop's cart: which user and shop it belongs to, the product's id, barcode,
 * name, logo and prices, an extension name, the quantity and whether it is ticked. Data moves in
 * and out only through the public fields or the plain getters and setters, and the class itself
 * contains no logic.
 */
package common.app.mall.db;

/**
 * 线下店购物车的一项（表 OFFLINE_SHOP_CAR_ENTITY）
 */
public class ZenmeLixCarEntity {

    /**
     * Boxed Long, so unlike the primitive fields below it can be null.
     */
    public Long id;
    public String user_id;
    public String shop_id;
    public String shop_name;
    public String bar_code;
    public String product_id;
    public String product_name;
    public String product_logo;
    /**
     * Prices and score are strings, so any arithmetic on them needs parsing by the caller.
     */
    public String product_sellprice;
    public String product_oldprice;
    public String product_score;
    public String ext_name;
    /**
     * Quantity, 0 on a new object until set.
     */
    public int num;
    /**
     * Selection flag, read through getChoose rather than an is-style getter; it is false until
     * set.
     */
    public boolean choose;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    public String getProduct_sellprice() {
        return product_sellprice;
    }

    public void setProduct_sellprice(String product_sellprice) {
        this.product_sellprice = product_sellprice;
    }

    public String getProduct_oldprice() {
        return product_oldprice;
    }

    public void setProduct_oldprice(String product_oldprice) {
        this.product_oldprice = product_oldprice;
    }

    public String getProduct_score() {
        return product_score;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    public String getExt_name() {
        return ext_name;
    }

    public void setExt_name(String ext_name) {
        this.ext_name = ext_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

}
