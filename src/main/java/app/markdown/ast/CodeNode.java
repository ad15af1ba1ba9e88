package app.markdown.ast;

/**
 * Extends Node directly, so BlockNode's parent check does not apply here.
 */
public final class CodeNode extends Node {

    public String code;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitCode(this);
    }
}
