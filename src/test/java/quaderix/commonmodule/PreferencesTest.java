/*
 * Tests the preference service from AurumFactory and the UnlockState bean under Robolectric. Sets
 * and serialized objects read back, missing keys give null, and the app-open counter and last-open
 * time update. Unlock flags persist with each call, after their keys are first cleared by saving
 * null.
 */
package quaderix.commonmodule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import quaderix.commonmodule.settings.UnlockState;
import quaderix.commonmodule.shared_preference.AbstractSharedPreferenceService;
import quaderix.commonmodule.shared_preference.PreferenceBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final AbstractSharedPreferenceService prefs = AurumFactory.preferenceService;

    static class Item {
        String name = "borsa";
        int quantity = 2;
    }

    @Test
    public void setsAndObjectsReadBack() {
        prefs.saveOrUpdate("SET", new HashSet<>(Arrays.asList("a", "b")));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), prefs.getSet("SET"));
        // An empty string stored under a set key reads back as an empty set, not null; only a key
        // never written gives null.
        prefs.saveOrUpdate("SET", "");
        assertEquals(Collections.emptySet(), prefs.getSet("SET"));
        assertNull(prefs.getSet("MISSING"));
        assertNotNull(prefs.getAppBeIdList());

        Item item = new Item();
        item.quantity = 5;
        prefs.saveOrUpdate("ITEM", item);
        assertEquals(5, prefs.getObject("ITEM", Item.class).quantity);
        assertNull(prefs.getObject("MISSING", Item.class));
    }

    @Test
    public void countsOpensAndKeepsTheLastOpenTime() {
        prefs.saveOrUpdate("COUNT_APP_OPEN", (String) null);
        prefs.saveOrUpdate("LAST_OPEN_APP", (String) null);
        assertEquals(0, prefs.getCountOpenApp());
        prefs.increasesCountOpenApp();
        prefs.increasesCountOpenApp();
        assertEquals(2, prefs.getCountOpenApp());

        long before = System.currentTimeMillis();
        // getAndSetLastOpenApp returns the previously stored time and then stores the current one,
        // so the first call after clearing gives null and the second gives a time between before
        // and now.
        assertNull(prefs.getAndSetLastOpenApp());
        Date last = prefs.getAndSetLastOpenApp();
        assertTrue(last.getTime() >= before && last.getTime() <= System.currentTimeMillis());
    }

    @Test
    public void unlockStateIsStoredAndPremiumUnlocksAll() {
        prefs.saveOrUpdate(UnlockState.KEY, (String) null);
        UnlockState state = PreferenceBean.get(UnlockState.KEY, UnlockState.class);
        assertFalse(state.isProductUnlocked("p1"));
        assertFalse(state.isUnlockADS());
        // unlockProduct and unlockADS save the state themselves: reading the key again with
        // PreferenceBean.get shows both changes with no explicit save.
        state.unlockProduct("p1");
        state.unlockADS();

        UnlockState read = PreferenceBean.get(UnlockState.KEY, UnlockState.class);
        assertTrue(read.isProductUnlocked("p1"));
        assertFalse(read.isProductUnlocked("p2"));
        assertTrue(read.isUnlockADS());

        // Premium set through a brand-new UnlockState still reaches the stored state, after which
        // p2, never unlocked on its own, and ads both read as unlocked.
        new UnlockState().setUnlockPremiumVersion();
        read = PreferenceBean.get(UnlockState.KEY, UnlockState.class);
        assertTrue(read.isProductUnlocked("p2"));
        assertTrue(read.isUnlockADS());
    }
}
