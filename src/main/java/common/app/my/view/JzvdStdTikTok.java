/*
 * Subclasses JzvdStd without changes, giving full-screen short-video screens their own view type
 * usable from code or layout XML.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 全屏短视频播放器（JiaoZi 标准播放器）
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
