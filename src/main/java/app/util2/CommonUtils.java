/*
 * Static helpers for an Android app: free space on the external files volume, window transparency,
 * HTML stripping, size spans on decimal text, dp/px conversion, a shared DecimalFormat, activity
 * and foreground checks, and formatting of Unix timestamps given in seconds. Most methods stand
 * alone. makeDecimalSpannable styles its text through setSizeSpans. getDecimalFormat reconfigures
 * the one static decimalFormat on every call, so all callers share that instance. The timestamp
 * helpers parse the string with Integer.parseInt and multiply by 1000 to get milliseconds;
 * formatRelativeTime, formatDay and formatMonthDay catch failures and return an empty string or
 * the input, while the others let the exception reach the caller.
 */
package app.util2;

import app.bus.AppContext;
import app.bus.StringRes;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具
 */

public class CommonUtils {

    /**
     * Created on first use by getDecimalFormat, which then overwrites its pattern and rounding
     * mode on every call, so a reference kept by one caller changes when another caller asks for a
     * different pattern.
     */
    public static DecimalFormat decimalFormat;

    /**
     * 计算应用外部文件目录所在存储的剩余空间
     *
     * @return Number of bytes available on external storage.
     */
    public static long getAvailableStorage() {
        // getExternalFilesDir(null) gives the app's external files root, so the space measured is
        // that of the volume holding it.
        File file = AppContext.getContext().getExternalFilesDir(null);
        String storageDirectory = file.getPath();
        StatFs stat = new StatFs(storageDirectory);
        long avaliableSize;
        // Before API 18 only the int-returning StatFs methods exist; the long casts keep the
        // product from overflowing int, as 1,000,000 blocks of 4096 bytes is about 4.1e9, above
        // int's limit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            stat.getBlockCount();
            avaliableSize = ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
        } else {
            stat.getBlockCountLong();
            avaliableSize = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
        return avaliableSize;
    }

    /**
     * The alpha runs from 0 (transparent) to 1 (opaque) and covers the whole window; setAttributes
     * must be called again for the changed LayoutParams to reach the window.
     */
    public static void setWindowAlpha(float k, Window window) {
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.alpha = k;
        window.setAttributes(localLayoutParams);
    }


    /**
     * 去除html标签
     *
     * @param htmlStr
     * @return
     */
    public static String stripHtml(String htmlStr) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        String regEx_space = "\\s*|\t|\r|\n";//定义空格回车换行符
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        // Script and style blocks are removed with their contents before generic tag stripping,
        // since stripping tags first would leave their bodies as plain text; the lazy [\s\S]*?
        // stops at the nearest closing tag, so two blocks are not merged together with the text
        // between them.
        htmlStr = m_script.replaceAll(""); //过滤script标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签
        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        // \s* also matches the empty string, so every whitespace run is deleted, including spaces
        // between words: "a b" becomes "ab"; trim then only drops control characters below space
        // that \s does not cover.
        htmlStr = m_space.replaceAll("");//过滤空格回车符号
        htmlStr = htmlStr.trim();//去除前后空格
        return htmlStr;
    }

    /**
     * 使小数点以后的富文本的字体小一号
     *
     * @param decimalString
     * @return
     */
    public static SpannableString makeDecimalSpannable(String decimalString) {

        // Records each dot's index; the regex below yields exactly one match per dot, because \d*
        // may match nothing, so both lists have the same length and index j refers to the same dot
        // in both.
        List<Integer> spanPoint = new ArrayList<>();
        char[] chars = decimalString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '.') {
                spanPoint.add(i);
            }
        }
        //使用正则表达式将小数点及其之前的字符串取出来，后面获取其长度
        Pattern pat = Pattern.compile("\\d*\\.");
        Matcher matcher = pat.matcher(decimalString);
        List<String> strings = new ArrayList<>();
        while (matcher.find()) {
            strings.add(matcher.group());
        }
        //start为设置的字体的起点，end为设置字体的终点位置
        int start = 0;
        int end = 0;
        SpannableString spannable = new SpannableString(decimalString);
        // For each dot, the digits just before it get 21dp and the text from the previous dot up
        // to those digits gets 12dp; text after the last dot keeps its default size. For "1.5 and
        // 2.75", dots at 1 and 8 with matches "1." and "2.": the first pass sets 21dp on [0,1) and
        // an empty 12dp span, and the second sets 12dp on ".5 and " [1,7) and 21dp on "2" [7,8).
        for (int j = 0; j < spanPoint.size(); j++) {

            int l = spanPoint.get(j);
            end = l;
            // s counts the digits plus the dot, so end - (s - 1) is the index where the digit run
            // before this dot starts.
            int s = strings.get(j).length();
            //重新设置小数点前后的字体大小
            spannable = setSizeSpans(spannable, start, end - (s - 1), l);
            //起点重新设置
            start = l;
        }
        return spannable;
    }

    /**
     * 将dp转化成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to nearest: 10.5dp at density 1.5
        // gives 15.75 + 0.5 = 16.25, so 16.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 新建DecimalFormat 用来控制小数点的规则
     * 需要更改小数点的规则，使用getDecimalFormat(pattern)方法
     * pattern为控制规则
     *
     * @param pattern
     * @return
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        // FLOOR rounds toward negative infinity, so with pattern "0.00" the value 1.239 becomes
        // "1.23" and -1.231 becomes "-1.24".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.applyPattern(pattern);
        return decimalFormat;
    }

    /**
     * 根据传入的activity判断当前activity是否在列表内
     *
     * @param context
     * @param lists
     * @return
     */
    public static boolean isCurrentActivityIn(Context context, List<String> lists) {
        // The cast throws ClassCastException for any context that is not an Activity, such as the
        // application context; the list must hold simple class names without the package.
        Activity activity = (Activity) context;
        String name = activity.getClass().getSimpleName();
        if (!TextUtils.isEmpty(name) && lists.contains(name)) {
            return true;
        }
        return false;
    }

    /**
     * 将dp单位转化为px
     *
     * @param context 上下文
     * @param sp      dp单位的值
     * @return px值
     */
    public static int spToPx(Context context, int sp) {
        // With the dip unit, applyDimension multiplies by density only and ignores the font scale;
        // the int cast truncates, so 3 at density 1.75 gives 5.25, then 5.
        return (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 设置字体的大小
     *
     * @param spannable
     * @param start
     * @param firstend
     * @param sencondend
     * @return
     */
    public static SpannableString setSizeSpans(SpannableString spannable, int start, int firstend, int sencondend) {
        // Both spans are set on the passed object, which is returned; the true flag makes 12 and
        // 21 dp units, and INCLUSIVE_INCLUSIVE lets text inserted at either edge take the span's
        // size.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), start, firstend, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(21, true), firstend, sencondend, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * 格式化时间戳变成相对时间格式
     *
     * @param time 需要转换的时间戳的值（秒）
     * @return 一分钟内、一小时内、今天、昨天分别显示为相对时间，今年内的其他时间显示为MM-dd，
     * 今年以前的时间显示为yyyy-MM-dd，time为null或解析失败时返回空字符串
     */
    public static String formatRelativeTime(String time) {
        if (time != null) {
            try {
                // The long cast before multiplying by 1000 keeps the millisecond value from
                // overflowing int; a value too large for int throws NumberFormatException, caught
                // below, giving an empty string.
                int times = Integer.parseInt(time);
                Date parseDate = new Date((long) times * 1000);
                Date curtDate = new java.util.Date();
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting the current time as "yyyy" or "yyyy-MM-dd" and parsing it back gives
                // midnight on January 1 of this year and midnight today in the default time zone;
                // yesterday is 24 hours before today's midnight.
                Date thisYear = new Date(sdfYear.parse(sdfYear.format(curtDate)).getTime());
                Date today = new Date(sdfDay.parse(sdfDay.format(curtDate)).getTime());
                Date yesterday = new Date(today.getTime() - (long) 24 * 60 * 60 * 1000);
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MM-dd");
                long diff = curtDate.getTime() - parseDate.getTime();
                // Branch order matters: anything before this year returns a full date first, so
                // Dec 31 23:59 seen at Jan 1 00:01 shows a date, not minutes; a future timestamp
                // gives a negative diff and falls into the under-a-minute branch.
                if (parseDate.before(thisYear)) {
                    return new SimpleDateFormat("yyyy-MM-dd").format(parseDate);
                } else if (diff < 60 * 1000) {
                    return AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_73);
                } else if (diff < 60 * 60 * 1000) {
                    // diff / 60000 is long division, so the count is already truncated: 150,000 ms
                    // gives 2.
                    return (int) Math.ceil(diff / (60 * 1000))
                            + AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_74);
                } else if (diff < 24 * 60 * 60 * 1000 && parseDate.after(today)) {
                    return (int) Math.ceil(diff / (60 * 60 * 1000))
                            + AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_75);
                } else if (parseDate.after(yesterday) && parseDate.before(today)) {
                    return AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_76)
                            + new SimpleDateFormat("HH:mm").format(parseDate);
                } else {
                    return sdfMonth.format(parseDate);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 获取屏幕宽度(px)
     *
     * @param manager
     * @return
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(WindowManager manager) {
        return manager.getDefaultDisplay().getWidth();
    }

    /**
     * Seconds since the epoch, the same unit the format helpers here parse, so its output can be
     * passed back to them.
     */
    public static final String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * 格式化为几天前
     */
    public static String formatTimeAgo(String time) {
        Date parseDate = new Date((long) Integer.parseInt(time) * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long diff = new java.util.Date().getTime() - parseDate.getTime();
        // Thresholds are checked from largest down, and counts are truncated by long division: 90
        // minutes gives 1 followed by the hour string. The 31L keeps 31 days in ms (about 2.68e9)
        // from overflowing int, while the smaller products fit; a non-numeric time throws
        // NumberFormatException.
        if (diff > 31L * 24 * 60 * 60 * 1000) {
            return sdf.format(parseDate);
        } else if (diff > 24 * 60 * 60 * 1000) {
            return diff / (24 * 60 * 60 * 1000) + AppContext.getContext().getString(StringRes.days_ago);
        } else if (diff > 60 * 60 * 1000) {
            return diff / (60 * 60 * 1000) + AppContext.getContext().getString(StringRes.hour_ago);
        } else if (diff > 60 * 1000) {
            return diff / (60 * 1000) + AppContext.getContext().getString(StringRes.minutes_ago);
        } else {
            return AppContext.getContext().getString(StringRes.just_a_moment_ago);
        }
    }

    public static String formatDay(String time) {
        String result;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            result = df.format(new Date((long) Integer.parseInt(time) * 1000));
            return result;
        } catch (Exception e) {
            // Any input that fails to parse is returned unchanged instead of a date.
            return time;
        }
    }

    public static String formatDateTime(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // No catch here: a non-numeric or too-large value throws NumberFormatException to the
        // caller, as in the next three formatters.
        return df.format(new Date((long) Integer.parseInt(time) * 1000));
    }

    public static String formatDateTimeShort(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm");
        return df.format(new Date((long) Integer.parseInt(time) * 1000));
    }

    public static String formatFullDateTime(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date((long) Integer.parseInt(time) * 1000));
    }

    public static String formatMonthDay(String time) {
        String result;
        try {
            SimpleDateFormat df = new SimpleDateFormat("MM.dd");
            result = df.format(new Date((long) Integer.parseInt(time) * 1000));
        } catch (Exception e) {
            return time;
        }
        return result;
    }

    public static String formatYearMonth(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
        return df.format(new Date((long) Integer.parseInt(time) * 1000));
    }

    /**
     * 判断APP是否处于前台
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = context.getApplicationContext().getPackageName();
        // Only the process whose name equals the package name is checked, so a process named with
        // a suffix such as ":remote" is skipped; the result is true only at IMPORTANCE_FOREGROUND.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(currentPackageName)) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density with the same +0.5 rounding as dpToPx: 44px at density 3 gives 14.67
        // + 0.5, so 15.
        return (int) (pxValue / scale + 0.5f);
    }
}
