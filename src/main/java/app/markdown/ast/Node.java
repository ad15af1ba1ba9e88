package app.markdown.ast;

/**
 * A node of a parsed Markdown document: its parent, its first child and its next sibling, and the
 * visitor call of its own type.
 */
public abstract class Node {
    protected Node parent;

    private Node firstChild;

    private Node next;

    public abstract void accept(NodeVisitor visitor);

    public Node getParent() {
        return parent;
    }

    public void setParent(Node node) {
        this.parent = node;
    }

    public Node getFirstChild() {
        return firstChild;
    }

    public Node getNext() {
        return next;
    }

    /** The node's own fields, for its string form. */
    public String toStringAttributes() {
        return "";
    }
}
