package json

import com.google.gson.Gson

/** Reads a route's JSON argument back; a null argument gives null. */
class JsonParser {
    fun <T> fromJson(type: Class<T>, json: String?): T? = if (json == null) null else Gson().fromJson(json, type)
}
