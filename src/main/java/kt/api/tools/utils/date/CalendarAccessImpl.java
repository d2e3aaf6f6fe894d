/*
 * Lets an object supply a Calendar chosen by an integer tag; CalendarCompator uses that Calendar
 * as its sort key.
 */
package kt.api.tools.utils.date;

import java.util.Calendar;

public interface CalendarAccessImpl {
    public Calendar getCalendar(int dateTag);
}
