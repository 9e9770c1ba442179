/*
 * Exercises the module's CommonUtil helpers against a launched MainActivity. It covers string
 * lookup by name, view search by exact class, bounded random numbers and alert dialogs. It also
 * covers permission checks and requests, the locale's language and country, installed apps and
 * store links.
 */
package quaderix.commonmodule;

import android.Manifest;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import com.calteren.price.calculator.MainActivity;
import com.gun0912.tedpermission.PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import quaderix.commonmodule.utils.CommonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void findsStringsAndViewsByName() {
        assertEquals("Mai", CommonUtil.getString("mai", activity));
        // A name with a string resource gives its text; an unknown name comes back unchanged.
        assertEquals("nessuna_stringa", CommonUtil.getString("nessuna_stringa", activity));
        ViewGroup root = activity.findViewById(android.R.id.content);
        // AppCompat inflates its own widgets; only the exact class counts, not its subclasses.
        assertEquals(2, CommonUtil.getViewsByClass(root, AppCompatEditText.class).size());
        assertEquals(1, CommonUtil.getViewsByClass(root, AppCompatTextView.class).size());
    }

    @Test
    public void randIntStaysWithinItsBounds() {
        // 200 draws, with both bounds inclusive, so 3, 4 and 5 are all allowed.
        for (int i = 0; i < 200; i++) {
            int value = CommonUtil.randInt(3, 5);
            assertTrue(String.valueOf(value), value >= 3 && value <= 5);
        }
    }

    @Test
    public void showsAnAlertDialog() {
        CommonUtil.showAlertDialog(activity, "Titolo", "Messaggio", "Chiudi");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Titolo", shadowOf(dialog).getTitle());
        assertEquals("Messaggio", shadowOf(dialog).getMessage());
        // The single button text goes on the neutral button.
        assertEquals("Chiudi", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
    }

    @Test
    public void permissionsAnswerFromTheGrants() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(CommonUtil.checkPermissions(activity, Manifest.permission.CAMERA));
        // Only CAMERA is granted, so the check that also asks for RECORD_AUDIO fails: every listed
        // permission must be granted.
        assertFalse(CommonUtil.checkPermissions(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));

        List<String> answers = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            public void onPermissionGranted() { answers.add("granted"); }
            public void onPermissionDenied(ArrayList<String> denied) { answers.add("denied " + denied); }
        };
        CommonUtil.requestPermission(listener, activity, Manifest.permission.CAMERA);
        CommonUtil.requestPermission(listener, activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A request whose permissions are all granted calls onPermissionGranted; otherwise
        // onPermissionDenied receives only the missing ones.
        assertEquals("[granted, denied [android.permission.RECORD_AUDIO]]", answers.toString());
    }

    @Test
    public void languageAndCountryFollowTheLocale() {
        // These helpers read the default locale on each call, so setting it here changes their
        // answers.
        Locale.setDefault(new Locale("it", "IT"));
        assertEquals("it", CommonUtil.getLanguage());
        assertEquals("IT", CommonUtil.getCountry());
        Locale.setDefault(new Locale("fil"));
        // For "fil" the language is expected as "fi", and a locale with no country gives
        // "indefinito".
        assertEquals("fi", CommonUtil.getLanguage());
        assertEquals("indefinito", CommonUtil.getCountry());
    }

    @Test
    public void storeLinksAndInstalledApps() {
        // The app's own package counts as installed; an unknown package does not.
        assertTrue(CommonUtil.isAppInstalled("com.calteren.price.calculator"));
        assertFalse(CommonUtil.isAppInstalled("com.nessuna.app"));
        CommonUtil.rateApp(activity);
        // rateApp opens the app's own store page, while apriAppGenericaStore opens the page of the
        // package it is given.
        assertEquals("market://details?id=com.calteren.price.calculator", shadowOf(activity).getNextStartedActivity().getDataString());
        CommonUtil.apriAppGenericaStore(activity, "com.altra.app");
        assertEquals("market://details?id=com.altra.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
