package app.batch4

/**
 * Builds the sequence body that yields every occupied slot of [owner]'s scatter table.
 */
internal fun scatterMapCollector(owner: FeeUiState): suspend SequenceScope<Any?>.() -> Unit = {
    val inMap = owner.map
    val keys = inMap.b
    val ctrl = inMap.a
    val lastGroup = ctrl.size - 2

    if (lastGroup >= 0) {
        // Each ctrl word holds the control bytes of 8 slots; keys holds the slots in the same
        // order.
        var index = 0
        while (true) {
            var tc = ctrl[index]
            // Only groups with at least one occupied slot are scanned
            if ((tc.inv() shl 7 and tc and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Non-final groups scan 8 slots. At index == lastGroup, 0.inv() is -1 and -1 ushr
                // 31 is 1, so only 7 are scanned.
                val slotCount = 8 - (index - lastGroup).inv().ushr(31)
                for (rc in 0 until slotCount) {
                    // A control byte below 0x80 marks an occupied slot
                    if ((tc and 0xFFL) < 128L) {
                        // Key position is group times 8 plus slot, e.g. group 2, slot 3 reads
                        // keys[19].
                        yield(keys[(index shl 3) + rc])
                    }
                    tc = tc shr 8
                }
                if (slotCount != 8) break
            }
            if (index == lastGroup) break
            index++
        }
    }
}
