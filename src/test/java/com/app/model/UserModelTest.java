/*
 * Checks UserModel's name and mobile lines, and CustomerProfileModel's masked mobile for another
 * user.
 */
package com.app.model;

import static org.junit.Assert.assertEquals;

import com.app.model.webresponsemodel.CustomerProfileModel;

import org.junit.Test;

/**
 * The profile's name and phone lines: the user's own number in full (empty hides the row), another
 * user's number masked.
 */
public class UserModelTest {

    @Test
    public void ownNameAndNumber() {
        UserModel user = new UserModel();
        user.firstname = "Rahul";
        assertEquals("Rahul", user.getFullName());
        // With no phone the mobile text is empty, and with no last name only the first name is
        // shown.
        assertEquals("", user.getFullMobile());
        user.lastname = "Sharma";
        user.phone = "9876543210";
        assertEquals("Rahul Sharma", user.getFullName());
        assertEquals("9876543210", user.getFullMobile());
        user.country_mobile_code = "+91";
        // The country code is put in front, followed by a space, only when it is set.
        assertEquals("+91 9876543210", user.getFullMobile());
    }

    @Test
    public void anotherUsersNumberIsMasked() {
        CustomerProfileModel profile = new CustomerProfileModel();
        assertEquals("", profile.getFullMobileMockup());
        profile.phone = "9876543210";
        profile.country_mobile_code = "+91";
        // Masking keeps the first two and the last two digits and turns the six between them into
        // X, and an unset phone gives empty text.
        assertEquals("+91 98XXXXXX10", profile.getFullMobileMockup());
    }
}
