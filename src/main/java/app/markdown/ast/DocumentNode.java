/*
 * Document block whose accept calls the visitor's visitDocument with itself.
 */
package app.markdown.ast;

public final class DocumentNode extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitDocument(this);
    }
}
