/*
 * Contract for an object holding a focused flag, with optional no-op enter and exit hooks that
 * receive coordinates.
 */
package app.ui.focus;

import geometry.Coordinates;

public interface FocusListener {
    boolean isFocused();

    default void onEnter(Coordinates coordinates) {}

    default void onExit(Coordinates coordinates) {}

    void setFocused(boolean focused);
}
