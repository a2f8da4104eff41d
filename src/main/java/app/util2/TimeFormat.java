/*
 * Formats epoch millisecond or second values into date strings and parses date strings back to
 * milliseconds. Each call builds a new SimpleDateFormat with the device's default locale and time
 * zone.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {
    public static String formatMonthDayTime(long millisecond) {
        String mDateTime;
        SimpleDateFormat formatter;
        Date date = new Date(millisecond);
        formatter = new SimpleDateFormat("MM-dd HH:mm");
        mDateTime = formatter.format(date);
        return mDateTime;
    }


    public static String formatTimestampSeconds(String time) {

        if (null != time && "".equals(time) && time.length() < 5) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd日 hh:mm");
        // The text is taken as epoch seconds. Null or non-numeric input makes Long.valueOf throw
        // NumberFormatException.
        Long millsecond = Long.valueOf(time);
        Date currentTime = new Date(millsecond * 1000);

        return format.format(currentTime);
    }


    public static long parseDateToMillis(String dateStr, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            // If parsing fails, date keeps its initial value, so the method returns the current
            // time rather than failing.
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatDate(long millisecond) {
        String mDateTime;
        SimpleDateFormat formatter;
        Date date = new Date(millisecond);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        mDateTime = formatter.format(date);
        return mDateTime;
    }


    public static String formatDateTime(long millisecond) {
        String mDateTime;
        SimpleDateFormat formatter;
        Date date = new Date(millisecond);
        // HH is the 24-hour clock, unlike the hh used by formatTimestampSeconds().
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mDateTime = formatter.format(date);
        return mDateTime;
    }


}
