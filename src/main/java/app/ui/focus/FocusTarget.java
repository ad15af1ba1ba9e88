/*
 * Delegatable node type that a FocusRequester keeps in its focusedChildren.
 */
package app.ui.focus;

import androidx.compose.ui.node.DelegatableNode;

public interface FocusTarget extends DelegatableNode {
}
