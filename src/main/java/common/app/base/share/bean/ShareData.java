/*
 * Plain data holder with public fields and matching getters and setters; both forms read and write
 * the same fields with no checks or conversion.
 */
package common.app.base.share.bean;

/**
 * 分享内容（user/share/GetShareData）
 */
public class ShareData {

    /**
     * type is the only int and reads 0 until set; every String field stays null until set.
     */
    public int type;
    public String title;
    public String content;
    public String logo;
    public String url;
    public String qrcode;
    public String bg_app_share;
    public String data_table;
    public String data_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getBg_app_share() {
        return bg_app_share;
    }

    public void setBg_app_share(String bg_app_share) {
        this.bg_app_share = bg_app_share;
    }

    public String getData_table() {
        return data_table;
    }

    public void setData_table(String data_table) {
        this.data_table = data_table;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

}
