/*
 * Exercises PersistenceUtil's static preference helpers and its instance methods against the app's
 * shared preference file. Tests write some keys directly to reach states the helpers don't expose.
 * They check which values survive flush and flushOnlyUnreadCount, and how the default venue
 * location is chosen. They also cover the check time windows, the SSID union, per-user feed state,
 * and migration from the older file. Crashlytics output is checked through the Log lines it
 * writes.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static prilatia.net.optixapp.utilities.PersistenceUtil.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;
import prilatia.net.optixapp.venue.venueLocation.data.WifiPresence;

@RunWith(RobolectricTestRunner.class)
public class PersistenceUtilTest {

	private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
	/**
	 * The file APIAuthService reads auth_userId from, so raw writes here change the user id the
	 * helpers see.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.colorco", Context.MODE_PRIVATE);

	private static VenueLocation location(int id, String... ssids) {
		VenueLocation location = new VenueLocation();
		location.locationId = id;
		// No SSIDs gives a null wifiPresence, the same as a location with no Wi-Fi set up.
		location.wifiPresence = ssids.length == 0 ? null : new WifiPresence(Arrays.asList(ssids));
		return location;
	}

	/**
	 * Copies into an ArrayList, since the helpers take ArrayList rather than a fixed-size
	 * Arrays.asList view.
	 */
	private static ArrayList<VenueLocation> locations(VenueLocation... locations) {
		return new ArrayList<>(Arrays.asList(locations));
	}

	/**
	 * FirebaseCrashlytics.setCustomKey logs "key = value" under this tag, so this finds a custom
	 * key by its exact text.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.msg.equals(message));
	}

	@Test
	public void logoutRemovesSessionKeysAndKeepsTheRest() {
		PersistenceUtil util = app.getComponent().persistenceUtil();
		prefs.edit().putInt("auth_userId", 45).putString("venue_region_uuid", "r").apply();
		util.setUnreadChatMessageCount(5);
		finishOnboardingWelcome(app);
		setOnBoardingDone(app, true);
		setActiveOnBoardingDone(app, false);
		setContactPermissionAgreed(app, true);
		setBlockedUsers(app, Collections.singleton("u1"));
		setBlockedTeams(app, Collections.singleton("t1"));
		setSwitchingVenueId(app, 4, "org");
		updatedMemberStatus(app);
		setAppCheckMessageDoNotRepeatUntil(app, 42, 100);
		setAppCheckMessageDoNotRepeatUntil(app, 7, 200);

		finishOnboarding(app);
		assertNull(getAcceptedTermsAndConditionsVersion(app));
		setAcceptedTermsAndConditionsVersion(app, "3");
		setFireBaseToken(app, "token");
		// Neither null nor an empty string replaces the stored token: it still reads "token"
		// afterwards.
		setFireBaseToken(app, null);
		setFireBaseToken(app, "");
		selectVenueLocationId(app, 9);
		setWifiSSIDList(app, locations(location(9, "office")));
		setAccessRequestedInfo(app, 1, 2);
		// A later request replaces the earlier one. Afterwards only venue 3, location 4 reads as
		// requested, and 1, 2 does not.
		setAccessRequestedInfo(app, 3, 4);

		setUnverifiedPaymentMethod(app, true);
		setCheckInAfterLandingHome(app, true);
		clearVenueRegionUUID(app);
		assertTrue(getUnverifiedPaymentMethod(app) && getCheckInAfterLandingHome(app) && getReduceAnimationSetting());
		assertFalse(prefs.contains("venue_region_uuid"));
		assertTrue(isOnboardingWelcomeFinished(app) && isOnBoardingDone(app) && !isActiveOnBoardingDone(app));
		assertEquals(200, getAppCheckMessageDoNotRepeatUntil(app, 7));
		// An id with no stored entry reads as 0, so the message is not held back.
		assertEquals(0, getAppCheckMessageDoNotRepeatUntil(app, 8));
		assertEquals("token", getFireBaseToken(app));
		assertTrue(isAccessRequested(app, 3, 4));
		assertFalse(isAccessRequested(app, 1, 2));

		assertEquals(5, util.getUnreadMessageCount());
		// Zeroes only the unread count; blocked users and the other session values are still
		// there.
		util.flushOnlyUnreadCount();
		assertEquals(0, util.getUnreadMessageCount());
		assertEquals(Collections.singleton("u1"), getBlockedUsers(app));

		// After flush, the user id reads -1, the onboarding and permission flags read false, and
		// active onboarding reads true. The blocked sets are empty, and every mobile_app_check_
		// key is gone. Crashlytics is told user_id = -1.
		util.flush();
		assertEquals(-1, APIAuthService.getUserId(app));
		assertFalse(isOnboardingWelcomeFinished(app) || isOnBoardingDone(app) || getContactPermissionAgreed(app));
		assertTrue(isActiveOnBoardingDone(app));
		assertTrue(getBlockedUsers(app).isEmpty() && getBlockedTeams(app).isEmpty());
		assertFalse(getUpdatedMemberStatus(app) || isInMiddleOfSwitchingVenue(app));
		assertTrue(prefs.getAll().keySet().stream().noneMatch(k -> k.startsWith("mobile_app_check_")));
		assertTrue(logged("user_id = -1"));

		// These values outlive flush: onboarding finished, the accepted terms, the token, the
		// selected location, the SSIDs and the access request.
		assertTrue(isOnboardingFinished(app));
		assertEquals("3", getAcceptedTermsAndConditionsVersion(app));
		assertEquals("token", getFireBaseToken(app));
		assertEquals(9, getSelectedVenueLocationId(app));
		assertEquals(Collections.singleton("office"), getWifiSSIDList(app));
		assertTrue(isAccessRequested(app, 3, 4));
	}

	@Test
	public void defaultLocationKeepsAListedSelectionElseTakesTheFirst() {
		assertEquals(-1, getSelectedVenueLocationId(app));
		// With nothing selected, an empty list has no first entry to take, so the call throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> setDefaultVenueLocationIdIfNotSelectedByUser(app, locations()));

		// Nothing selected, so the first location, 5, is taken and reported to Crashlytics as
		// locationId.
		setDefaultVenueLocationIdIfNotSelectedByUser(app, locations(location(5), location(6)));
		assertEquals(5, getSelectedVenueLocationId(app));
		assertTrue(logged("locationId = 5"));

		selectVenueLocationId(app, 7);
		setDefaultVenueLocationIdIfNotSelectedByUser(app, locations(location(3), location(7)));
		assertEquals(7, getSelectedVenueLocationId(app));
		// The selected 7 is not in the new list, so the first entry, 3, replaces it.
		setDefaultVenueLocationIdIfNotSelectedByUser(app, locations(location(3), location(5)));
		assertEquals(3, getSelectedVenueLocationId(app));
	}

	@Test
	public void checksFallDueAfterTheirWindows() {
		// With no stored check times, both checks are due.
		assertTrue(shouldCheckOnBoardingRequirement(app) && shouldCheckWrongLocationRequirement(app));
		setOnBoardingCancelTime(app);
		setWrongLocationSwitcherCheckTime(app);
		assertFalse(shouldCheckOnBoardingRequirement(app) || shouldCheckWrongLocationRequirement(app));
		resetOnBoardingCheckTime(app);
		assertTrue(shouldCheckOnBoardingRequirement(app));

		// Times are kept in seconds. Set 7 hours back, the onboarding check is due but the
		// wrong-location one is not. At 13 hours back it is due, so its window lies between those
		// two.
		long now = AppUtil.getCalendarInstance(app).getTimeInMillis() / 1000;
		prefs.edit().putLong("last_on_boarding_check_time", now - 7 * 3600)
				.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, now - 7 * 3600).apply();
		assertTrue(shouldCheckOnBoardingRequirement(app));
		assertFalse(shouldCheckWrongLocationRequirement(app));
		prefs.edit().putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, now - 13 * 3600).apply();
		assertTrue(shouldCheckWrongLocationRequirement(app));
	}

	@Test
	public void wifiListJoinsTheLocationsSsids() {
		// Duplicates collapse to one entry, and location 3, with no Wi-Fi, adds nothing: {a, b,
		// shared}.
		setWifiSSIDList(app, locations(location(1, "a", "shared"), location(2, "shared", "b"), location(3)));
		assertEquals(new HashSet<>(Arrays.asList("a", "b", "shared")), getWifiSSIDList(app));
		// A null list leaves the stored set unchanged at three entries, but an empty list clears
		// it.
		setWifiSSIDList(app, null);
		assertEquals(3, getWifiSSIDList(app).size());
		setWifiSSIDList(app, locations());
		assertTrue(getWifiSSIDList(app).isEmpty());
	}

	@Test
	public void venueSwitchCountsVenueZero() {
		assertFalse(isInMiddleOfSwitchingVenue(app));
		// A venue id of 0 still counts as switching; only flush ends it.
		setSwitchingVenueId(app, 0, "org-uuid");
		assertTrue(isInMiddleOfSwitchingVenue(app));
		app.getComponent().persistenceUtil().flush();
		assertFalse(isInMiddleOfSwitchingVenue(app));
	}

	@Test
	public void feedSeenStateIsKeptPerVenueLocationAndUser() {
		// Key written with only the venue location id, as in older data. With no newer entry, the
		// getter returns its 500.
		prefs.edit().putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_12", 500L).putInt("auth_userId", 45).apply();
		assertEquals(500L, (long) getLastSeenFeedDateForLocation(app, 12, 3));
		setLastSeenFeedDateForLocation(app, 900L, 12, 3);
		assertEquals(900L, (long) getLastSeenFeedDateForLocation(app, 12, 3));
		assertTrue(getHaveSeenLatestFeed(app, 12, 3));
		setHaveSeenLatestFeed(app, 12, 3, false);
		assertFalse(getHaveSeenLatestFeed(app, 12, 3));

		// Only the auth user id changes, yet the read returns 500 and the seen flag reads true
		// again. The 900 and the false written above belong to user 45.
		prefs.edit().putInt("auth_userId", 46).apply();
		assertEquals(500L, (long) getLastSeenFeedDateForLocation(app, 12, 3));
		assertTrue(getHaveSeenLatestFeed(app, 12, 3));
	}

	@Test
	public void oldPreferencesMoveIntoTheCurrentFile() {
		// The older file whose entries migratePrefs moves into the current one.
		SharedPreferences old = app.getSharedPreferences("PRILATIA_PREFS", Context.MODE_PRIVATE);
		Set<String> set = new HashSet<>(Arrays.asList("x", "y"));
		old.edit().putBoolean("b", true).putInt("i", 1).putLong("l", 2L).putFloat("f", 3f)
				.putString("s", "old").putStringSet("set", set).putString(FIREBASE_TOKEN, "old").apply();
		setFireBaseToken(app, "current");

		// Building a PersistenceUtil runs the migration. Each type carries over, but the current
		// token is kept because that key already existed, and the old file ends up empty.
		app.getComponent().persistenceUtil();

		assertTrue(prefs.getBoolean("b", false));
		assertEquals(1, prefs.getInt("i", 0));
		assertEquals(2L, prefs.getLong("l", 0));
		assertEquals(3f, prefs.getFloat("f", 0), 0f);
		assertEquals("old", prefs.getString("s", null));
		assertEquals(set, prefs.getStringSet("set", null));
		assertEquals("current", getFireBaseToken(app));
		assertTrue(old.getAll().isEmpty());
	}
}
