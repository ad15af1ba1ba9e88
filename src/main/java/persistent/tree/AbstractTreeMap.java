/*
 * Declares an immutable sorted map: key lookups, first, last and lower keys, size, reverse
 * iteration and ordered visits, with every change returned as a new map.
 */
package persistent.tree;

import java.util.Comparator;
import java.util.Iterator;

/** A sorted map that is never changed: plus and minus return a new map. */
public abstract class AbstractTreeMap implements Iterable {

    public abstract Comparator comparator();

    public abstract boolean containsKey(Object key);

    public abstract boolean isEmpty();

    public abstract Object get(Object key);

    public abstract Iterator descendingIterator();

    public abstract int size();

    public abstract Object firstKey();

    public abstract Object lastKey();

    public abstract Object lowerKey(Object key);

    public abstract AbstractTreeMap minus(Object key);

    /**
     * Takes the value before the key, and the value is an Iterable.
     */
    public abstract AbstractTreeMap plus(Iterable value, Object key);

    public abstract void traverse(EntryVisitor visitor);
}
