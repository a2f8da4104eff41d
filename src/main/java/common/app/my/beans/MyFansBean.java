/*
 * Holds a friend's uid, nickname and avatar, plus a select flag that marks the friend as chosen.
 */
package common.app.my.beans;

/**
 * 好友
 */
public class MyFansBean {

    public String uid;
    public String nickname;
    public String avatar;
    /**
     * false until set; it is read through isSelect.
     */
    public boolean select;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
