package app.markdown.ast;

/**
 * Dispatched apart from HardBreakNode and SoftBreakNode, through visitLineBreak.
 */
public final class LineBreakNode extends G2.x_2 {

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitLineBreak(this);
    }
}
