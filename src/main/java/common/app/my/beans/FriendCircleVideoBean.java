/*
 * Holds a feed video's address and the address of its cover image, with plain accessors.
 */
package common.app.my.beans;

/**
 * 朋友圈视频
 */
public class FriendCircleVideoBean {

    public String url;
    public String img;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
