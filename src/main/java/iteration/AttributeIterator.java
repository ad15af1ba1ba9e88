package iteration;

import app.html.attrs.Attribute;
import app.html.attrs.Attributes;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the live slots of an Attributes in order, giving each as an Attribute whose setValue
 * writes back to that Attributes.
 */
public final class AttributeIterator implements Iterator {

    private final Attributes attributes;
    private int index;

    public AttributeIterator(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean hasNext() {
        return index < attributes.size;
    }

    @Override
    public Attribute next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Attribute attribute = new Attribute();
        attribute.key = attributes.keys[index];
        attribute.value = attributes.values[index];
        attribute.parent = attributes;
        index++;
        return attribute;
    }
}
