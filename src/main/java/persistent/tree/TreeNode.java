package persistent.tree;

import java.util.Comparator;

/**
 * A node of the persistent red-black tree, or the shared empty sentinel (EmptyTreeNode). Nodes are
 * never changed: insert, remove and recolor return new nodes.
 */
public interface TreeNode {
    Object getKey();

    Object getValue();

    TreeNode getLeft();

    TreeNode getRight();

    boolean isEmpty();

    boolean isRed();

    TreeNode min();

    TreeNode max();

    TreeNode insert(Object key, Iterable value, Comparator comparator);

    TreeNode remove(Object key, Comparator comparator);

    /** Color 1 is red, any other black; a null child keeps the current one. */
    TreeNode recolor(int color, RedBlackNode left, RedBlackNode right);

    void traverse(EntryVisitor visitor);

    default int size() {
        return isEmpty() ? 0 : 1 + getLeft().size() + getRight().size();
    }
}
