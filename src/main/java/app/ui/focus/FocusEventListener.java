package app.ui.focus;

import node.DelegatableNode;

/**
 * A delegatable node that receives focus changes as a StateHolder.
 */
public interface FocusEventListener extends DelegatableNode {
    void onFocusEvent(StateHolder stateHolder);
}
