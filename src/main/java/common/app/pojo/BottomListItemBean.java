/*
 * One entry of a bottom list: a title plus an image string, a local icon resource id and a
 * username, each optional.
 */
package common.app.pojo;

/**
 * 底部列表的一项
 */
public class BottomListItemBean {

    public String title;
    public String img;
    public int iconId;
    public String username;

    /**
     * Leaves all fields unset: strings null, iconId 0.
     */
    public BottomListItemBean() {
    }

    /**
     * Sets only the title, so img and username stay null and iconId stays 0.
     */
    public BottomListItemBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
