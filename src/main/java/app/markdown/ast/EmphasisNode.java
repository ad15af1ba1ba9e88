/*
 * Emphasis node built on Node rather than BlockNode, so it does not inherit the block-only parent
 * check.
 */
package app.markdown.ast;

public final class EmphasisNode extends Node {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitEmphasis(this);
    }
}
