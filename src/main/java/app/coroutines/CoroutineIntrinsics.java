/*
 * Returns the shared COROUTINE_SUSPENDED marker from CoroutineSingletons.
 */
package app.coroutines;

abstract class CoroutineIntrinsics extends ItemContent {
    public static Object coroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
