/*
 * Tracks the focus targets attached to this requester and searches below them for focusable nodes.
 * Each FocusTargetNode adds itself to focusedChildren on attach and removes itself on detach.
 * findFocusedChild walks the modifier subtree under each target depth-first, looking at nodes
 * whose kind masks include 0x400, and hands each focusable it reaches to a predicate. The Cancel
 * and Default sentinels reject any call, and so does a requester with no attached targets.
 */
package app.ui.focus;

import checks.Checks;
import functions.ConnectionFunction;
import lambdas.FocusDirection;
import modifier.ModifierNode;
import node.DelegatingNode;
import node.NodeTraversal;
import vector.MutableVector;

public final class FocusRequester {
    /**
     * The sentinels are compared by identity, so only these exact instances are refused by
     * findFocusedChild; Current is not checked.
     */
    public static final FocusRequester Cancel = new FocusRequester();
    public static final FocusRequester Default = new FocusRequester();

    public static final FocusRequester Current = new FocusRequester();
    /**
     * Targets currently attached, kept in attach order by FocusTargetNode; initial room for 16.
     */
    public final MutableVector focusedChildren = new MutableVector(new FocusTarget[16]);

    /**
     * Runs findFocusedChild with a FocusDirection(7, 3) predicate and discards the result. It
     * throws like findFocusedChild when the requester has no attached targets.
     */
    public static void invalidateFocus(FocusRequester focusRequester) {
        focusRequester.findFocusedChild(new FocusDirection(7, 3));
    }

    /**
     * Returns true once the predicate accepts some focusable node. A true result ends only the
     * current target's walk: later targets are still searched, so the predicate can run again, and
     * found stays true.
     */
    public final boolean findFocusedChild(ConnectionFunction connectionFunction) {
        if (this == Cancel) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        MutableVector children = this.focusedChildren;
        int size = children.size;
        // Checked before the loop, so an empty requester throws instead of returning false.
        if (size == 0) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
        }
        Object[] content = children.content;
        boolean found = false;
        for (int i = 0; i < size; i++) {
            ModifierNode requesterNode = (ModifierNode) (FocusTarget) content[i];
            // An unattached target is reported through Checks.illegalState before its subtree is
            // read.
            if (!requesterNode.node.isAttached) {
                Checks.illegalState("visitChildren called on an unattached node");
            }
            // Depth-first walk over the subtree, looking for nodes of kind 0x400
            MutableVector branches = new MutableVector(new ModifierNode[16]);
            ModifierNode start = requesterNode.node;
            // The search starts below the target node. If the target has a child, that child is
            // pushed; otherwise NodeTraversal.addChildren fills the stack.
            ModifierNode child = start.child;
            if (child == null) {
                NodeTraversal.addChildren(branches, start);
            } else {
                branches.add(child);
            }
            search:
            while (true) {
                // branches is used as a stack, and popping from its end gives depth-first order.
                int last = branches.size;
                if (last == 0) {
                    break;
                }
                last--;
                ModifierNode current = (ModifierNode) branches.removeAt(last);
                // When the aggregate mask lacks 0x400, this node is not inspected; only its
                // children are pushed to be searched later.
                if ((current.aggregateChildKindSet & 0x400) == 0) {
                    NodeTraversal.addChildren(branches, current);
                    continue;
                }
                // Follows the child chain to the first node whose own kindSet has 0x400. Once that
                // node is handled, the break below leaves the chain, so nodes further down it are
                // not visited from here.
                for (; current != null; current = current.child) {
                    if ((current.kindSet & 0x400) != 0) {
                        // Extra matching delegates found while unpacking a DelegatingNode; created
                        // only when a second match appears.
                        MutableVector pending = null;
                        while (current != null) {
                            if (current instanceof FocusableNode) {
                                FocusableNode focusable = (FocusableNode) current;
                                // A node that can take focus is tested directly by the predicate.
                                // One that cannot has its children searched by
                                // FocusSearch.searchChildren with argument 7 and the same
                                // predicate.
                                if (focusable.fetchFocusProperties().canFocus ? ((Boolean) connectionFunction.invoke(focusable)).booleanValue() : FocusSearch.searchChildren(focusable, 7, connectionFunction)) {
                                    found = true;
                                    break search;
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                                ModifierNode delegate = ((DelegatingNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        // The first matching delegate becomes current. From the
                                        // second match on, every match, the first included, moves
                                        // to pending and current is cleared. Example: matches A
                                        // and B leave current null and pending holding A and B.
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new ModifierNode[16]);
                                            }
                                            if (current != null) {
                                                pending.add(current);
                                                current = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                // A single match is processed at once without touching pending.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // After a rejected focusable, a non-matching node or several delegate
                            // matches, the next node comes from pending through
                            // NodeTraversal.popOrNull. The loop continues until current is null.
                            current = NodeTraversal.popOrNull(pending);
                        }
                        break;
                    }
                }
            }
        }
        return found;
    }
}
