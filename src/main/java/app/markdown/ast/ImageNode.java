package app.markdown.ast;

public final class ImageNode extends G2.x_2 {

    /**
     * Holds only a destination. Unlike LinkNode, it has no title field.
     */
    public String destination;

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitImage(this);
    }
}
