/*
 * Holds the objects focus handling works with, namely an owner action, a scope owner and a layout
 * node. Alongside them it keeps two empty mutable sets for enter and exit listeners and a
 * pending-request flag. The tracker argument is not stored.
 */
package app.ui.focus;

import java.util.ArrayList;

import collection.MutableObjectSet;
import collection.SetDefaults;
import layout.LayoutNode;
import actions.ReferenceAction;
import scope.ScopeOwner;
import tracking.Tracker;

public final class FocusManagerState {
    public final ReferenceAction owner;
    public final ScopeOwner scheduler;
    public final LayoutNode layoutNode;
    public final MutableObjectSet enterListeners;
    public final MutableObjectSet exitListeners;
    /**
     * Starts false; nothing in this class writes it.
     */
    public boolean pendingRequest;

    public FocusManagerState(ReferenceAction referenceAction, ScopeOwner scopeOwner, Tracker tracker, LayoutNode layoutNode) {
        this.owner = referenceAction;
        this.scheduler = scopeOwner;
        this.layoutNode = layoutNode;
        int defaultCapacity = SetDefaults.DEFAULT_CAPACITY;
        this.enterListeners = new MutableObjectSet();
        this.exitListeners = new MutableObjectSet();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
