/*
 * Orders two Comparable objects by their own compareTo; a non-Comparable argument throws
 * ClassCastException.
 */
package persistent.tree;

import java.util.Comparator;

public final class NaturalComparator implements Comparator {

    public static final NaturalComparator INSTANCE = new NaturalComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Comparable) obj).compareTo((Comparable) obj2);
    }
}
