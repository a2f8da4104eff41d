/*
 * Holds one comment in a friend feed: its id and text, the nicknames of the writer and of the
 * person replied to, a further nickname field, an avatar logo, an owner marker and a time value.
 * Every field is a string with a plain getter and setter, so any owner or time check means
 * comparing or parsing text.
 */
package common.app.my.beans;

/**
 * 朋友圈评论
 */
public class FriendCircleChatBean {

    public String id;
    public String content;
    public String from_nickname;
    public String to_nickname;
    public String nikename;
    public String logo;
    /**
     * is_owner is a string, not a boolean, and it is null until set.
     */
    public String is_owner;
    public String w_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

}
