/*
 * Carries one product record. Prices, stock and reward amounts are strings; counts, the category
 * id and the sell and recommend types are numbers. Fields are public and can be filled directly,
 * and a few getters normalize on read: getProduct_id strips a trailing ".0", getMarket_price
 * stores "0" for an empty price, getSymbol_price returns a default symbol without storing it, and
 * getLook_num returns its count as text.
 */
package common.app.base.fragment.mall.model;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class ProductEntity {
    public String product_id;//产品ID
    public String product_ext_id;//产品扩展ID
    public String product_name;// 产品名称
    public String image;//产品图片
    public String image_thumb;
    /**
     * Stored as a long, but getLook_num returns it as a String and setLook_num takes an int.
     */
    public long look_num;          //浏览次数
    public long sell_num;          //销售次数
    public String product_no;//产品编号
    public String product_weight;//产品重量
    public String spec_name;//规格名称
    public String spec_value;//规格值
    /**
     * Gson maps this field to the JSON key "stock" instead of its Java name, so renaming the field
     * does not change the JSON format.
     */
    @SerializedName("stock")
    public String stock_virtual;//库存
    public String sell_price;//销售价
    public String market_price;//市场价 为空时默认0
    public String supply_price;//拿货价
    public String pv;
    public String score;//积分
    public String coupon; //消费券
    public String active; //积分/消费券
    public String user_id; //发布用户id
    public String username; //发布用户名
    public int sell_type;
    public String reward_coupon;// 消费券
    public String reward_score;//赠送积分
    public long category_id;
    public String symbol_price;// 销售价的标签, 为空时默认¥

    public int recommend_type;
    public String supply_user_id;
    public String supply_name;
    public String supply_tel;//供货电话
    public String pindanjifen;//拼单增加积分数值
    public String zengsonginfo;//赠送赠单信息

    /**
     * Prints every field through supply_tel. pindanjifen and zengsonginfo are not printed, and a
     * new field appears here only if it is also added to this string.
     */
    @Override
    public String toString() {
        return "ProductEntity{" +
                "product_id='" + product_id + '\'' +
                ", product_ext_id='" + product_ext_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", image='" + image + '\'' +
                ", image_thumb='" + image_thumb + '\'' +
                ", look_num=" + look_num +
                ", sell_num=" + sell_num +
                ", product_no='" + product_no + '\'' +
                ", product_weight='" + product_weight + '\'' +
                ", spec_name='" + spec_name + '\'' +
                ", spec_value='" + spec_value + '\'' +
                ", stock_virtual='" + stock_virtual + '\'' +
                ", sell_price='" + sell_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", supply_price='" + supply_price + '\'' +
                ", pv='" + pv + '\'' +
                ", score='" + score + '\'' +
                ", coupon='" + coupon + '\'' +
                ", active='" + active + '\'' +
                ", user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", sell_type=" + sell_type +
                ", reward_coupon='" + reward_coupon + '\'' +
                ", reward_score='" + reward_score + '\'' +
                ", category_id=" + category_id +
                ", symbol_price='" + symbol_price + '\'' +
                ", recommend_type=" + recommend_type +
                ", supply_user_id='" + supply_user_id + '\'' +
                ", supply_name='" + supply_name + '\'' +
                ", supply_tel='" + supply_tel + '\'' +
                '}';
    }

    /**
     * A null id is returned as null. Only an exact ".0" ending is cut: "1024.0" becomes "1024",
     * while "7.00" and "3.5" stay as they are. The trimmed value replaces the field.
     */
    public String getProduct_id() {
        if (product_id != null && product_id.endsWith(".0")) {
            product_id = product_id.substring(0, product_id.length() - 2);
        }
        return product_id;
    }

    /**
     * Stores the raw value. A ".0" ending stays in the field until the next getProduct_id call
     * removes it.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;

    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }

    /**
     * Concatenation with "" turns the long into decimal text, so 42 gives "42".
     */
    public String getLook_num() {

        return "" + look_num;
    }

    /**
     * The int argument widens to the long field, so this setter cannot store counts above
     * Integer.MAX_VALUE, although the field can hold them.
     */
    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }

    /**
     * Unlike getLook_num, returns the sales count as a number.
     */
    public long getSell_num() {
        return sell_num;
    }

    public void setSell_num(long sell_num) {
        this.sell_num = sell_num;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    /**
     * Returns the value Gson read from the "stock" key, as text.
     */
    public String getStock_virtual() {
        return stock_virtual;
    }

    public void setStock_virtual(String stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and "0" is written back into the field, so the
     * first read changes the stored value.
     */
    public String getMarket_price() {
        if (TextUtils.isEmpty(market_price)) {
            market_price = "0";
        }
        return market_price;
    }

    /**
     * Passing null or "" here still makes the next getMarket_price call return "0".
     */
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSell_type() {
        return sell_type;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public String getReward_score() {
        return reward_score;
    }

    public void setReward_score(String reward_score) {
        this.reward_score = reward_score;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    /**
     * Falls back to "¥" for null or empty values but leaves the field unchanged, unlike
     * getMarket_price, so toString still prints the null or empty value.
     */
    public String getSymbol_price() {
        if (TextUtils.isEmpty(symbol_price)) {
            return "¥";
        }
        return symbol_price;
    }

    /**
     * A null or empty value here makes the getter return "¥".
     */
    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public void setRecommend_type(int recommend_type) {
        this.recommend_type = recommend_type;
    }

    public String getSupply_user_id() {
        return supply_user_id;
    }

    public void setSupply_user_id(String supply_user_id) {
        this.supply_user_id = supply_user_id;
    }

    public String getSupply_name() {
        return supply_name;
    }

    public void setSupply_name(String supply_name) {
        this.supply_name = supply_name;
    }

    public String getSupply_tel() {
        return supply_tel;
    }

    public void setSupply_tel(String supply_tel) {
        this.supply_tel = supply_tel;
    }

    /**
     * Returned as stored, with no default applied.
     */
    public String getPindanjifen() {
        return pindanjifen;
    }

    public void setPindanjifen(String pindanjifen) {
        this.pindanjifen = pindanjifen;
    }

    /**
     * Not printed by toString, so read it through this getter when inspecting a product.
     */
    public String getZengsonginfo() {
        return zengsonginfo;
    }

    public void setZengsonginfo(String zengsonginfo) {
        this.zengsonginfo = zengsonginfo;
    }
}
