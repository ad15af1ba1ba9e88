/*
 * Abstract list block whose final accept routes every subclass to the visitor's visitList.
 */
package app.markdown.ast;

public abstract class ListNode extends BlockNode {
    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitList(this);
    }
}
