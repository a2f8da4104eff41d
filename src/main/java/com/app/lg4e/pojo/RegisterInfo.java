/*
 * Field names match the answer's JSON keys, and each pair of methods reads one level: isShow
 * methods are true for 1 or 2, mustInput methods only for 2. For example, mobile = 1 shows the
 * mobile field but lets it stay empty.
 */
package com.app.lg4e.pojo;

import java.util.List;

/**
 * The server's rules for the registration form. Each field of the form has a level: 0 hidden,
 * 1 shown, 2 shown and required. Also whether introducers are picked by area, whether the
 * introducer and user name may be edited, the system introducers and a suggested user name.
 */
public class RegisterInfo {
    public int intro;
    public int username;
    public int nickname;
    public int mobile;
    public int location;
    public int addr;
    public int pay_pwd;
    public int intro_by_area;
    public int edit_intro;
    public int edit_username;
    /**
     * This class only carries introducer and new_username; none of its methods reads them.
     */
    public List<String> introducer;
    public String new_username;

    /**
     * Any positive level shows the field, including unexpected values above 2.
     */
    public boolean isShowIntro() {
        return intro > 0;
    }

    public boolean mustInputIntro() {
        return intro == 2;
    }

    public boolean isShowUserName() {
        return username > 0;
    }

    public boolean mustInputUserName() {
        return username == 2;
    }

    public boolean isShowNickName() {
        return nickname > 0;
    }

    public boolean mustInputNickName() {
        return nickname == 2;
    }

    public boolean isShowMobile() {
        return mobile > 0;
    }

    public boolean mustInputMobile() {
        return mobile == 2;
    }

    public boolean isShowLocaion() {
        return location > 0;
    }

    public boolean mustInputLocation() {
        return location == 2;
    }

    public boolean isShowAddr() {
        return addr > 0;
    }

    public boolean mustInputAddr() {
        return addr == 2;
    }

    public boolean isShowPayPwd() {
        return pay_pwd > 0;
    }

    public boolean mustInputPayPwd() {
        return pay_pwd == 2;
    }

    /**
     * These three flags count only the value 1; any other value, 2 included, reads as off.
     */
    public boolean isShowIntroByArea() {
        return intro_by_area == 1;
    }

    public boolean canEditIntro() {
        return edit_intro == 1;
    }

    public boolean canEditUserName() {
        return edit_username == 1;
    }
}
