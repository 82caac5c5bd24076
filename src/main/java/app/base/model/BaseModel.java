package app.base.model;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of every model: Serializable (models travel in Bundles) and the null-safe text helpers the
 * models call unqualified.
 */
public class BaseModel implements Serializable {

    /**
     * Never null: a null value reads as "".
     */
    public String getValidString(String value) {
        return value == null ? "" : value;
    }

    /**
     * True for a non-null value with at least one non-blank character.
     */
    public boolean isValidString(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * Two decimals, e.g. 12 gives "12.00" and 12.5 gives "12.50".
     */
    public String getValidDecimalFormat(double value) {
        return new DecimalFormat("0.00", new java.text.DecimalFormatSymbols(Locale.ENGLISH)).format(value);
    }

    public String getValidDecimalFormat(float value) {
        return getValidDecimalFormat((double) value);
    }

    /**
     * A text that is not a number formats as 0.
     */
    public String getValidDecimalFormat(String value) {
        double d = 0;
        if (isValidString(value)) {
            try {
                d = Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                d = 0;
            }
        }
        return getValidDecimalFormat(d);
    }

    /**
     * Formats a time given in seconds since the epoch with the pattern, in the device time zone.
     */
    public String getFormatedDateString(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(seconds * 1000L));
    }
}
