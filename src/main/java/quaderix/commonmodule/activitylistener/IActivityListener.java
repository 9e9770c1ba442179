package quaderix.commonmodule.activitylistener;

import quaderix.commonmodule.activitylistener.abstracts.AbstractActivityListener;

/**
 * Implemented by activities whose listeners AurumApplication runs; null entries are skipped.
 */
public interface IActivityListener {

    AbstractActivityListener[] callbacks();
}
