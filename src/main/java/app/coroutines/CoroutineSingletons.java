package app.coroutines;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** States reported by a suspending call. */
public enum CoroutineSingletons {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   /**
    * entries is built from values(), so its order follows the declaration order above.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(CoroutineSingletons.values());
}
