/*
 * Modifier node that adds itself to its focusOwner's focusedChildren on attach and removes itself
 * on detach. focusOwner must be set before the node is attached.
 */
package app.ui.focus;

import modifier.ModifierNode;

public final class FocusTargetNode extends ModifierNode implements FocusTarget {
    public FocusRequester focusOwner;

    @Override // modifier.ModifierNode
    public final void onAttach() {
        this.focusOwner.focusedChildren.add(this);
    }

    @Override // modifier.ModifierNode
    public final void onDetach() {
        this.focusOwner.focusedChildren.remove(this);
    }
}
