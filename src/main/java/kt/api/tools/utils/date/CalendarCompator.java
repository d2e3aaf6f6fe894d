/*
 * Orders CalendarAccessImpl objects by the Calendar each returns for the tag in field. When
 * sortOrder is 1 the newest comes first; any other value puts the oldest first.
 */
package kt.api.tools.utils.date;

import java.util.Calendar;
import java.util.Comparator;

public class CalendarCompator implements Comparator {
    // 比较的级别，传给 getCalendar
    protected int field;
    // 1 为降序，其他值为升序
    protected int sortOrder = 1;

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareDates((CalendarAccessImpl) obj1, (CalendarAccessImpl) obj2);
    }

    public int compareDates(CalendarAccessImpl obj1, CalendarAccessImpl obj2) {
        // Both dates start at millisecond 0 of the epoch, so a null object compares as the
        // earliest time and sorts last in descending order.
        Calendar date1 = Calendar.getInstance();
        date1.setTimeInMillis(0);
        Calendar date2 = Calendar.getInstance();
        date2.setTimeInMillis(0);

        if (obj1 != null) {
            date1.setTime((obj1).getCalendar(field).getTime());
        }

        if (obj2 != null) {
            date2.setTime((obj2).getCalendar(field).getTime());
        }

        if (sortOrder == 1) {
            return date2.compareTo(date1);
        } else {
            return date1.compareTo(date2);
        }
    }
}
