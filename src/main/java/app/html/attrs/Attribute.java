/*
 * Holds one key-value pair as a Map.Entry tied to a parent Attributes collection. Equality and
 * hashing use only key and value and ignore parent. setValue writes the new value both into the
 * parent's values array and into this entry.
 */
package app.html.attrs;

import java.util.Map;

public final class Attribute implements Map.Entry, Cloneable {
    public String key;
    /**
     * setValue reads this collection and calls indexOf with key, so both must be non-null before
     * setValue is called.
     */
    public Attributes parent;
    public String value;

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the same parent collection and
            // the same strings.
            return (Attribute) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Attribute attribute = (Attribute) o;
        String ownKey = this.key;
        if (!(ownKey != null ? ownKey.equals(attribute.key) : attribute.key == null)) {
            return false;
        }
        String ownValue = this.value;
        String otherValue = attribute.value;
        return ownValue != null ? ownValue.equals(otherValue) : otherValue == null;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        String ownKey = this.key;
        // Key hash times 31 plus value hash, with null counting as 0. For example, key "a" (hash
        // 97) with a null value gives 97 * 31 = 3007.
        int hashCode = (ownKey != null ? ownKey.hashCode() : 0) * 31;
        String ownValue = this.value;
        return hashCode + (ownValue != null ? ownValue.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object o) {
        String newValue = (String) o;
        Attributes attributes = this.parent;
        String attrKey = this.key;
        int index = attributes.indexOf(attrKey);
        String previous = "";
        if (index != -1) {
            String stored = attributes.values[index];
            if (stored != null) {
                previous = stored;
            }
        }
        int index2 = attributes.indexOf(attrKey);
        if (index2 != -1) {
            attributes.values[index2] = newValue;
        }
        this.value = newValue;
        return previous;
    }
}
