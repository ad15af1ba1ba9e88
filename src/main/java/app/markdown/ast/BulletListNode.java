/*
 * Bullet list block that extends BlockNode rather than ListNode, so visitors receive it through
 * visitBulletList.
 */
package app.markdown.ast;

public final class BulletListNode extends BlockNode {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitBulletList(this);
    }
}
