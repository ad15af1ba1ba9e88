/*
 * Block quote node whose accept hands itself to the visitor's visitBlockQuote.
 */
package app.markdown.ast;

public final class BlockQuote extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitBlockQuote(this);
    }
}
