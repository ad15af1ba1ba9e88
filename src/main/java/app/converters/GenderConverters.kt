package app.converters

import app.entity.Gender

/** Gender is stored as 0 for Male and 1 for Female; reads take only 1 as Female. */
object GenderConverters {
    @JvmStatic
    fun toIndex(gender: Gender): Int = when (gender) {
        Gender.Male -> 0
        Gender.Female -> 1
    }
}
