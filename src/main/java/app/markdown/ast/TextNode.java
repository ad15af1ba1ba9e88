/*
 * Text node whose literal is set by the constructor but stays public and mutable.
 * toStringAttributes prints it as literal= followed by the value, and accept calls visitText.
 */
package app.markdown.ast;

public final class TextNode extends Node {

    public String literal;

    public TextNode(String literal) {
        this.literal = literal;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitText(this);
    }

    @Override
    public final String toStringAttributes() {
        return "literal=" + this.literal;
    }
}
