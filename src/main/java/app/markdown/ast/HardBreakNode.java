package app.markdown.ast;

/**
 * The block-only parent check in BlockNode does not cover this node.
 */
public final class HardBreakNode extends G2.x_2 {
    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitHardBreak(this);
    }
}
