/*
 * Gathers the fields a registration or binding form sends, with the region and address fields
 * inherited from AddressFields. It only stores values: no field is checked, trimmed or derived
 * here, and unlike Account it is not Parcelable.
 */
package common.app.im.pojo;

/**
 * 注册/绑定的请求参数
 */
public class RegisterRequest extends AddressFields {

    public String username;
    public String nickname;
    public String mobile;
    /**
     * Stored separately from mobile; nothing here ties the two together.
     */
    public String verify;
    /**
     * Kept exactly as the caller supplied it; nothing here hashes or clears it.
     */
    public String passwd_one;
    public String pay_password;
    /**
     * The int fields showPayPwd and agreement default to 0 when a caller never sets them.
     */
    public int showPayPwd;
    public int agreement;
    public String intro;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getPasswd_one() {
        return passwd_one;
    }

    public void setPasswd_one(String passwd_one) {
        this.passwd_one = passwd_one;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public int getShowPayPwd() {
        return showPayPwd;
    }

    public void setShowPayPwd(int showPayPwd) {
        this.showPayPwd = showPayPwd;
    }

    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

}
