/*
 * Link node with a mutable destination and title. toStringAttributes joins the two, printing a
 * null field as the text null, and accept calls visitLink.
 */
package app.markdown.ast;

public final class LinkNode extends Node {

    public String destination;

    public String title;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLink(this);
    }

    @Override
    public final String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
