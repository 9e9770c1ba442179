/*
 * Key-value store over the app's private SharedPreferences with typed saveOrUpdate overloads and
 * matching getters. Sets are kept as one comma-joined string, and arbitrary objects as Gson JSON
 * strings, which is what PreferenceBean builds on. On top of these sit app-wide records: a set of
 * ids, a count of app opens, and the time of the last open. Every write uses commit, so it reaches
 * storage before the call returns.
 */
package quaderix.commonmodule.shared_preference;

import android.content.Context;
import android.content.SharedPreferences;

import quaderix.commonmodule.application.AurumApplication;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSharedPreferenceService {

	public static final String ENABLE_ADS = "ENABLE_ADS";
	protected SharedPreferences prefs;

	public static final String APP_BE_ID_LIST = "APP_BE_ID_LIST";

	private Gson gson;

	protected AbstractSharedPreferenceService() {
		Context context = AurumApplication.getContext();
		// The preference file is named after the package, so every subclass instance shares one
		// file.
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		gson = new Gson();
	}

	/*
         * saveOrUpdate
         */
	public void saveOrUpdate(String key, Set<String> set) {
		SharedPreferences.Editor editor = prefs.edit();

		// A null set becomes a null string, which SharedPreferences treats as removing the key.
		editor.putString(key, fromSetToString(set));

		editor.commit();
	}

	// Joins the set into a comma separated string
	private String fromSetToString(Set<String> set) {
		String setToString = null;
		if (set != null) {
			setToString = "";
			for (String b : set) {
				// A comma goes before each item except the first: {"a","b"} gives "a,b" (order
				// follows the set's iteration order). Items must not themselves contain commas, or
				// they come back split apart.
				if (!setToString.equals("")) setToString += ",";
				setToString += b;
			}
		}
		return setToString;
	}

	// Splits a comma separated string into a set, skipping empty items
	private Set<String> fromStringToSet(String stringToSet) {
		Set<String> stringToSetSet = null;
		if (stringToSet != null) {
			stringToSetSet = new HashSet<>();
			// An empty string splits into one empty item, which is skipped, so a stored empty set
			// reads back as an empty set, not null.
			String[] explode = stringToSet.split(",");
			for (String b : explode) {
				if (!b.equals("")) stringToSetSet.add(b);
			}
		}
		return stringToSetSet;
	}

	public void saveOrUpdate(String key, Object object) {
		// Stored as a JSON string, so getObject must use the same class to read it back.
		String json = gson.toJson(object);
		saveOrUpdate(key, json);
	}

	public void saveOrUpdate(String key, String value) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void saveOrUpdate(String key, int value) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveOrUpdate(String key, boolean value) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void saveOrUpdate(String key, Long value) {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}


	/*
	 * get
	 */
	public Set<String> getSet(String key) {
		// Returns null when the key is absent, letting callers tell that apart from an empty set.
		return fromStringToSet(prefs.getString(key, null));
	}

	public String getString(String key, String defaultValue) {

		return prefs.getString(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public Long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public <T> T getObject(String key, Class<T> t) {
		String json = getString(key, null);
		// Absent key gives null rather than a default instance; PreferenceBean.get supplies the
		// default.
		if (json == null) return null;
		return gson.fromJson(json, t);
	}


	/**
	 * App be
	 */
	public Set<String> getAppBeIdList() {
		Set<String> appBeIdList = getSet(APP_BE_ID_LIST);
		// Never returns null, so callers can add to the result straight away.
		return (appBeIdList == null) ? new HashSet<String>() : appBeIdList;
	}

	public void saveOrUpdateAppBeIdList(Set<String> appBeIdList) {
		saveOrUpdate(APP_BE_ID_LIST, appBeIdList);
	}

    /*
	 * COUNT_OPEN_APP
     */

	public long getCountOpenApp() {
		// Starts at 0 on a fresh install.
		return getLong(COUNT_APP_OPEN, 0);
	}

	public void increasesCountOpenApp() {
		Long countApplicationsOpens = getCountOpenApp();
		countApplicationsOpens++;

		// Saved through the Long overload, so the value is stored as a long and read back with
		// getLong.
		saveOrUpdate(COUNT_APP_OPEN, countApplicationsOpens);
	}

    /*
     * LAST _USED _DATE
     */

	public Date getAndSetLastOpenApp() {
		// -1 marks the first ever open; the new time is saved before returning, so the first call
		// gives null and the next one gives the time of this call.
		Long lastUsed = getLong("LAST_OPEN_APP", -1);
		saveOrUpdate("LAST_OPEN_APP", System.currentTimeMillis());
		return lastUsed > -1 ? new Date(lastUsed) : null;
	}

	public static final String COUNT_APP_OPEN = "COUNT_APP_OPEN";

	public static final String LAUNCHED_CAMPAIGN_UNLOCK_ALL = "LAUNCHED_CAMPAIGN_UNLOCK_ALL";

}
