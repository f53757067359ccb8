package com.quaretix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quaretix.api.data.Favorite;
import com.quaretix.notification.Foreground;
import com.quaretix.provider.PatternProvider;
import com.quaretix.provider.PhoneNumberProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rules of the shared helpers that names, amounts, dates, JSON, permissions and phone input rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void namesSplitAndShorten() {
        assertArrayEquals(new String[]{"Mary Ann", "Lee Park"}, StringUtils.splitFullName("Mary  Ann Lee Park"));
        assertArrayEquals(new String[]{"John", "Smith"}, StringUtils.splitFullName("John Smith"));
        assertArrayEquals(new String[]{"", ""}, StringUtils.splitFullName("   "));
        assertEquals("JS", StringUtils.getMonogram("John Smith"));
        assertEquals("ac", StringUtils.getInitials("ab  cd"));
        assertEquals("back pain", StringUtils.stripTrailingNumber("x, back pain 3"));
        assertEquals("pain 3a", StringUtils.stripTrailingNumber("pain 3a"));
    }

    @Test
    public void amountsFormatCompactAndWithCommas() {
        assertEquals("2 MM", StringUtils.formatCompactAmount(1_600_000));
        assertEquals("1.23 K", StringUtils.formatCompactAmount(1_234));
        assertEquals("999.50", StringUtils.formatCompactAmount(999.5));
        assertEquals("1,234,567.89", StringUtils.formatWithCommas(1234567.891));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    @Test
    public void drawDaysAcrossYearEnd() {
        assertEquals("st", DateTimeUtils.daySuffix(21));
        assertEquals("th", DateTimeUtils.daySuffix(12));
        assertEquals("rd", DateTimeUtils.daySuffix(23));
        Calendar dec31 = day(2026, Calendar.DECEMBER, 31);
        assertTrue(DateTimeUtils.isTomorrow(1, 2027, dec31));
        assertFalse(DateTimeUtils.isTomorrow(1, 2027, day(2026, Calendar.DECEMBER, 30)));
        Calendar dec28 = day(2026, Calendar.DECEMBER, 28);
        assertTrue(DateTimeUtils.isWithinNextWeek(3, 2027, dec28));
        assertFalse(DateTimeUtils.isWithinNextWeek(4, 2027, dec28));
        assertTrue(DateTimeUtils.isPastDate(day(2020, Calendar.JANUARY, 1), day(2021, Calendar.JANUARY, 1)));
        assertFalse(DateTimeUtils.isPastDate(day(2020, Calendar.JANUARY, 20), day(2021, Calendar.JANUARY, 15)));
        assertEquals("Thu December 31", DateTimeUtils.formatWeekdayMonthDay(dec31.getTime(), java.util.Locale.US));
        assertNull(DateTimeUtils.parseDate("31/12", "yyyy-MM-dd"));
    }

    @Test
    public void jsonHelpersSwallowBadInput() {
        assertNull(GsonUtils.fromJson("{not json", Favorite.class));
        assertNull(GsonUtils.fromJson("", Favorite.class));
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", "g1");
        map.put("regularNumbers", "1,2,3");
        Favorite favorite = GsonUtils.convertMap(map, Favorite.class);
        assertEquals("g1", favorite.gameId);
    }

    @Test
    public void permissionsNeedEveryOneGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(PermissionUtils.hasLocationPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(PermissionUtils.hasLocationPermission(app));

        assertFalse(PermissionUtils.isAllGranted(new int[0]));
        assertFalse(PermissionUtils.isAllGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertFalse(PermissionUtils.allGranted(Collections.emptyMap()));
        assertFalse(PermissionUtils.allGranted(Collections.singletonMap("camera", false)));
        assertTrue(PermissionUtils.allGranted(Collections.singletonMap("camera", true)));
    }

    @Test
    public void inputPatternsAndPhoneNumbers() {
        assertTrue(PatternProvider.getAlphaNumDotPattern().matcher("St. 12").matches());
        assertFalse(PatternProvider.getAlphaNumDotPattern().matcher("a,b").matches());
        assertFalse(PatternProvider.getAlphaSymbolPattern().matcher("abc1").matches());

        Map<String, Object> valid = PhoneNumberProvider.INSTANCE.buildPhoneResult("6502530000");
        assertEquals("+1 650-253-0000", valid.get("PHONE_NUMBER"));
        assertEquals(true, valid.get("IS_VALID"));
        assertEquals(false, PhoneNumberProvider.INSTANCE.buildPhoneResult("12345").get("IS_VALID"));
        assertEquals("3105550100", PhoneNumberProvider.INSTANCE.normalizePhone("3105550100"));
        assertFalse(PhoneNumberProvider.INSTANCE.isPhoneChanged("650-253 0000", "6502530000"));
    }

    @Test
    public void phoneWithThreeOneZeroOutsideAreaCodeIsValid() {
        assertEquals(true, PhoneNumberProvider.INSTANCE.buildPhoneResult("6503101234").get("IS_VALID"));
    }

    @Test
    public void monogramOfNameWithLeadingSpace() {
        assertEquals("JS", StringUtils.getMonogram(" John Smith"));
        assertEquals("J", StringUtils.getMonogram(" John"));
    }

    @Test
    public void amountWithCommasKeepsTheDefaultLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertEquals("1,234,567.89", StringUtils.formatWithCommas(1234567.891));
            assertEquals(java.util.Locale.GERMANY, java.util.Locale.getDefault());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void laterYearIsNotPastDate() {
        assertFalse(DateTimeUtils.isPastDate(day(2022, Calendar.JANUARY, 1), day(2021, Calendar.MARCH, 1)));
    }

    @Test
    public void quickPickGivesDistinctSortedNumbersInRange() {
        for (int i = 0; i < 50; i++) {
            java.util.ArrayList<Integer> picked = MidoUtils.pickRandomUniqueNumbers(5, 1, 6, true);
            assertEquals(5, new java.util.TreeSet<>(picked).size());
            assertEquals(new java.util.ArrayList<>(new java.util.TreeSet<>(picked)), picked);
            assertTrue(picked.get(0) >= 1 && picked.get(4) <= 6);
            int special = MidoUtils.randomInt(1, 2);
            assertTrue(special == 1 || special == 2);
        }
    }

    @Test
    public void walletAmountsDatesAndContactInput() {
        assertEquals("$1,234.50", MidoUtils.formatCurrency(1234.5));
        assertEquals("$0.00", MidoUtils.formatCurrencyOrZero(-5));
        assertEquals("1,234.50", MidoUtils.formatAmountWithoutCurrency(1234.5));
        assertEquals("2026-12-31", MidoUtils.convertUsDateToIso("12/31/2026"));
        assertEquals("", MidoUtils.convertUsDateToIso("2026-12-31"));
        assertTrue(MidoUtils.isValidDate("02/29/2024"));
        assertFalse(MidoUtils.isValidDate("02/30/2024"));
        assertTrue(MidoUtils.isValidEmail("ann@example.org"));
        assertFalse(MidoUtils.isValidEmail("ann@"));
        assertEquals("Powerball", MidoUtils.stripRegionSuffix("Powerball FL"));
    }

    @Test
    public void deepLinksAndServerColours() {
        assertTrue(DeepLinkUtils.isWebOrderLink(android.net.Uri.parse("quaretix://WEBORDER?id=7")));
        assertFalse(DeepLinkUtils.isWebOrderLink(android.net.Uri.parse("https://webOrder/7")));
        assertTrue(DeepLinkUtils.isAdjustLink(android.net.Uri.parse("midoadjust://open")));
        assertFalse(DeepLinkUtils.isOneLinkHost(android.net.Uri.parse("https://x.app.onelink.example/a")));

        assertEquals("#804C8CF4", ColorUtils.withAlpha("#4C8CF4", 0.5f));
        assertEquals("#054C8CF4", ColorUtils.withAlpha("#4C8CF4", 0.02f));
        assertEquals(0xFF112233, ColorUtils.parseColorWithFallback("not a colour", "#112233"));
        assertEquals("#FF081018", ColorUtils.darken("#102030", 0.5f));
    }

    @Test
    public void switchingActivitiesKeepsTheAppInFront() {
        Application app = RuntimeEnvironment.getApplication();
        Foreground foreground = new Foreground();
        app.registerActivityLifecycleCallbacks(foreground);
        List<String> events = new ArrayList<>();
        Foreground.Listener listener = new Foreground.Listener() {
            public void onBecameBackground() { events.add("background"); }
            public void onBecameForeground() { events.add("foreground"); }
        };
        foreground.subscribe(listener);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause(); // the next screen opens: the first pauses, the next starts, then the first stops
        ActivityController<Activity> next = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Collections.singletonList("foreground"), events);
        next.pause().stop(); // the user leaves the app
        assertEquals(Arrays.asList("foreground", "background"), events);
        app.unregisterActivityLifecycleCallbacks(foreground);
    }
}
