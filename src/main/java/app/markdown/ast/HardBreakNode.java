/*
 * Hard break node extending Node directly, whose accept calls the visitor's visitHardBreak.
 */
package app.markdown.ast;

public final class HardBreakNode extends Node {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHardBreak(this);
    }
}
