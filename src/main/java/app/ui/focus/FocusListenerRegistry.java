/*
 * Delegatable node that takes FocusListener registrations through addFocusListener.
 */
package app.ui.focus;

import node.DelegatableNode;

public interface FocusListenerRegistry extends DelegatableNode {
    void addFocusListener(FocusListener focusListener);
}
