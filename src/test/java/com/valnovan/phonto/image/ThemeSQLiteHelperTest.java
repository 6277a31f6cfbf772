package com.valnovan.phonto.image;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeSQLiteHelperTest {

    @Test
    public void savedThemeRoundTripsAndDeletesByPosition() {
        ThemeSQLiteHelper helper = new ThemeSQLiteHelper(ApplicationProvider.getApplicationContext());
        helper.open();
        helper.insertSavedPlainImageTheme(new ThemeManager(1));
        helper.insertTempPlainImageTheme(new ThemeManager(2));

        assertEquals(1, helper.findAllPlainImageThemeManagers(ThemeSQLiteHelper.THEME_STATE_SAVED).size());
        assertEquals(1, helper.deleteThemeAtPosition(0, ThemeSQLiteHelper.THEME_TYPE_PLAIN_IMAGE, ThemeSQLiteHelper.THEME_STATE_SAVED));
        assertEquals(0, helper.countPlainImageThemeManagers(ThemeSQLiteHelper.THEME_STATE_SAVED));
        assertEquals(1, helper.countPlainImageThemeManagers(ThemeSQLiteHelper.THEME_STATE_TEMP));
        helper.close();
    }
}
