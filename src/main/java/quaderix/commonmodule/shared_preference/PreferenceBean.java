/*
 * Base for settings objects that persist themselves as JSON under their own key through
 * AurumFactory.preferenceService. get reads and deserializes an instance, falling back to a fresh
 * default one, and save writes the current field values back.
 */
package quaderix.commonmodule.shared_preference;

import quaderix.commonmodule.AurumFactory;
import quaderix.commonmodule.services.LogService;

public abstract class PreferenceBean {

    public abstract String getKey();

    public static <T extends PreferenceBean> T  get(String key, Class<T> clazz) {

        try {
            T value = AurumFactory.preferenceService.getObject(key, clazz);
            // A missing entry gives a new instance built with the class's no-argument constructor,
            // so subclasses need one.
            return (value != null) ? value : clazz.newInstance();
        }
        catch (Exception ex) {
            LogService.e(PreferenceBean.class, ex);
        }

        // Reached only when reading or instantiating fails; the error is logged and the caller
        // gets null.
        return null;
    }

    public void save() {
        AurumFactory.preferenceService.saveOrUpdate(getKey(), this);
    }
}
