/*
 * Stands in for every absent child and ends each recursion through the tree. Lookups give null,
 * size counts it as zero because it reports empty, removals and recolors return it unchanged, and
 * inserting into it gives a fresh leaf.
 */
package persistent.tree;

import java.util.Comparator;
import java.util.NoSuchElementException;

/** The empty subtree shared by every tree; it counts as black. */
public final class EmptyTreeNode implements TreeNode {

    public static final EmptyTreeNode INSTANCE = new EmptyTreeNode();

    private EmptyTreeNode() {
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public TreeNode getLeft() {
        // Returning itself keeps a walk below an empty node on the sentinel instead of reaching
        // null.
        return this;
    }

    @Override
    public TreeNode getRight() {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public TreeNode min() {
        // Callers must check isEmpty first, because asking an empty subtree for its smallest node
        // throws.
        throw new NoSuchElementException("The tree is empty");
    }

    @Override
    public TreeNode max() {
        throw new NoSuchElementException("The tree is empty");
    }

    /** A new entry is a red leaf; the node above balances it. */
    @Override
    public TreeNode insert(Object key, Iterable value, Comparator comparator) {
        return new RedNode(key, value, null, null);
    }

    @Override
    public TreeNode remove(Object key, Comparator comparator) {
        return this;
    }

    @Override
    public TreeNode recolor(int color, RedBlackNode left, RedBlackNode right) {
        return this;
    }

    @Override
    public void traverse(EntryVisitor visitor) {
    }
}
