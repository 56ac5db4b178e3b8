/*
 * Turns a URL's query string into a map of parameter names to values. getQuery takes the text
 * after the last '?', and parseQuery splits it on '&' and each pair on the first '='. A value
 * that, once URL-decoded, parses as a JSON array is replaced by a Gson JsonArray of its elements
 * as strings. Keys with no value map to an empty string, and a later duplicate key overwrites an
 * earlier one.
 */
package app.codec

import com.google.gson.JsonArray
import org.json.JSONArray
import org.json.JSONException
import java.net.URLDecoder

/**
 * URL 参数解析帮助类
 */
object UrlParser {

    /**
     * 解析 ？后面的 uri 参数,不包含 ？本身
     */
    fun getQuery(url: String): String? {
        val value = url.trim { it <= ' ' }
        // Trailing empty pieces are dropped, so "a?" yields one piece and null, while "a?b?c"
        // yields "c".
        val params = Regex("[?]").split(value, 0).dropLastWhile { it.isEmpty() }
        val substring: String?
        var strings = params.toTypedArray()
        substring = if (value.isEmpty() || value.length <= 1 || strings.size <= 1) {
            null
        } else {
            strings[strings.size - 1]
        }
        return substring
    }

    /**
     * url传递的参数预处理
     */
    fun parseQuery(URL: String): MutableMap<String, Any> {
        val result = HashMap<String, Any>()
        val query = getQuery(URL) ?: return result
        var paramStrings = Regex("[&]").split(query, 0).dropLastWhile { it.isEmpty() }
        val strings = paramStrings.toTypedArray()
        for (paramString in strings) {
            // Limit 2 keeps later '=' in the value: "x=a=b" gives key x and value "a=b"; "x="
            // drops its empty part and takes the else branch.
            val params = Regex("[=]").split(paramString, 2)
            val tempParams = params.dropLastWhile { it.isEmpty() }
            val strings1 = tempParams.toTypedArray()
            if (strings1.size > 1) {
                // The raw, still-encoded value stays in the map unless the decoded form becomes a
                // JSON array below.
                result.put(strings1[0], strings1[1])
                val value = try {
                    URLDecoder.decode(strings1[1], "UTF-8")
                } catch (e: IllegalArgumentException) {
                    strings1[1]
                }
                if (value.startsWith("[") && value.endsWith("]")) {
                    val jsonArray = try {
                        JSONArray(value)
                    } catch (e: JSONException) {
                        null
                    } ?: continue
                    val gsonJsonArray = JsonArray()
                    for (index in 0 until jsonArray.length()) {
                        // Elements are stored as strings, so "[1,2]" becomes "1" and "2".
                        gsonJsonArray.add(jsonArray.get(index).toString())
                    }
                    result[strings1[0]] = gsonJsonArray
                }
            } else if (strings1.isNotEmpty()) {
                val this1 = strings1[0]
                val this2 = ""
                if (this1 !== this2) {
                    result.put(this1, "")
                }
            }
        }
        return result
    }
}
