/*
 * Holds a merchant's username, display name and logo as public strings, each also reachable
 * through a plain getter and setter pair.
 */
package common.app.mall.bean;

/**
 * 商家资料（收款）
 */
public class BusinessDetailBean {

    public String username;
    public String name;
    public String logo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
