package persistent.tree;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a tree's nodes in key order, ascending or descending, holding the path still to visit.
 * The tree is already in the comparator's order, so the walk needs no comparisons.
 */
public final class NodeIterator implements Iterator {

    private final ArrayDeque<TreeNode> path = new ArrayDeque<>();
    private final boolean descending;

    public NodeIterator(TreeNode root, Comparator comparator, boolean descending) {
        this.descending = descending;
        pushEdge(root);
    }

    private void pushEdge(TreeNode node) {
        while (!node.isEmpty()) {
            path.push(node);
            node = descending ? node.getRight() : node.getLeft();
        }
    }

    @Override
    public boolean hasNext() {
        return !path.isEmpty();
    }

    @Override
    public TreeNode next() {
        if (path.isEmpty()) {
            throw new NoSuchElementException();
        }
        TreeNode node = path.pop();
        pushEdge(descending ? node.getLeft() : node.getRight());
        return node;
    }
}
