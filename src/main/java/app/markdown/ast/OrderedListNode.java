/*
 * Ordered list container storing its start number and delimiter char. It extends ContainerBlock
 * rather than ListNode, so it reaches visitOrderedList.
 */
package app.markdown.ast;

public final class OrderedListNode extends ContainerBlock {
    public int startNumber;
    public char delimiter;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitOrderedList(this);
    }
}
