package app.tuition.core

import com.google.gson.Gson

/** Writes a route's argument as JSON; the screen's ViewModel reads it back from "json". */
class JsonSerializer {
    fun serialize(value: Any?): String = Gson().toJson(value)
}
