/*
 * String-keyed value store with a settable scale; putValue takes the value first, then the key.
 */
package app.editor;

public interface EditorStore {
    Object get();

    boolean hasKey(String str);

    Object resolve(String str);

    void putValue(Object obj, String str);
    void setScale(Float f);
}
