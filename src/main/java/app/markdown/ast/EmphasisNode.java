package app.markdown.ast;

/**
 * Carries no fields of its own and is visited through visitEmphasis.
 */
public final class EmphasisNode extends G2.x_2 {

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitEmphasis(this);
    }
}
