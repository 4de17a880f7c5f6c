/*
 * Serializes a value with Gson into a JSON tree, then walks the tree recursively and appends each
 * primitive leaf as an encoded key=value pair. convert starts the walk with an empty key and path,
 * and every recursive call appends to the one shared StringBuilder.
 */
package sysalio.techonly.sdk.network

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Converter
import java.net.URLEncoder

/**
 * Turns an object into a URL-encoded query string; nested values use bracketed keys,
 * e.g. `parent[child]=value`.
 */
class QueryConverter<T>(
    private val gson: Gson
) : Converter<T, String> {

    /**
     * Builds the path handed to children. The root call has an empty path and key, so the path
     * stays empty and top-level fields get no prefix.
     */
    private fun childPath(path: String, key: String): String =
        if (path.isEmpty() && key.isEmpty()) "" else path + bracketKey(path, key)

    // Top-level keys stand alone, nested keys are wrapped in brackets.
    private fun bracketKey(path: String, key: String): String =
        if (path.isEmpty()) key else "[$key]"

    /**
     * JSON nulls match no branch and write nothing. For example, {"b":{"c":1},"xs":[1,2]} yields
     * b[c]=1&xs[]=1&xs[]=2, with the brackets percent-encoded because the whole key goes through
     * URLEncoder.
     */
    private fun writeElement(key: String, element: JsonElement, builder: StringBuilder, path: String) {
        if (element.isJsonPrimitive && !element.isJsonNull) {
            // Adds the separator only between pairs, so the result never starts with &.
            if (builder.isNotEmpty()) builder.append("&")
            val finalKey = path + bracketKey(path, key)
            builder.append(
                "${URLEncoder.encode(finalKey, "utf-8")}=${
                    URLEncoder.encode(element.asString, "utf-8")
                }"
            )
        }
        if (element.isJsonObject) {
            val concatKey = childPath(path, key)
            (element as JsonObject).entrySet().forEach { (k, v) ->
                writeElement(k, v, builder, concatKey)
            }
        }
        if (element.isJsonArray) {
            val concatKey = childPath(path, key)
            (element as JsonArray).forEach {
                // Array items get an empty key, which bracketKey turns into [].
                writeElement("", it, builder, concatKey)
            }
        }
    }

    override fun convert(value: T): String {
        val jsonTree = gson.toJsonTree(value)
        val builder = StringBuilder("")
        writeElement("", jsonTree, builder, "")
        return builder.toString()
    }
}
