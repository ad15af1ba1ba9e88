/*
 * Red variant of the tree's node, whose key, value and children sit in RedBlackNode.
 */
package persistent.tree;

/** A red node (color 1). */
public final class RedNode extends RedBlackNode {

    public RedNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public int color() {
        return 1;
    }

    @Override
    public boolean isRed() {
        return true;
    }

    /** Null parts keep this node's own. */
    @Override
    public RedBlackNode copy(Object key, Object value, TreeNode left, TreeNode right) {
        // A copy of a red node is always red, whatever parts change; because null means keep, no
        // part can be set to null.
        return new RedNode(key == null ? this.key : key, value == null ? this.value : value, left == null ? this.left : left, right == null ? this.right : right);
    }
}
