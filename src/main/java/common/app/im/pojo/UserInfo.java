/*
 * Holds a user's profile, on top of the inherited region and address fields, with every value
 * exposed both as a public field and through an accessor pair over that same field. It stores
 * values only: counts, flags and the pay password arrive in the types declared here and are
 * neither parsed nor checked. It is not Parcelable and shares no type with Account, whose
 * comparable fields are spelled userName and nickName, so moving data between them means copying
 * field by field.
 */
package common.app.im.pojo;

/**
 * 用户资料（user/user/getUserInfo）
 */
public class UserInfo extends AddressFields {

    /**
     * username and nickname use the same names as RegisterRequest's fields, though the two classes
     * are related only through AddressFields.
     */
    public String username;
    public String nickname;
    public String truename;
    public String suoTruename;
    /**
     * logo and avatar are independent strings; setting one leaves the other untouched.
     */
    public String logo;
    public String avatar;
    /**
     * An int, so it reads 0 when never set.
     */
    public int sex;
    public String mobile;
    public String email;
    public String birthday;
    public int approve_user;
    public int approve_supply;
    /**
     * Held as a plain String like every other field; nothing here masks it.
     */
    public String pay_password;
    public String logo_fandom_bg;
    public int isanzhi;
    /**
     * Unlike the int flags around it, is_shop is a String, so any test of it is a string
     * comparison.
     */
    public String is_shop;
    public String qrcode;
    public String quick_pay;
    /**
     * Counts such as this one and history_num are Strings, so a caller that needs a number must
     * parse them and handle null or non-numeric text.
     */
    public String fav_product_num;
    public String fav_supply_num;
    public String history_num;
    /**
     * isSign is a String while is_set_question below is an int, so the two are tested in different
     * ways.
     */
    public String isSign;
    public int is_buy_chuying_pro;
    public int is_set_question;
    public String rank_name;
    /**
     * The int flags default to 0 when absent, so a missing value and an explicit 0 cannot be told
     * apart.
     */
    public int is_bind_jd_card;
    public int agent_type;
    /**
     * A primitive boolean, false by default.
     */
    public boolean zenmeLix;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getSuoTruename() {
        return suoTruename;
    }

    public void setSuoTruename(String suoTruename) {
        this.suoTruename = suoTruename;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getApprove_user() {
        return approve_user;
    }

    public void setApprove_user(int approve_user) {
        this.approve_user = approve_user;
    }

    public int getApprove_supply() {
        return approve_supply;
    }

    public void setApprove_supply(int approve_supply) {
        this.approve_supply = approve_supply;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getLogo_fandom_bg() {
        return logo_fandom_bg;
    }

    public void setLogo_fandom_bg(String logo_fandom_bg) {
        this.logo_fandom_bg = logo_fandom_bg;
    }

    public int getIsanzhi() {
        return isanzhi;
    }

    public void setIsanzhi(int isanzhi) {
        this.isanzhi = isanzhi;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getFav_product_num() {
        return fav_product_num;
    }

    public void setFav_product_num(String fav_product_num) {
        this.fav_product_num = fav_product_num;
    }

    public String getFav_supply_num() {
        return fav_supply_num;
    }

    public void setFav_supply_num(String fav_supply_num) {
        this.fav_supply_num = fav_supply_num;
    }

    public String getHistory_num() {
        return history_num;
    }

    public void setHistory_num(String history_num) {
        this.history_num = history_num;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public int getIs_buy_chuying_pro() {
        return is_buy_chuying_pro;
    }

    public void setIs_buy_chuying_pro(int is_buy_chuying_pro) {
        this.is_buy_chuying_pro = is_buy_chuying_pro;
    }

    public int getIs_set_question() {
        return is_set_question;
    }

    public void setIs_set_question(int is_set_question) {
        this.is_set_question = is_set_question;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public int getIs_bind_jd_card() {
        return is_bind_jd_card;
    }

    public void setIs_bind_jd_card(int is_bind_jd_card) {
        this.is_bind_jd_card = is_bind_jd_card;
    }

    public int getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(int agent_type) {
        this.agent_type = agent_type;
    }

    /**
     * Follows the JavaBeans is-prefix for a boolean, so the property it names is zenmeLix.
     */
    public boolean isZenmeLix() {
        return zenmeLix;
    }

    public void setZenmeLix(boolean zenmeLix) {
        this.zenmeLix = zenmeLix;
    }

}
