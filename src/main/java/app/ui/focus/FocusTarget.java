package app.ui.focus;

import node.DelegatableNode;

/**
 * Marker for nodes that FocusRequester tracks in focusedChildren; it declares no methods.
 */
public interface FocusTarget extends DelegatableNode {
}
