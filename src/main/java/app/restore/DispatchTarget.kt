package app.restore

/** What the end of a backup restore is dispatched to (ActionDispatcher's kind 4). */
interface DispatchTarget {
    fun dispatch()
}
