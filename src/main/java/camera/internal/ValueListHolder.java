/*
 * Collects one value per option, in the set's insertion order, so holders compare by those values
 * alone.
 */
package camera.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import p.n_2;

/** Class to keep the list of values and used for {@link #equals(Object)}. */
public final class ValueListHolder {
    public final ArrayList<Object> mValues = new ArrayList<Object>();

    public ValueListHolder(LinkedHashSet<n_2> configAndOptions) {
        for (n_2 option : configAndOptions) {
            mValues.add(option.Z.a);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ValueListHolder) {
            ValueListHolder otherList = (ValueListHolder) o;
            // Order-sensitive list comparison: the same values in a different order are not equal.
            return mValues.equals(otherList.mValues);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // An empty holder hashes to 1 * 53 = 53, since an empty list's hash is 1.
        return mValues.hashCode() * 53;
    }
}
