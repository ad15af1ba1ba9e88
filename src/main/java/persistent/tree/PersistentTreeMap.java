/*
 * A sorted map over a red-black tree of TreeNodes, ordered by the supplied Comparator. Lookups
 * walk down from root, comparing keys. plus and minus build a new PersistentTreeMap around the
 * node returned by insert or remove, with that root forced black, and leave this map's root field
 * as it was. Iteration, size, traversal and first and last keys delegate to the root.
 */
package persistent.tree;

import java.util.Comparator;
import java.util.Iterator;

public final class PersistentTreeMap extends AbstractTreeMap {

    public final Comparator comparator;

    public final TreeNode root;

    public PersistentTreeMap(TreeNode treeNode, Comparator comparator) {
        this.root = treeNode;
        this.comparator = comparator;
    }

    @Override
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override
    public final boolean containsKey(Object key) {
        return findNode(key) != null;
    }

    @Override
    public final Iterator iterator() {
        return new NodeIterator(this.root, this.comparator, false);
    }

    @Override
    public final boolean isEmpty() {
        return this.root.isEmpty();
    }

    /**
     * Binary search from the root: smaller keys go left and larger ones go right. Returns the
     * matching node, or null once an empty node is reached.
     */
    public final TreeNode findNode(Object key) {
        TreeNode treeNode = this.root;
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(key, treeNode.getKey());
            if (compare < 0) {
                treeNode = treeNode.getLeft();
            } else {
                if (compare == 0) {
                    return treeNode;
                }
                treeNode = treeNode.getRight();
            }
        }
        return null;
    }

    @Override
    public final Object get(Object key) {
        TreeNode node = findNode(key);
        if (node != null) {
            return node.getValue();
        }
        return null;
    }

    @Override
    public final Iterator descendingIterator() {
        return new NodeIterator(this.root, this.comparator, true);
    }

    @Override
    public final int size() {
        return this.root.size();
    }

    @Override
    public final Object firstKey() {
        return this.root.min().getKey();
    }

    @Override
    public final Object lastKey() {
        return this.root.max().getKey();
    }

    /**
     * Remembers the last node where the walk turned right, which is the nearest smaller key on the
     * path. With root 20 and children 10 and 30, lowerKey(30) turns right at 20, finds 30 with no
     * left child, and returns 20. lowerKey(10) returns null.
     */
    @Override
    public final Object lowerKey(Object key) {
        TreeNode treeNode = this.root;
        TreeNode predecessor = null;
        while (!treeNode.isEmpty()) {
            int compare = this.comparator.compare(key, treeNode.getKey());
            if (compare == 0) {
                if (!treeNode.getLeft().isEmpty()) {
                    TreeNode treeNode2 = treeNode.getLeft();
                    while (!treeNode2.getRight().isEmpty()) {
                        treeNode2 = treeNode2.getRight();
                    }
                    return treeNode2.getKey();
                }
                if (predecessor != null) {
                    return predecessor.getKey();
                }
                return null;
            }
            if (compare < 0) {
                treeNode = treeNode.getLeft();
                continue;
            }
            TreeNode right = treeNode.getRight();
            predecessor = treeNode;
            treeNode = right;
        }
        // Reached only when the key is absent; get returns null in that case instead.
        throw new IllegalArgumentException("Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public final AbstractTreeMap minus(Object key) {
        // An absent key returns this same instance rather than a new map.
        if (!containsKey(key)) {
            return this;
        }
        return new PersistentTreeMap(this.root.remove(key, this.comparator).recolor(2, null, null), this.comparator);
    }

    @Override
    public final AbstractTreeMap plus(Iterable iterable, Object key) {
        // The argument named iterable is the value stored under key, and an existing key gets the
        // new value. Color 2 in rebuild makes the new root black.
        return new PersistentTreeMap(((RedBlackNode) this.root.insert(key, iterable, this.comparator)).rebuild(2, null, null), this.comparator);
    }

    @Override
    public final void traverse(EntryVisitor paymentModeConverters) {
        this.root.traverse(paymentModeConverters);
    }
}
