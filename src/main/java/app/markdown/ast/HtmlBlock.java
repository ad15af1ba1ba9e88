/*
 * Raw HTML block that keeps its content in literal and is dispatched to visitHtmlBlock.
 */
package app.markdown.ast;

public final class HtmlBlock extends BlockNode {

    public String literal;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHtmlBlock(this);
    }
}
