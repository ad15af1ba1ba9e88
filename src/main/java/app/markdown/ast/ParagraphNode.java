/*
 * Paragraph block whose accept calls the visitor's visitParagraph with itself.
 */
package app.markdown.ast;

public final class ParagraphNode extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitParagraph(this);
    }
}
