/*
 * One comment on an article: author id, nickname, logo, text and time, plus per-user flags and
 * counters. All values are plain public fields with matching accessors, and nothing is checked or
 * derived.
 */
package common.app.pojo;

/**
 * 文章评论（回复）
 */
public class CommandEntity {

    public String id;
    public String uid;
    public String nickname;
    public String logo;
    public String content;
    public String w_time;
    /**
     * is_i and is_ilike are int codes, not booleans, so callers compare them as numbers.
     */
    public int is_i;
    public int is_ilike;
    /**
     * like_num and reply_num are stored as given; nothing here keeps them in step with other data.
     */
    public int like_num;
    public int reply_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    public int getIs_i() {
        return is_i;
    }

    public void setIs_i(int is_i) {
        this.is_i = is_i;
    }

    public int getIs_ilike() {
        return is_ilike;
    }

    public void setIs_ilike(int is_ilike) {
        this.is_ilike = is_ilike;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

}
