/*
 * Marker list node that adds no fields or behaviour to ListNode.
 */
package app.model.state;

import app.markdown.ast.ListNode;

public final class SavedState extends ListNode {
}
