package app.markdown.ast;

public abstract class InlineNode extends G2.x_2 {
    /**
     * This method is final, so every inline subclass is visited only through visitInline.
     */
    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitInline(this);
    }
}
