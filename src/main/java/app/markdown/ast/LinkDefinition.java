package app.markdown.ast;

public final class LinkDefinition extends Node {

    /**
     * Both fields are final and set only in the constructor. toStringAttributes() prints a null value as "null".
     */
    public final String destination;

    public final String title;

    public LinkDefinition(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLinkDefinition(this);
    }

    @Override
    public final String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
