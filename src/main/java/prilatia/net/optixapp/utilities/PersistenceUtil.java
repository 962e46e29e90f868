/*
 * Stores the app's small per-device settings and session flags as key/value pairs in one private
 * SharedPreferences file. Most methods are static, reopen that file from a Context, and read or
 * write a single key. A few methods use the injected instance's own handle to the same file. Some
 * keys are built from a fixed prefix plus venue, location, user or message ids, so one constant
 * can cover many entries. flush clears the session-related subset, while other keys such as the
 * accepted terms version, selected location and feed markers are kept.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.localStores.PersistenceMigration;
import prilatia.net.optixapp.logging.OptixFirebase;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

import static android.content.Context.MODE_PRIVATE;

public class PersistenceUtil {
    private static final String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";
    private static final String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";
    private static final String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
    private static final String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";
    private static final String PREF_REGION_UUID = "venue_region_uuid";
    private static final String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
    private static final String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";
    /**
     * Prefix for one key per message id, such as "mobile_app_check_42"; flush finds and removes
     * these by scanning every key, since the ids are not known in advance.
     */
    private static final String MOBILE_APP_CHECK_PREFIX = "mobile_app_check_";
    private static final String LAST_ACTIVE_ON_BOARDING_CHECK_TIME = "last_on_boarding_check_time";
    /**
     * Public keys may be read or written elsewhere under the same names, so renaming a value here
     * would leave data stored under the old key unread.
     */
    public static final String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
    public static final String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";
    private static final String WIFI_SSID_LIST = "wifi_ssid_list";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String UPDATED_MEMBER_STATUS = "updated_member_status";
    private static final String SWITCHING_VENUE_ID = "switching_venue_id";
    private static final String SWITCHING_ORG_UUID = "switching_org_uuid";
    public static final String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";
    public static final String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
    public static final String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";
    public static final String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
    public static final String ACCESS_REQUESTED_VENUE_ID = "access_requested_venue_id";
    public static final String ACCESS_REQUESTED_USER_ID = "access_requested_user_id";
    public static final String BLOCKED_USERS = "blocked_users";
    public static final String BLOCKED_TEAMS = "blocked_teams";
    public static final String CHECK_IN_AFTER_LANDING_HOME = "check_in_after_landing_home";
    public static final String REDUCE_ANIMATION = "reduce_animation";

    /**
     * Opened on the same file name as the static prefs(Context) helper, so values written through
     * either path are read back by the other.
     */
    private final SharedPreferences prefs;

    @Inject
    public PersistenceUtil(PrilatiaApplication application) {
        this.prefs = application.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        // Runs on every injection, before any read, so values from the older "PRILATIA_PREFS"
        // file are handed to PersistenceMigration together with the current file.
        PersistenceMigration.migratePrefs(application.getSharedPreferences("PRILATIA_PREFS", MODE_PRIVATE), prefs);
    }

    /**
     * Removes the signed-in user's identity, token, status and session flags, so the next sign-in
     * starts clean. Keys not listed here survive, including ONBOARDING_FINISHED, the accepted
     * terms version, the selected location id, the Wi-Fi list, the push token, feed markers and
     * both check times.
     */
    public void flush() {
        SharedPreferences.Editor e = prefs.edit();

        e.remove(UNREAD_CHAT_MESSAGE_COUNT);
        // These literal key names have no constants in this class, so they must match exactly,
        // character for character, the names they were written under.
        e.remove("optix_organization_id");
        e.remove("auth_userId");
        e.remove("auth_firstname");
        e.remove("auth_lastname");
        e.remove("auth_typeId");
        e.remove("auth_title");
        e.remove("auth_city");
        e.remove("auth_imagePath");
        e.remove("auth_imageLgPath");
        e.remove("auth_imageXLgPath");
        e.remove("auth_phone");
        e.remove("auth_company");
        e.remove("auth_memberId");
        e.remove("auth_memberStatus");
        e.remove("auth_accessToken");
        e.remove("auth_status");
        e.remove("last_check_time");
        e.remove(SELF_ON_BOARDING_FINISHED);
        e.remove(ACTIVE_ON_BOARDING_FINISHED);
        e.remove(UPDATED_MEMBER_STATUS);
        e.remove(SWITCHING_VENUE_ID);
        e.remove(SWITCHING_ORG_UUID);
        e.remove(REDUCE_ANIMATION);
        e.remove(ONBOARDING_WELCOME_FINISHED);
        e.remove(CONTACT_PERMISSION_AGREED);
        e.remove(BLOCKED_USERS);
        e.remove(BLOCKED_TEAMS);

        // Scanning prefs.getAll() while removing through the editor is allowed, because the
        // removals apply only when the editor is committed and never touch the map being iterated.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(MOBILE_APP_CHECK_PREFIX)) {
                e.remove(key);
            }
        }

        // apply() writes asynchronously, so a read made straight after flush returns from the
        // in-memory copy, which already reflects the removals.
        e.apply();

        // The crash reporter may not be available, so it is null-checked; -1 marks that no user is
        // signed in for later crash reports.
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null) {
            crashlytics.setCustomKey("user_id", -1);
        }
    }

    /**
     * Clears only the unread chat count and leaves every session key in place, unlike flush.
     */
    public void  flushOnlyUnreadCount() {
        SharedPreferences.Editor e = prefs.edit();

        e.remove(UNREAD_CHAT_MESSAGE_COUNT);
        e.apply();
    }

    /**
     * Each static accessor reopens the same file by name; doing so repeatedly is cheap because the
     * platform caches one SharedPreferences object for each file name in a process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
    }

    public static void finishOnboardingWelcome(Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
    }

    public static boolean isOnboardingWelcomeFinished(Context context) {
        return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
    }

    public static void finishOnboarding(Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
    }

    public static boolean isOnboardingFinished(Context context) {
        return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
    }

    public void setUnreadChatMessageCount(int count) {
        prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, count).apply();
    }

    /**
     * Returns 0 when no count was stored or after either flush method has removed it.
     */
    public int getUnreadMessageCount() {
        return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
    }

    public static void setUnverifiedPaymentMethod(Context context, boolean value) {
        prefs(context).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, value).apply();
    }

    public static boolean getUnverifiedPaymentMethod(Context context) {
        return prefs(context).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
    }

    public static void clearVenueRegionUUID(Context context) {
        prefs(context).edit().remove(PREF_REGION_UUID).apply();
    }

    public static void setAcceptedTermsAndConditionsVersion(Context context, String value) {
        prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, value).apply();
    }

    /**
     * Returns null, not an empty string, when no version has ever been accepted; flush does not
     * clear this key.
     */
    public static String getAcceptedTermsAndConditionsVersion(Context context) {
        return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
    }

    /**
     * Stores one int for each message id under MOBILE_APP_CHECK_PREFIX; the getter returns 0 for a
     * message id that has never been stored.
     */
    public static void setAppCheckMessageDoNotRepeatUntil(Context context, int messageId, int doNotRepeatUntil) {
        prefs(context).edit().putInt(MOBILE_APP_CHECK_PREFIX + messageId, doNotRepeatUntil).apply();
    }

    public static int getAppCheckMessageDoNotRepeatUntil(Context context, int messageId) {
        return prefs(context).getInt(MOBILE_APP_CHECK_PREFIX + messageId, 0);
    }

    /**
     * Keeps the stored selection only if it matches the locationId of some entry in the list;
     * otherwise it stores the first entry's id. For example, with 7 stored and locations [3, 5], 7
     * is not found, so 3 is saved. If no location matches and the list is empty, the method throws
     * IllegalStateException, even when some id was stored before.
     */
    public static void setDefaultVenueLocationIdIfNotSelectedByUser(Context context,
                                                                    List<VenueLocation> locations) throws IllegalStateException {

        if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
            // The -1 default is never used in practice, because contains() was checked first.
            int selectedVenueLocationId = prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
            boolean availableLocation = false;
            for (VenueLocation l : locations) {
                if (selectedVenueLocationId == l.locationId) availableLocation = true;
            }
            if (availableLocation) return;
        }

        if (locations.isEmpty()) {
            throw new IllegalStateException("Venue does not have any location.");
        }

        // Only this fallback path and selectVenueLocationId report the location to the crash
        // reporter; keeping a valid stored choice reports nothing.
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, locations.get(0).locationId).apply();
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null) {
            crashlytics.setCustomKey("locationId", locations.get(0).locationId);
        }
    }

    public static void selectVenueLocationId(Context context, int locationId) {
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, locationId).apply();
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null) {
            crashlytics.setCustomKey("locationId", locationId);
        }
    }

    /**
     * -1 means no location has ever been chosen or defaulted.
     */
    public static int getSelectedVenueLocationId(Context context) {
        return prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
    }

    public static boolean isOnBoardingDone(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getBoolean(SELF_ON_BOARDING_FINISHED, false);
    }

    public static void setOnBoardingDone(Context context, boolean done) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        e.putBoolean(SELF_ON_BOARDING_FINISHED, done);

        e.apply();
    }

    /**
     * Defaults to true, unlike isOnBoardingDone, which defaults to false, so an absent key reads
     * as done here.
     */
    public static boolean isActiveOnBoardingDone(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
    }

    public static void setActiveOnBoardingDone(Context context, boolean done) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        e.putBoolean(ACTIVE_ON_BOARDING_FINISHED, done);

        e.apply();
    }

    /**
     * Times are kept in whole seconds: the calendar's milliseconds from AppUtil divided by 1000.
     * For example, a last time of 1,000,000 and a current time of 1,021,601 give a difference of
     * 21,601, which is more than 21,600 (six hours), so the result is true. A difference of
     * exactly 21,600 gives false.
     */
    public static boolean shouldCheckOnBoardingRequirement(Context context) {
        long lastCheckTime = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        // Values of zero or less, including the -1 stored by resetOnBoardingCheckTime and the
        // default for a missing key, mean a check is due right away.
        if (lastCheckTime > 0) {
            return AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000 - lastCheckTime > TimeUnit.HOURS.toSeconds(6);
        }
        return true;
    }

    public static void resetOnBoardingCheckTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        e.apply();
    }

    /**
     * Records the current time in seconds, which starts the six-hour quiet period read by
     * shouldCheckOnBoardingRequirement.
     */
    public static void setOnBoardingCancelTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        e.apply();
    }

    /**
     * Returns a new empty set when nothing is stored. A set returned from stored data should be
     * copied before it is changed, since getStringSet hands back the preferences' own instance.
     */
    public static Set<String> getWifiSSIDList(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getStringSet(WIFI_SSID_LIST, new HashSet<>());
    }

    /**
     * A null list leaves the stored set as it is, while an empty list replaces it with an empty
     * set. Locations without wifiPresence add nothing, and duplicate SSIDs across locations
     * collapse into one entry.
     */
    public static void setWifiSSIDList(Context context, ArrayList<VenueLocation> locations) {

        if (locations == null) {
            return;
        }

        Set<String> venuesWifiSSIDList = new HashSet<>();

        for (VenueLocation location : locations) {
            if (location.wifiPresence == null) {
                continue;
            }

            for (String wifiSSID : location.wifiPresence.getWifiList()) {
                venuesWifiSSIDList.add(wifiSSID);
            }
        }

        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        e.putStringSet(WIFI_SSID_LIST, venuesWifiSSIDList);

        e.apply();
    }

    public static boolean getUpdatedMemberStatus(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getBoolean(UPDATED_MEMBER_STATUS, false);
    }

    /**
     * Only sets the flag to true; it goes back to false only when flush removes the key.
     */
    public static void updatedMemberStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        e.putBoolean(UPDATED_MEMBER_STATUS, true);

        e.apply();
    }

    /**
     * Both parts must be present: the venue id must be above the -1 default and the org uuid must
     * be non-empty. A venue id of 0 with any uuid counts as switching. flush removes both keys,
     * which ends the state.
     */
    public static boolean isInMiddleOfSwitchingVenue(Context context) {
        return getSwitchingVenueId(context) > -1 && !getSwitchingOrgUuid(context).isEmpty();
    }

    public static int getSwitchingVenueId(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getInt(SWITCHING_VENUE_ID, -1);
    }

    public static String getSwitchingOrgUuid(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getString(SWITCHING_ORG_UUID, "");
    }

    public static void setSwitchingVenueId(Context context, int venueId, String orgUuid) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();

        e.putInt(SWITCHING_VENUE_ID, venueId);
        e.putString(SWITCHING_ORG_UUID, orgUuid);

        e.apply();
    }

    /**
     * Uses the same seconds arithmetic as shouldCheckOnBoardingRequirement, but with a twelve-hour
     * window of 43,200 seconds; flush does not clear this key.
     */
    public static boolean shouldCheckWrongLocationRequirement(Context context) {
        long lastCheckTime = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);
        if (lastCheckTime > 0) {
            return AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000 - lastCheckTime > TimeUnit.HOURS.toSeconds(12);
        }
        return true;
    }

    public static void setWrongLocationSwitcherCheckTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        e.apply();
    }

    /**
     * Keys are built from the venue, location and signed-in user. For example, venue 4, location 9
     * and user 12 give "last_seen_feed_date_and_venue_4_9_12", and the fallback key is
     * "last_seen_feed_date_and_venue_4". A stored 0 is handled the same as a missing entry.
     */
    public static Long getLastSeenFeedDateForLocation(Context context, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        int userId = APIAuthService.getUserId(context);
        if (sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0) == 0) {
            // No per-location record yet, fall back to the old per-venue record
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0);
        } else {
            // if theres any new record return that
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0);
        }
    }

    /**
     * Writes only the key for this venue, location and user, never the venue-only fallback key;
     * the user id is read at call time, so a value stored under one user is not seen by another.
     */
    public static void setLastSeenFeedDateForLocation(Context context, long time, int venueId, int locationId) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), time);

        e.apply();
    }

    /**
     * Defaults to true, so a location with no stored entry for this user reads as already seen.
     */
    public static boolean getHaveSeenLatestFeed(Context context, int venueId, int locationId) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        int userId = APIAuthService.getUserId(context);
        return preferences.getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + userId, true);
    }

    public static void setHaveSeenLatestFeed(Context context, int venueId, int locationId, boolean haveSeenFeed) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + APIAuthService.getUserId(context), haveSeenFeed);

        e.apply();
    }

    /**
     * Null or empty tokens are ignored, so a previously saved token is kept; the getter returns ""
     * when none was ever saved.
     */
    public static void setFireBaseToken(Context context, String val) {
        if (val != null && !val.equals(""))
            prefs(context).edit().putString(FIREBASE_TOKEN, val).apply();
    }

    public static String getFireBaseToken(Context context) {
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    public static boolean getContactPermissionAgreed(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getBoolean(CONTACT_PERMISSION_AGREED, false);
    }

    public static void setContactPermissionAgreed(Context context, boolean contactPermissionAgreed) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(CONTACT_PERMISSION_AGREED, contactPermissionAgreed);
        e.apply();
    }

    /**
     * Only one venue and user pair is kept, and each call to setAccessRequestedInfo overwrites it.
     * With nothing stored, both values read as -1, so the check matches only for arguments of -1.
     */
    public static boolean isAccessRequested(Context context, int venueId, int userId) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        int storedVenueId = preferences.getInt(ACCESS_REQUESTED_VENUE_ID, -1);
        int storedUserId = preferences.getInt(ACCESS_REQUESTED_USER_ID, -1);
        return storedVenueId == venueId && storedUserId == userId;
    }

    public static void setAccessRequestedInfo(Context context, int venueId, int userId) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(ACCESS_REQUESTED_VENUE_ID, venueId);
        e.putInt(ACCESS_REQUESTED_USER_ID, userId);
        e.apply();
    }

    /**
     * The stored set is replaced as a whole by the setter, so callers add or remove an entry by
     * writing back a modified copy; flush removes this key and the teams key.
     */
    public static Set<String> getBlockedUsers(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getStringSet(BLOCKED_USERS, new HashSet<>());
    }

    public static void setBlockedUsers(Context context, Set<String> blockedUsers) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putStringSet(BLOCKED_USERS, blockedUsers);
        e.apply();
    }

    public static Set<String> getBlockedTeams(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getStringSet(BLOCKED_TEAMS, new HashSet<>());
    }

    public static void setBlockedTeams(Context context, Set<String> blockedTeams) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putStringSet(BLOCKED_TEAMS, blockedTeams);
        e.apply();
    }

    public static boolean getCheckInAfterLandingHome(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE).getBoolean(CHECK_IN_AFTER_LANDING_HOME, false);
    }

    public static void setCheckInAfterLandingHome(Context context, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.colorco", MODE_PRIVATE);
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(CHECK_IN_AFTER_LANDING_HOME, val);
        e.apply();
    }

    /**
     * Always returns true without reading storage; the REDUCE_ANIMATION key that flush removes is
     * not consulted here.
     */
    public static boolean getReduceAnimationSetting() {
        return true;
    }
}
