// Stand-in for the Basic4Android calendar library (edsmith.calendar.Calendar): the device's calendars and new events
// through CalendarContract and the ContentResolver.
package edsmith.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.TimeZone;

public class Calendar {
    private ContentResolver cr;

    public void Initialize(BA ba) { cr = ba.context.getContentResolver(); }

    /** Calendar id (Long) to display name for every calendar, in the provider's order (the flag is not used). */
    public Map GetListOfAllCalendars(boolean flag) {
        Map m = new Map();
        m.Initialize();
        try (Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[] {CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) m.Put(c.getLong(0), c.getString(1));
        }
        return m;
    }

    /** Inserts the event; timezone null or "null" means the device's zone (UTC for all-day events). Returns its id. */
    public long CreateEvent(int calendarId, String title, String description, String location, long start, long end,
            String timezone, boolean allDay) {
        ContentValues v = new ContentValues();
        v.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        v.put(CalendarContract.Events.TITLE, title);
        v.put(CalendarContract.Events.DESCRIPTION, description);
        v.put(CalendarContract.Events.EVENT_LOCATION, location);
        v.put(CalendarContract.Events.DTSTART, start);
        v.put(CalendarContract.Events.DTEND, end);
        v.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        v.put(CalendarContract.Events.EVENT_TIMEZONE, timezone == null || timezone.equals("null")
                ? (allDay ? "UTC" : TimeZone.getDefault().getID()) : timezone);
        Uri u = cr.insert(CalendarContract.Events.CONTENT_URI, v);
        if (u == null) throw new RuntimeException("The calendar provider refused the event");
        return Long.parseLong(u.getLastPathSegment());
    }
}
