/*
 * Stores attributes as two parallel string arrays, where only the first size slots are live.
 * Lookup is a linear scan by key. Equality and hashing look only at size and the live slots, so
 * spare capacity past size never matters. Iteration is delegated to AttributeIterator.
 */
package app.html.attrs;

import iteration.AttributeIterator;

import java.util.Arrays;
import java.util.Iterator;

public final class Attributes implements Iterable, Cloneable {
    /**
     * One shared zero-length array, so a new instance allocates nothing until attributes are
     * added.
     */
    public static final String[] EMPTY_ARRAY = new String[0];
    public int size = 0;
    public String[] keys = EMPTY_ARRAY;
    public String[] values = EMPTY_ARRAY;

    /**
     * Returns the first index below size whose key equals the argument, or -1 if none does. For
     * example, keys ["id", "class"] with size 2 give 1 for "class". Null slots never match because
     * equals is called on the argument.
     */
    public final int indexOf(String key) {
        if (key == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
        for (int i = 0; i < this.size; i++) {
            if (key.equals(this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public final Object clone() {
        try {
            Attributes attributes = (Attributes) super.clone();
            attributes.size = this.size;
            // The trimmed copies replace this instance's arrays; the clone keeps the previous ones.
            String[] keyCopy = new String[this.size];
            // Copies at most min(length, size) entries, so a size larger than the backing array
            // leaves trailing nulls instead of throwing.
            System.arraycopy(this.keys, 0, keyCopy, 0, Math.min(this.keys.length, this.size));
            this.keys = keyCopy;
            String[] valueCopy = new String[this.size];
            System.arraycopy(this.values, 0, valueCopy, 0, Math.min(this.values.length, this.size));
            this.values = valueCopy;
            return attributes;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Attributes attributes = (Attributes) o;
        // Sizes are checked first, so both sides are copied to the same length. Arrays.copyOf pads
        // with nulls if a backing array is shorter than size.
        if (this.size != attributes.size) {
            return false;
        }
        // Compares only the live slots of each backing array, up to size.
        return Arrays.equals(Arrays.copyOf(this.keys, this.size), Arrays.copyOf(attributes.keys, this.size))
                && Arrays.equals(Arrays.copyOf(this.values, this.size), Arrays.copyOf(attributes.values, this.size));
    }

    public final int hashCode() {
        // With no attributes, each empty copy hashes to 1, giving (0 * 31 + 1) * 31 + 1 = 32.
        return (((this.size * 31) + Arrays.hashCode(Arrays.copyOf(this.keys, this.size))) * 31)
                + Arrays.hashCode(Arrays.copyOf(this.values, this.size));
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new AttributeIterator(this);
    }
}
