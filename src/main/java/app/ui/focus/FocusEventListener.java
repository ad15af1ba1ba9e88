package app.ui.focus;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.DelegatableNode;

/**
 * A delegatable node that receives focus changes as a FocusState.
 */
public interface FocusEventListener extends DelegatableNode {
    void onFocusEvent(FocusState stateHolder);
}
