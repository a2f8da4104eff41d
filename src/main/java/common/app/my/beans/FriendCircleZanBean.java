/*
 * Holds one person who liked a feed post: their uid and the nikename field, both strings with
 * plain accessors.
 */
package common.app.my.beans;

/**
 * 朋友圈点赞的人
 */
public class FriendCircleZanBean {

    public String uid;
    public String nikename;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

}
