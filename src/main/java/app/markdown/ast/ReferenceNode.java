/*
 * Reference node holding a label, a destination and a title as mutable strings, visited through
 * visitReference.
 */
package app.markdown.ast;

public final class ReferenceNode extends Node {

    public String label;

    public String destination;

    public String title;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitReference(this);
    }
}
