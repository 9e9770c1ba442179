/*
 * Base for the listeners that AurumApplication runs when an activity is created and when it gets a
 * result; both hooks do nothing unless overridden. inOrder removes the null entries and sorts the
 * rest by getOrderToRun, so the smallest number runs first.
 */
package quaderix.commonmodule.activitylistener.abstracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractActivityListener {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    protected abstract int getOrderToRun();

    /**
     * The listeners without the null entries, in ascending getOrderToRun() order.
     */
    public static List<AbstractActivityListener> inOrder(AbstractActivityListener[] listeners) {
        List<AbstractActivityListener> ordered = new ArrayList<>();
        for (AbstractActivityListener listener : listeners) {
            if (listener != null) ordered.add(listener);
        }
        // List.sort is stable, so listeners with equal order keep their array order: orders 2, 1,
        // 2 run as the 1, then the first 2, then the second 2.
        ordered.sort((a, b) -> Integer.compare(a.getOrderToRun(), b.getOrderToRun()));
        return ordered;
    }
}
