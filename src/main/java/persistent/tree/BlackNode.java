/*
 * Black variant of the tree's node, whose key, value and children sit in RedBlackNode.
 */
package persistent.tree;

/** A black node (color 2). */
public final class BlackNode extends RedBlackNode {

    public BlackNode(Object key, Object value, TreeNode left, TreeNode right) {
        super(key, value, left, right);
    }

    @Override
    public int color() {
        return 2;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    /** Null parts keep this node's own. */
    @Override
    public RedBlackNode copy(Object key, Object value, TreeNode left, TreeNode right) {
        // Returns a new node rather than changing this one; since null means keep, no part can be
        // cleared to null.
        return new BlackNode(key == null ? this.key : key, value == null ? this.value : value, left == null ? this.left : left, right == null ? this.right : right);
    }
}
