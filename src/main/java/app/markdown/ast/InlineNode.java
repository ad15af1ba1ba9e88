/*
 * Abstract inline base whose final accept sends every subclass to the visitor's visitInline.
 */
package app.markdown.ast;

public abstract class InlineNode extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitInline(this);
    }
}
