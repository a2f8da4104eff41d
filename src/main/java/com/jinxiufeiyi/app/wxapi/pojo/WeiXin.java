package com.jinxiufeiyi.app.wxapi.pojo;

/**
 * WeChat's OAuth token answer (sns/oauth2/access_token, refresh_token).
 */
public class WeiXin {
}
