package app.coroutines;

import Ga.a_2;

/** States reported by a suspending call. */
public enum CoroutineSingletons {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   /**
    * entries is built from values(), so its order follows the declaration order above.
    */
   private static final a_2 entries = app.tuition.reports.CommonUtils.enumEntries(CoroutineSingletons.values());
}
