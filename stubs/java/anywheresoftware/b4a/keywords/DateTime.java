// Stand-in for the Basic4Android keywords class DateTime: ticks (ms since 1970), and formatting/parsing
// with the process-wide date and time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * B4A's DateTime also has date arithmetic and field getters, absent here.
 */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = pattern;
    }

    public static void setTimeFormat(String pattern) {
        timeFormat = pattern;
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat).format(new java.util.Date(ticks));
    }

    public static long DateParse(String date) {
        return parse(dateFormat, date);
    }

    public static long DateTimeParse(String date, String time) {
        return parse(dateFormat + " " + timeFormat, date + " " + time);
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
