/*
 * Formats epoch-second times with a caller's pattern.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch times given in seconds.
 */
public class DateFormatUtil {

    public String getFormatedDateString(String pattern, long epochSeconds) {
        // Date takes milliseconds, so 90 seconds becomes 90000 ms.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(epochSeconds * 1000L));
    }
}
