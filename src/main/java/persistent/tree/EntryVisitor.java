package persistent.tree;

/** Receives a tree's entries in ascending key order (PersistentTreeMap.traverse). */
public interface EntryVisitor {
    void visitEntry(Object key, Object value);
}
