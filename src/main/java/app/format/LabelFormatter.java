/*
 * Turns a float value and label options into the text shown as a label.
 */
package app.format;

import labels.LabelOptions;

public interface LabelFormatter {
    CharSequence formatLabel(float value, LabelOptions options);
}
