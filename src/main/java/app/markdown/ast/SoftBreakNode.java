package app.markdown.ast;

/**
 * Not a BlockNode, and kept apart from HardBreakNode in visitor dispatch.
 */
public final class SoftBreakNode extends G2.x_2 {

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitSoftBreak(this);
    }
}
