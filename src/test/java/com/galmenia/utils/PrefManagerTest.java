/*
 * Checks that PrefManager returns saved strings, ints and booleans, gives the default for an unset
 * key, round-trips a category list through a second getInstance, and that clearLoginPreferences
 * removes the token and login flag while keeping the language and the categories.
 */
package com.galmenia.utils;

import android.app.Application;

import com.galmenia.webservices.bean.Category;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// a plain Application: these classes need none of AppController's set-up
@Config(application = Application.class)
public class PrefManagerTest {

    @Test
    public void valuesAndCategoriesRoundTripAndLogoutForgetsTheUser() {
        PrefManager prefManager = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefManager.savePreference("authToken", "Bearer abc");
        prefManager.savePreference("level", 3);
        prefManager.savePreference("isLoggedIn", true);
        prefManager.savePreference("languageCode", "ar");

        assertEquals("Bearer abc", prefManager.getPreference("authToken", ""));
        assertEquals(3, (int) prefManager.getPreference("level", 0));
        assertTrue(prefManager.getPreference("isLoggedIn", false));
        // The key was never saved, so the default of 5 comes back.
        assertEquals(5, (int) prefManager.getPreference("countdownDuartion", 5));

        // Parsed with Gson from JSON; the second category has no avatar.
        List<Category> categories = Arrays.asList(new Gson().fromJson(
                "[{\"_id\":\"c1\",\"name\":\"Music\",\"avatar\":\"/uploads/c1.png\"},{\"_id\":\"c2\",\"name\":\"Comedy\"}]",
                Category[].class));
        prefManager.saveCategories(categories);
        // Read back through a new getInstance call, so the list must come from what was stored.
        List<Category> saved = PrefManager.getInstance(RuntimeEnvironment.getApplication()).getCategoryList();
        assertEquals(2, saved.size());
        assertEquals("c1", saved.get(0).get_id());
        assertEquals("/uploads/c1.png", saved.get(0).getAvatar());
        assertEquals("Comedy", saved.get(1).getName());

        prefManager.clearLoginPreferences();
        assertEquals("", prefManager.getPreference("authToken", ""));
        assertFalse(prefManager.getPreference("isLoggedIn", false));
        // The language survives logout: "ar", not the "en" default.
        assertEquals("ar", prefManager.getPreference("languageCode", "en"));
        assertEquals(2, prefManager.getCategoryList().size());
    }
}
