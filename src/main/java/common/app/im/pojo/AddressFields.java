/*
 * Holds the region names, their codes and a free-text address as plain public strings.
 * RegisterRequest, UserInfo and Account inherit these fields, so they read the same way across
 * those types.
 */
package common.app.im.pojo;

/**
 * 地区（省、市、区县、街道的名称与编码）和详细地址：注册请求、用户信息、账号共有
 */
public class AddressFields {

    /**
     * All fields start null. Each name field and its _code field are set independently, so a name
     * can be present while its code is null, or the reverse.
     */
    public String province;
    public String city;
    public String county;
    public String town;
    public String province_code;
    public String city_code;
    public String county_code;
    public String town_code;
    public String address;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
