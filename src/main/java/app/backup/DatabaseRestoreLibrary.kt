// Room's RoomDatabase.close() as it stood inlined in DatabaseRestore, moved out unchanged: it reads
// the private fields of Room's CloseBarrier. DatabaseRestore calls tempDb.close() in its place.
// Not built.
        // Block the temporary database, wait for active users and run its close action
        // before its file is overwritten
        val closeBarrier = tempDb.g
        run {
            synchronized(closeBarrier) {
                // Only the caller that flips the flag from false to true waits and runs the close
                // action; any later caller skips the whole block.
                if (!(closeBarrier.d as AtomicBoolean).compareAndSet(false, true)) {
                    return@run
                }
            }
            val activeCount = closeBarrier.c as AtomicInteger
            while (activeCount.get() != 0) {
            }
            (closeBarrier.b as C7.d_2).invoke()
        }
