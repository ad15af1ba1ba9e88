/*
 * Base for block nodes: setParent throws IllegalArgumentException for any parent that is not a
 * BlockNode, null included, and getParent casts the stored parent back to BlockNode.
 */
package app.markdown.ast;

public abstract class BlockNode extends Node {

    @Override
    public final void setParent(Node node) {
        if (!(node instanceof BlockNode))
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        else
            this.parent = node;
    }

    @Override
    public final Node getParent() {
        return (BlockNode) this.parent;
    }
}
