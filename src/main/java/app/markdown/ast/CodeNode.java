package app.markdown.ast;

/**
 * Extends G2.x_2 directly, so BlockNode's parent check does not apply here.
 */
public final class CodeNode extends G2.x_2 {

    public String code;

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitCode(this);
    }
}
