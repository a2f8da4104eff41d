/*
 * Holds one feed post with its author, media, location, like and reply data, plus two client-side
 * flags. Every field is public, so callers can read and write them directly. Most getters and
 * setters just pass values through. Only getAddress and getNickname add fallbacks, so code that
 * reads those fields directly sees raw nulls. Implementing Serializable lets a post be written
 * with Java serialization, but that only succeeds while the lists' element beans and share_info
 * hold Serializable objects.
 */
package common.app.my.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 说说
 */
public class FriendCircleBean implements Serializable {

    public String status;
    /**
     * Counts are ints and default to 0 when absent, while ids and sizes such as room_id,
     * video_height and height are kept as strings.
     */
    public int comment_num;
    public int user_id;
    public String nickname;
    public String username;
    public int room_broadcasting;
    public String w_time;
    public String room_id;
    public int reply_number;
    public String address;
    public String address_img;
    public String video_height;

    public String uid;

    public String video_width;

    /**
     * is_zan is an int flag, while is_owner, is_share, is_follow and is_thumbs_up are strings, so
     * each must be compared by its own type.
     */
    public int is_zan;

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * video_width and video_height have getters but no setters, so they can only be written
     * through the public fields.
     */
    public String getVideo_width() {
        return video_width;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddress_img() {
        return address_img;
    }

    public void setAddress_img(String address_img) {
        this.address_img = address_img;
    }

    public String getVideo_height() {
        return video_height;
    }

    public int getReply_number() {
        return reply_number;
    }

    public void setReply_number(int reply_number) {
        this.reply_number = reply_number;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getW_time() {
        return w_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    /**
     * Typed as Object, so serializing the bean fails with NotSerializableException if the value
     * stored here is not Serializable.
     */
    public Object share_info;
    public String height;
    public List<FriendCircleChatBean> reply;

    public Object getShare_info() {
        return share_info;
    }

    public void setShare_info(Object share_info) {
        this.share_info = share_info;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this post; it
     * is null until set.
     */
    public List<FriendCircleChatBean> getReply() {
        return reply;
    }

    public void setReply(List<FriendCircleChatBean> reply) {
        this.reply = reply;
    }

    public String width;

    public String getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public String is_owner;

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String is_share;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String is_follow;


    /**
     * Client-side state that starts false; within this class only setIsopen or a direct field
     * write changes it.
     */
    public boolean isopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public boolean isopen = false;


    public boolean isIsto() {
        return isto;
    }

    public void setIsto(boolean isto) {
        this.isto = isto;
    }

    /**
     * Starts true, unlike isopen, so a freshly built post reports isIsto() as true until it is
     * cleared.
     */
    public boolean isto = true;

    public String getIs_thumbs_up() {
        return is_thumbs_up;
    }

    public void setIs_thumbs_up(String is_thumbs_up) {
        this.is_thumbs_up = is_thumbs_up;
    }

    public String position;

    public String is_thumbs_up;

    public int getThumbs_up_number() {
        return thumbs_up_number;
    }

    public void setThumbs_up_number(int thumbs_up_number) {
        this.thumbs_up_number = thumbs_up_number;
    }

    public int thumbs_up_number;

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    /**
     * beizhu, remark and title start as empty strings, so their getters return "" rather than null
     * unless null is set explicitly.
     */
    public String beizhu = "";

    public List<FriendCircleZanBean> getThumbs_up_users() {
        return thumbs_up_users;
    }

    public void setThumbs_up_users(List<FriendCircleZanBean> thumbs_up_users) {
        this.thumbs_up_users = thumbs_up_users;
    }

    public List<FriendCircleZanBean> thumbs_up_users;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String remark = "";

    public int getRoom_broadcasting() {
        return room_broadcasting;
    }

    public void setRoom_broadcasting(int room_broadcasting) {
        this.room_broadcasting = room_broadcasting;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String avatar;

    public String title = "";
    public String content;
    public List<String> imgs;
    /**
     * imgs and videos stay null until set, so callers must check them before iterating.
     */
    public List<FriendCircleVideoBean> videos;

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    /**
     * zan_num and thumbs_up_number are separate counters, and neither setter updates the other.
     */
    public int zan_num;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String topic_id;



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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<FriendCircleVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<FriendCircleVideoBean> videos) {
        this.videos = videos;
    }

    public String getAddress() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing address yields a fixed
        // default web address instead.
        return TextUtils.isEmpty(address) ? "https://shop.example/" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    /**
     * id is an int, so a post that never had one reports 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        // Null or empty nicknames come back as "", so callers can show the name without a null
        // check; username has no such fallback.
        return TextUtils.isEmpty(nickname) ? "" : nickname;

    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int id;

    public String logo;


}
