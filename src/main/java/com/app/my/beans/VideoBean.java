/*
 * Holds the uploaded video's address and its cover image as two strings.
 */
package com.app.my.beans;

/**
 * 上传视频的返回：视频地址和封面图
 */
public class VideoBean {
    public String video;
    public String image;

    public String getVideo() {
        return video;
    }

    public String getImage() {
        return image;
    }
}
