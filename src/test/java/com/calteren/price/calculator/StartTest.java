/*
 * Checks the application start with CountingApplication in place of the app's own. The first-run
 * hook should run once with the version code, and that version should be stored under
 * LAST_VERSION. The open counter should grow at most once a day.
 */
package com.calteren.price.calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quaderix.commonmodule.AurumFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.CountingApplication.class)
public class StartTest {

    /** The app's Application, counting its first-run calls. */
    public static class CountingApplication extends SaldiApplication {
        /**
         * Static, because Robolectric creates the Application instance, not the test.
         */
        static int firstRunCalls;
        static int firstRunVersion;

        @Override
        protected void onLastVersionIsNull(int currentVersion) {
            firstRunCalls++;
            firstRunVersion = currentVersion;
        }
    }

    @Test
    public void firstRunIsHandledOnceAndTheVersionStored() {
        MainActivity activity = Launch.launch();
        assertNotNull(activity.findViewById(R.id.editTextPrezzo));
        assertEquals(1, CountingApplication.firstRunCalls);
        // 26 is the version code the app reports, passed to the first-run hook and then stored.
        assertEquals(26, CountingApplication.firstRunVersion);
        assertEquals(26, AurumFactory.preferenceService.getInt("LAST_VERSION", -1));
    }

    @Test
    public void countsAnOpenOnlyOnceADay() {
        Launch.launch();
        assertEquals(1, AurumFactory.preferenceService.getCountOpenApp());
        Launch.launch();
        // A second launch on the same day leaves the count at 1.
        assertEquals(1, AurumFactory.preferenceService.getCountOpenApp());
        // Moving the last open back one full day (86,400,000 ms) makes the next launch count,
        // giving 2.
        AurumFactory.preferenceService.saveOrUpdate("LAST_OPEN_APP", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        Launch.launch();
        assertEquals(2, AurumFactory.preferenceService.getCountOpenApp());
    }
}
