/*
 * Builds text from a list of pieces that are joined only in toString. It keeps an indentation
 * prefix that newLine repeats after each line break.
 */
package quaderix.commonmodule.utils;

import java.util.LinkedList;
import java.util.List;

public class AurumStringBuffer {

    public static String NEW_LINE = System.getProperty("line.separator");
    public static String TAB = "\t";

    /**
     * Pieces are kept as objects, so appended StringBuffers or nested buffers render their
     * contents as of toString time, not as of append time.
     */
    private List<Object> buffer = new LinkedList<>();

    private String tabs = "";

    @Override
    public String toString() {

        StringBuffer completeText = new StringBuffer();

        for (Object bufferItem : buffer) {
            completeText.append(bufferItem.toString());
        }

        return completeText.toString();
    }

    public void addContinuosTab() {
        tabs += TAB;
    }

    public void resetTabs() {
        tabs = "";
    }

    public void newLine() {
        buffer.add(NEW_LINE);

        // Indentation is added right after the break: after two addContinuosTab calls, newLine
        // adds the line separator then two tabs.
        if (!tabs.equals(""))
            buffer.add(tabs);

    }

    public boolean isEmpty() {
        return buffer.isEmpty();
    }

    public void append(String text) {
        // Each string gets a trailing space, so append("a"); append("b") renders "a b ".
        buffer.add(text + " ");
    }

    public void append(StringBuffer sb) {
        buffer.add(sb);
    }

    public void append(AurumStringBuffer asb) {
        buffer.add(asb);
    }

}
