package ads.core;

import java.lang.ref.WeakReference;

/**
 * A WeakReference usable as a key. Two keys are equal when their referents are equal, or when both
 * referents are collected. The hash follows the referent and becomes -1 once it is cleared, so a
 * stored key's hash changes after collection.
 */
public class WeakKey<T> extends WeakReference<T> {
    public WeakKey(T referent) {
        super(referent);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WeakKey) {
            T original = get();
            Object other = ((WeakKey) o).get();
            if (original == null && other == null) {
                return true;
            } else {
                return original != null && original.equals(other);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        T original = get();
        return original == null ? -1 : original.hashCode();
    }
}
