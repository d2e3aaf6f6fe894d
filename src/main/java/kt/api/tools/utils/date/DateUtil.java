/*
 * Offers a same-calendar-day check and an enum of date patterns. isSameDay compares the year,
 * month and day fields in the default time zone. Each enum constant stores a pattern and a locale,
 * and createFormat turns them into a DateFormat.
 */
package kt.api.tools.utils.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static boolean isSameDay(long timeSource, long timetarget) {
        // Both Calendars use the default time zone. Timestamps at 23:59 and 00:01 on consecutive
        // local days therefore give false, even though they are two minutes apart.
        Calendar ca = Calendar.getInstance();
        Calendar carget = Calendar.getInstance();
        ca.setTimeInMillis(timeSource);
        carget.setTimeInMillis(timetarget);
        return ((ca.get(Calendar.YEAR) == carget.get(Calendar.YEAR))
                && ca.get(Calendar.MONTH) == carget.get(Calendar.MONTH))
                && ca.get(Calendar.DAY_OF_MONTH) == carget.get(Calendar.DAY_OF_MONTH);
    }

    public enum DataUtilFormatEnum {
        shortDateFormat1("yyyyMMdd"), // 20110801
        ShortDateFormat("yyyy-MM-dd"), // 2011-01-01
        ShortDateSameYearFormat("MM-dd HH:mm"), // 当年不需要显示年份
        STDDateFormat("yyyy-MM-dd HH:mm:ss"), // 2011-08-01
        // 10:15:28
        STDDayFormat("yyyy-MM-dd"),
        STDDayChineseFormat("yyyy年 MM月 dd日"),
        STDMonthChineseFormat("yyyy年MM月"),

        DailyFormatter("MM月dd日"),
        /**
         * Fixed to Locale.US, so day and month names stay in English whatever the device locale
         * is.
         */
        GTMDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US),
        DateTimeFormat("h:mm"),
        Time24Format("HH:mm"),
        DHMDateTimeFormat("yyyy-MM-dd HH:mm"),
        DHMDateTimePinFormat("yyyy年MM月dd日 HH:mm"),
        DateWeek("E"),
        TimeWithDateWeek("yyyy年MM月dd日 E"),
        TimeWithMonth("yyyy-MM"),
        ClockDateWithDayFormat("EEEE"),
        yyyy_MM_dd("yyyy.MM.dd"),
        yyyyMMdd("yyyy/MM/dd"),
        MMdd("MM/dd"),
        MM_dd("MM.dd"),
        /**
         * Overrides createFormat and ignores its pattern, returning the medium-length date format
         * of the default locale.
         */
        ClockDateWithYearFormat("") {
            @Override
            public DateFormat createFormat() {
                return SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
            }
        },
        CHECKIN_DATE("yyyy年MM月dd日 HH:mm:ss"),
        ClockDateFormat("MMM dd"), // Nov 01

        GradeTimeFormat("yyyy.MM"),
        STDTimeFormat("HH:mm:ss");

        private String pattern = "";
        /**
         * Taken from Locale.getDefault when the enum is initialised, so later changes to the
         * default locale are not picked up.
         */
        private Locale locale = Locale.getDefault();

        DataUtilFormatEnum(String pattern) {
            this.pattern = pattern;
        }

        DataUtilFormatEnum(String pattern, Locale locale) {
            this.pattern = pattern;
            this.locale = locale;
        }

        /**
         * Each call returns a new instance, so callers never share one SimpleDateFormat, which is
         * not thread-safe.
         */
        public DateFormat createFormat() {
            return new SimpleDateFormat(pattern, locale);
        }
    }

}
