/*
 * Article summary with author details, comment count and vote data. Vote counts are BigDecimal, so
 * fractional or large values fit. getIntUp_num and getIntDown_num give int forms that treat a
 * missing count as 0.
 */
package common.app.pojo;

import java.math.BigDecimal;

/**
 * 文章信息（作者、评论数、赞踩）
 */
public class ArticleInfoBean {

    public String id;
    public String title;
    public String author;
    public String avatar;
    public String w_time;
    public int remark_num;
    /**
     * Stored as an int code; this class defines no meaning for its values.
     */
    public int is_updown;
    public BigDecimal up_num;
    public BigDecimal down_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    public int getRemark_num() {
        return remark_num;
    }

    public void setRemark_num(int remark_num) {
        this.remark_num = remark_num;
    }

    public int getIs_updown() {
        return is_updown;
    }

    public void setIs_updown(int is_updown) {
        this.is_updown = is_updown;
    }

    public BigDecimal getUp_num() {
        return up_num;
    }

    public void setUp_num(BigDecimal up_num) {
        this.up_num = up_num;
    }

    public BigDecimal getDown_num() {
        return down_num;
    }

    public void setDown_num(BigDecimal down_num) {
        this.down_num = down_num;
    }

    public int getIntUp_num() {
        // Null gives 0. Otherwise intValue drops any fraction, so 12.7 gives 12, and a value
        // beyond int range keeps only its low 32 bits.
        return up_num == null ? 0 : up_num.intValue();
    }

    public int getIntDown_num() {
        // Same conversion as getIntUp_num, applied to down_num.
        return down_num == null ? 0 : down_num.intValue();
    }

}
