/*
 * Inline node that records a completion flag and its owning ItemContent.
 */
package app.model.state;

import app.markdown.ast.InlineNode;

public final class RequestState extends InlineNode {
    public boolean done;
    public ItemContent owner;
}
