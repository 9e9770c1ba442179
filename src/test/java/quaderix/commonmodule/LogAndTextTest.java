/*
 * Exercises AurumStringBuffer's rendering of text, nested buffers, line breaks and tabs, and
 * LogService's level filter, which it checks by counting ShadowLog entries under the LogService
 * tag.
 */
package quaderix.commonmodule;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import quaderix.commonmodule.services.LogService;
import quaderix.commonmodule.utils.AurumStringBuffer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogAndTextTest {

    @Test
    public void bufferRendersTextLinesAndTabs() {
        AurumStringBuffer inner = new AurumStringBuffer();
        AurumStringBuffer text = new AurumStringBuffer();
        text.append("a");
        text.addContinuosTab();
        text.newLine();
        // inner is still empty here and only gets b afterwards, yet the expected text holds b, so
        // the buffer keeps the inner buffer and reads it when toString runs.
        text.append(inner);
        inner.append("b");
        text.resetTabs();
        text.newLine();
        text.append(new StringBuffer("c"));
        String nl = AurumStringBuffer.NEW_LINE;
        // The expected text puts a space before each NEW_LINE. The tab added before the first
        // newLine indents only b's line, and resetTabs leaves c unindented.
        assertEquals("a " + nl + "\tb " + nl + "c", text.toString());
    }

    @Test
    public void onlyErrorsAreLoggedUntilTheLevelIsLowered() {
        String tag = "LogService " + LogAndTextTest.class.getName();
        LogService.d(LogAndTextTest.class, "debug");
        LogService.e(LogAndTextTest.class, "errore");
        assertEquals(1, ShadowLog.getLogsForTag(tag).size());
        LogService.LEVEL = Log.DEBUG;
        LogService.d(LogAndTextTest.class, "debug");
        assertEquals(2, ShadowLog.getLogsForTag(tag).size());
    }
}
