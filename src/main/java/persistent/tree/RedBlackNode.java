/*
 * A red-black tree node that keeps red links on the left. insert and remove copy nodes along the
 * search path and repair them on the way back up with balance. The repairs use rotateRight, an
 * inline left rotation, and a three-node color flip, which is the method named rotateLeft. rebuild
 * makes the red or black variant with colors 1 and 2.
 */
package persistent.tree;

import java.util.Comparator;

public abstract class RedBlackNode implements TreeNode {

    public final Object key;
    public final Object value;
    /**
     * left is the only child field that can change after construction, through setLeft; right is
     * final.
     */
    public TreeNode left;
    public final TreeNode right;

    public RedBlackNode(Object key, Object value, TreeNode treeNode, TreeNode treeNode2) {
        this.key = key;
        this.value = value;
        EmptyTreeNode emptyTreeNode = EmptyTreeNode.INSTANCE;
        this.left = treeNode == null ? emptyTreeNode : treeNode;
        this.right = treeNode2 == null ? emptyTreeNode : treeNode2;
    }

    public abstract int color();

    public abstract RedBlackNode copy(Object key, Object value, TreeNode treeNode, TreeNode treeNode2);

    @Override // persistent.tree.TreeNode
    public final TreeNode getLeft() {
        return this.left;
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode getRight() {
        return this.right;
    }

    @Override // persistent.tree.TreeNode
    public final Object getValue() {
        return this.value;
    }

    @Override // persistent.tree.TreeNode
    public final boolean isEmpty() {
        return false;
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode min() {
        return this.left.isEmpty() ? this : this.left.min();
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode max() {
        return this.right.isEmpty() ? this : this.right.max();
    }

    @Override // persistent.tree.TreeNode
    public final Object getKey() {
        return this.key;
    }

    // Color 1 builds a red node, any other value a black one.
    public final RedBlackNode rebuild(int i, TreeNode treeNode, TreeNode treeNode2) {
        // A null child argument keeps the current child; key and value always carry over.
        if (treeNode == null) {
            treeNode = this.left;
        }
        if (treeNode2 == null) {
            treeNode2 = this.right;
        }
        Object key = this.key;
        Object value = this.value;
        return i == 1 ? new RedNode(key, value, treeNode, treeNode2) : new BlackNode(key, value, treeNode, treeNode2);
    }

    public void setLeft(RedBlackNode redBlackNode) {
        this.left = redBlackNode;
    }

    // Flips the colors of this node and both of its children.
    public final RedBlackNode rotateLeft() {
        // Colors toggle between 1 and 2, so a red node with black children becomes black with red
        // children. Calling it twice restores the original colors.
        return rebuild(isRed() ? 2 : 1, this.left.recolor(this.left.isRed() ? 2 : 1, null, null), this.right.recolor(this.right.isRed() ? 2 : 1, null, null));
    }

    public final RedBlackNode rotateRight() {
        // The left child takes this node's color and becomes the parent. This node, now red,
        // becomes its right child and holds the left child's former right subtree. The left child
        // must be non-empty, or the cast fails.
        return (RedBlackNode) this.left.recolor(color(), null, rebuild(1, ((RedBlackNode) this.left).right, null));
    }

    public final RedBlackNode doubleRotateLeft() {
        // Flips colors first. If the right child's left is then red, it rotates that child right,
        // rotates this node left, and flips again, so the left side has a red node to descend
        // into.
        RedBlackNode rotateLeft = rotateLeft();
        if (!rotateLeft.right.getLeft().isRed()) {
            return rotateLeft;
        }
        RedBlackNode copy = rotateLeft.copy(null, null, null, ((RedBlackNode) rotateLeft.right).rotateRight());
        return ((RedBlackNode) copy.right.recolor(copy.color(), copy.rebuild(1, null, ((RedBlackNode) copy.right).left), null)).rotateLeft();
    }

    public final RedBlackNode balance() {
        RedBlackNode redBlackNode = this;
        if (redBlackNode.right.isRed() && !redBlackNode.left.isRed()) {
            TreeNode treeNode = redBlackNode.right;
            // Inline left rotation: the red right child takes this node's color and becomes the
            // parent, and this node becomes its red left child holding the right child's former
            // left subtree.
            redBlackNode = (RedBlackNode) treeNode.recolor(redBlackNode.color(), redBlackNode.rebuild(1, null, ((RedBlackNode) treeNode).left), null);
        }
        // Two reds in a row on the left are rotated right.
        if (redBlackNode.left.isRed() && ((RedBlackNode) redBlackNode.left).left.isRed()) {
            redBlackNode = redBlackNode.rotateRight();
        }
        // When both children are red, the color flip pushes the red up to this node.
        return (redBlackNode.left.isRed() && redBlackNode.right.isRed()) ? redBlackNode.rotateLeft() : redBlackNode;
    }

    public final TreeNode removeMin() {
        // With no left child this node holds the smallest key, and it is replaced by an empty
        // node.
        if (this.left.isEmpty()) {
            return EmptyTreeNode.INSTANCE;
        }
        // Before descending left there must be a red on the left or left-left; otherwise
        // doubleRotateLeft moves one there.
        RedBlackNode doubleRotateLeft = (this.left.isRed() || this.left.getLeft().isRed()) ? this : doubleRotateLeft();
        return doubleRotateLeft.copy(null, null, ((RedBlackNode) doubleRotateLeft.left).removeMin(), null).balance();
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode insert(Object key, Iterable iterable, Comparator comparator) {
        RedBlackNode copy;
        int compare = comparator.compare(key, this.key);
        if (compare < 0) {
            copy = copy(null, null, this.left.insert(key, iterable, comparator), null);
        } else if (compare == 0) {
            // An equal key replaces both the key and the value on a copy, so a duplicate insert
            // leaves the size unchanged.
            copy = copy(key, iterable, null, null);
        } else {
            copy = copy(null, null, null, this.right.insert(key, iterable, comparator));
        }
        return copy.balance();
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode remove(Object key, Comparator comparator) {
        RedBlackNode copy;
        if (comparator.compare(key, this.key) < 0) {
            // Going left needs the same red precondition as removeMin before recursing.
            RedBlackNode redBlackNode = (this.left.isEmpty() || this.left.isRed() || ((RedBlackNode) this.left).left.isRed()) ? this : doubleRotateLeft();
            copy = redBlackNode.copy(null, null, redBlackNode.left.remove(key, comparator), null);
        } else {
            // Going right or on a match, a red left child is rotated right first. Then, if the
            // right side lacks a red, colors flip, and if that makes left-left red, it rotates
            // right and flips back.
            RedBlackNode rotateRight = this.left.isRed() ? rotateRight() : this;
            if (!rotateRight.right.isEmpty() && !rotateRight.right.isRed() && !((RedBlackNode) rotateRight.right).left.isRed()) {
                rotateRight = rotateRight.rotateLeft();
                if (rotateRight.left.getLeft().isRed()) {
                    rotateRight = rotateRight.rotateRight().rotateLeft();
                }
            }
            if (comparator.compare(key, rotateRight.key) == 0) {
                // On a match with no right child the node is dropped. Otherwise its key and value
                // are replaced by the smallest entry of the right subtree, which removeMin then
                // deletes there.
                if (rotateRight.right.isEmpty()) {
                    return EmptyTreeNode.INSTANCE;
                }
                TreeNode min = rotateRight.right.min();
                copy = rotateRight.copy(min.getKey(), min.getValue(), null, ((RedBlackNode) rotateRight.right).removeMin());
            } else {
                copy = rotateRight.copy(null, null, null, rotateRight.right.remove(key, comparator));
            }
        }
        return copy.balance();
    }

    @Override // persistent.tree.TreeNode
    public final TreeNode recolor(int i, RedBlackNode redBlackNode, RedBlackNode redBlackNode2) {
        return rebuild(i, redBlackNode, redBlackNode2);
    }

    @Override // persistent.tree.TreeNode
    public final void traverse(EntryVisitor paymentModeConverters) {
        this.left.traverse(paymentModeConverters);
        // In-order: the left subtree, then this entry, then the right subtree, so entries arrive
        // in ascending comparator order.
        paymentModeConverters.visitEntry(this.key, this.value);
        this.right.traverse(paymentModeConverters);
    }
}
