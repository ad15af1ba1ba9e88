package app.markdown.ast;

public final class TextNode extends G2.x_2 {

    public String literal;

    public TextNode(String literal) {
        this.literal = literal;
    }

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitText(this);
    }

    @Override
    public final String h() {
        return "literal=" + this.literal;
    }
}
