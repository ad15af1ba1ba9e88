package app.markdown.ast;

public final class LinkDefinition extends G2.x_2 {

    /**
     * Both fields are final and set only in the constructor. h() prints a null value as "null".
     */
    public final String destination;

    public final String title;

    public LinkDefinition(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitLinkDefinition(this);
    }

    @Override
    public final String h() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
