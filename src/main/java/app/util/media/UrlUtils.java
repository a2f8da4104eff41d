/*
 * Turns a relative URL into an absolute one by putting the base site address in front; null or
 * empty input gives an empty string.
 */
package app.util.media;

import android.text.TextUtils;

import common.app.base.model.http.config.HttpMethods;

/**
 * URL相关工具类
 * 负责URL处理和转换
 */
public class UrlUtils {
    /**
     * Read once when the class is initialised. The relative part is appended as is, with no slash
     * handling, so "/a.png" becomes the base followed by "/a.png".
     */
    public static final String baseUrl = HttpMethods.BASE_SITE;

    /**
     * 将相对URL转换为绝对URL
     * @param url 原始URL，可以是相对路径或绝对路径
     * @return 完整的绝对URL
     */
    public static String toAbsoluteUrl(String url) {
        // 检查URL是否为空
        if (!TextUtils.isEmpty(url)) {
            // 如果URL已经是绝对路径（以http或https开头），则直接返回
            if (url.startsWith("http") || url.startsWith("https")) {
                // Any string that begins with "http" passes through unchanged, and that covers
                // https addresses too.
                return url;
            }
            // 否则作为相对路径处理，拼接基础URL
            return baseUrl + url;
        }
        // 如果URL为空，返回空字符串
        return "";
    }
}
