/*
 * Extends the key-value store with bounds, density, text style, editability, scroll offset and
 * conversions among dp, sp and pixels.
 */
package app.editor;

import app.graphics.Gradient;

import android.graphics.RectF;

import app.text.TextStyle;

public interface EditorView extends EditorStore {
    RectF getBounds();

    float getDensity();

    TextStyle getTextStyle();

    Gradient getLayout();

    boolean isEditable();

    float getScrollOffset();

    float dpToPx(float f);

    float pxToDp(float f);

    int roundToPx(float f);

    float spToPx(float f);
}
