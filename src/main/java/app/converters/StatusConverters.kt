package app.converters

import app.entity.Status2

/** Status2 is stored as 1 for Active and 0 for Close; reads take any nonzero value as Active. */
object StatusConverters {
    @JvmStatic
    fun toCode(status: Status2): Int = when (status) {
        Status2.Active -> 1
        Status2.Close -> 0
    }
}
