/*
 * Soft break node extending Node directly, whose accept calls the visitor's visitSoftBreak.
 */
package app.markdown.ast;

public final class SoftBreakNode extends Node {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitSoftBreak(this);
    }
}
