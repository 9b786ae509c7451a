/*
 * Keeps views by string key through weak references, so the cache does not keep a view alive.
 * clear() is final: afterwards putView does nothing and getView returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String key, T view) {
        if (this.views == null) {
            return;
        }
        WeakReference<? extends View> ref = this.views.get(key);
        // A new reference is made only when there is none, it was cleared, or it holds a different
        // view.
        if (ref == null || ref.get() == null || ref.get() != view) {
            ref = new WeakReference<>(view);
            this.views.put(key, ref);
        }
    }

    public View getView(String key) {
        if (this.views == null) {
            return null;
        }
        WeakReference<? extends View> ref = this.views.get(key);
        // Null when the key is unknown or its view has been collected.
        return ref != null ? ref.get() : null;
    }

    public void clear() {
        if (this.views == null || this.views.isEmpty()) {
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : this.views.entrySet()) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                ref.clear();
            }
        }
        this.views.clear();
        // Setting the map to null makes later calls take their early returns.
        this.views = null;
    }
}
