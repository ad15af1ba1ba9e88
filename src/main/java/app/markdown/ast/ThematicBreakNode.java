/*
 * Thematic break block whose accept calls the visitor's visitThematicBreak.
 */
package app.markdown.ast;

public final class ThematicBreakNode extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitThematicBreak(this);
    }
}
