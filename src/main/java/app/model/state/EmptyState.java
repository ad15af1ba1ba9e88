/*
 * Marker inline node that adds no fields or behaviour to InlineNode.
 */
package app.model.state;

import app.markdown.ast.InlineNode;

public final class EmptyState extends InlineNode {
}
