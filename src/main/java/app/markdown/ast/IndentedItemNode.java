/*
 * Indented item block that records its indent as an int and is visited through visitIndentedItem.
 */
package app.markdown.ast;

public final class IndentedItemNode extends BlockNode {
    public int indent;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitIndentedItem(this);
    }
}
