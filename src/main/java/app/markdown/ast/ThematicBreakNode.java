package app.markdown.ast;

public final class ThematicBreakNode extends BlockNode {
    /**
     * A block with no fields, handled by visitors through visitThematicBreak.
     */
    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitThematicBreak(this);
    }
}
