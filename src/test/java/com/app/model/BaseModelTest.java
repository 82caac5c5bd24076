/*
 * Tests BaseModel's number and date helpers, and three models built on them, under fixed defaults.
 * Before each test the zone is set to UTC and the locale to France, and both are restored
 * afterwards. Amounts come out with two decimals and a dot whatever the input type, and blank or
 * unparsable text gives 0.00. Dates are formatted from epoch seconds, and each model uses its own
 * pattern.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.model.BaseModel;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The helpers every model's texts rest on: two-decimal amounts and dates from epoch seconds
 * (in the device time zone), and the dated texts of the history, post and notification rows.
 */
public class BaseModelTest {

    private TimeZone zone;
    private Locale locale;
    private final BaseModel model = new BaseModel();

    @Before
    public void utcAndAFrenchDevice() {
        // The JVM-wide defaults are saved first so that restore can put them back and later tests
        // are not affected.
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.FRANCE); // a decimal comma must not leak into amounts
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void decimalFormat() {
        assertEquals("12.00", model.getValidDecimalFormat(12));
        // Amounts are rounded to two places, so 1234.567 gives 1234.57, and whole or float inputs
        // are padded to two decimals.
        assertEquals("1234.57", model.getValidDecimalFormat(1234.567));
        assertEquals("12.50", model.getValidDecimalFormat(12.5f));
        // Text is trimmed before parsing, so " 7.1 " gives 7.10, while abc and null give 0.00
        // instead of throwing.
        assertEquals("7.10", model.getValidDecimalFormat(" 7.1 "));
        assertEquals("0.00", model.getValidDecimalFormat("abc"));
        assertEquals("0.00", model.getValidDecimalFormat((String) null));
        // Text made only of whitespace counts as invalid, and one visible character is enough to
        // make it valid.
        assertFalse(model.isValidString("  "));
        assertTrue(model.isValidString(" x"));
    }

    @Test
    public void dateTexts() {
        long created = 1_800_000_000L; // Fri 15 Jan 2027 08:00 UTC
        assertEquals("15 Jan 2027", model.getFormatedDateString("dd MMM yyyy", created));

        TransactionHistoryModel transaction = new TransactionHistoryModel();
        transaction.created = created;
        assertEquals("15 Jan 2027", transaction.getCreatedDateText());
        assertEquals("08:00 AM", transaction.getCreatedText());

        NotificationModel notification = new NotificationModel();
        // Thirteen hours after 08:00, the notification line gives the date plus a twelve-hour
        // time, 09:00 PM.
        notification.created = created + 13 * 3600;
        assertEquals("15 Jan 2027, 09:00 PM", notification.getCreatedText());

        CustomerPostModel post = new CustomerPostModel();
        post.created = created;
        // Post dates use numeric day, month and year joined by dashes, unlike the transaction's
        // abbreviated month.
        assertEquals("15-01-2027", post.getCreatedDateText());
    }
}
