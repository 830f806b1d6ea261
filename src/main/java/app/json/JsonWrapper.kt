/*
 * Holds a JSON object, a JSON array or neither, and reads values leniently, returning a fallback
 * such as "", false, null or an empty object instead of throwing. Keyed readers go through
 * getValue and JsonAccess.optObjectValue, which map JSON null and the string "[]" to the fallback
 * and the exact strings "true" and "false" to Booleans, so every typed reader sees that mapping.
 * Nested values are reached by wrapping children again or by walking key and index paths through
 * optValue.
 */
package app.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JsonWrapper {
	/**
	 * Each constructor sets at most one of the two fields; if both get set, object readers and
	 * length2 use jsonObject.
	 */
	var jsonObject: JSONObject?
	var jsonArray: JSONArray?

	constructor() {
		this.jsonObject = null
		this.jsonArray = null
	}

	constructor(jsonObject: JSONObject?) {
		this.jsonObject = jsonObject
		this.jsonArray = null
	}

	constructor(jsonArray: JSONArray?) {
		this.jsonObject = null
		this.jsonArray = jsonArray
	}

	fun length2(): Int {
		if (this.jsonObject != null) {
			return this.jsonObject!!.length()
		}
		return if (this.jsonArray != null) this.jsonArray!!.length() else 0
	}

	fun isEmpty(): Boolean {
		return this.length2() == 0
	}

	/** length2 and getItemAt under the names some callers use. */
	fun length(): Int = length2()

	fun size(): Int = length2()

	fun get(i: Int): Any = getItemAt(i)

	fun isNull(s: String): Boolean {
		// Without an object, every key counts as null, even for a wrapper around an array.
		return if (this.jsonObject != null) this.jsonObject!!.isNull(s) else true
	}

	fun getItemAt(i: Int): Any {
		// An index past the end, or one the array rejects such as a negative one, gives the empty
		// string.
		if (this.jsonArray != null && i < this.jsonArray!!.length()) {
			try {
				return this.jsonArray!!.get(i)
			} catch (e: JSONException) {
			}
		}
		return ""
	}

	fun getChild(s: String): JsonWrapper {
		return wrap(this.getValue(s))
	}

	fun getWrapped(s: String): JsonWrapper {
		return getChild(s)
	}

	fun getBoolean(s: String, defaultValue: Boolean = false): Boolean {
		// JSONObject.getBoolean takes Booleans and the strings true or false in any case; other
		// values fall through to the matching below, where Int 0 or 1 and the strings 0, 1, yes,
		// no and si count, and anything else, such as 2, gives defaultValue.
		if (this.jsonObject != null && !this.jsonObject!!.isNull(s)) {
			try {
				return this.jsonObject!!.getBoolean(s)
			} catch (e: JSONException) {
				val get: Any
				try {
					get = this.jsonObject!!.get(s)
				} catch (e1: JSONException) {
					return defaultValue
				}
				if (get is Boolean) {
					return get
				}
				if (get is Int) {
					if (get == 0) {
						return false
					}
					if (get == 1) {
						return true
					}
				} else if (get is String) {
					when (get.lowercase()) {
						"0" -> return false
						"1" -> return true
						"false" -> return false
						"true" -> return true
						"yes" -> return true
						"no" -> return false
						"si" -> return true
					}
				}
			}
		}
		return defaultValue
	}

	fun getInt(s: String, n: Int): Int {
		val value = getValue(s)
		// Only a stored Int or a numeric string counts: "42" gives 42, while a Long such as
		// 3000000000, a Double such as 2.5 or a missing key (read as "") gives n.
		return try {
			value as Int
		} catch (e: ClassCastException) {
			var n2 = n
			if (value is String) {
				try {
					n2 = value.toInt()
				} catch (e2: NumberFormatException) {
				}
			}
			n2
		}
	}

	fun getNumber(s: String): Number? {
		val value = getValue(s)
		return try {
			// A missing key reads as "", which fails to parse and gives null; strings are parsed
			// with the default locale's NumberFormat.
			value as Number?
		} catch (e: ClassCastException) {
			var parse: Number? = null
			if (value is String) {
				try {
					parse = NumberFormat.getInstance().parse(value)
				} catch (e2: ParseException) {
				}
			}
			parse
		}
	}

	fun getArray(key: String): JSONArray? {
		// A missing key, the string "[]" or any non-array value ends in null through the failed
		// cast.
		val value: Any = this.getValue(key)
		return try {
			value as JSONArray?
		} catch (e: ClassCastException) {
			null
		}
	}

	fun getObject(key: String): JSONObject {
		val value: Any = this.getValue(key)
		return try {
			value as JSONObject
		} catch (e: ClassCastException) {
			JSONObject()
		}
	}

	fun getValue(s: String): Any {
		return JsonAccess.optObjectValue(this.jsonObject, s, "")
	}

	fun getString(s: String): String {
		val value = getValue(s)
		return try {
			value as String
		} catch (e: ClassCastException) {
			// Booleans, including the strings "true" and "false" that optObjectValue turned into
			// Booleans, give ""; other values give their toString text, e.g. 5 becomes "5".
			if (value is Boolean) "" else value.toString()
		}
	}

	fun getDate(s: String): Date? {
		var value: String
		try {
			// A non-string value returns null here; a missing key reads as "" and returns null at
			// the emptiness check.
			value = JsonAccess.optObjectValue(this.jsonObject, s, "") as String
		} catch (e: ClassCastException) {
			return null
		}

		var start = 0
		var end = value.length - 1
		var padding = false

		// Trims characters with codes up to 32: start moves forward to the first non-blank
		// character, then end moves back; an all-blank value leaves an empty substring.
		while (start <= end) {
			val myChar = (if ((!padding)) value[start] else value[end])
			val match = (myChar.toInt() <= 32)
			if ((!padding)) {
				if (match) {
					++start
				} else {
					padding = true
				}
			} else {
				if (!match) {
					break
				}
				--end
			}
		}

		// only the emptiness check uses the trimmed text; parsing uses the raw value
		if (value.substring(start, end + 1).length == 0) {
			return null
		}

		// The first pattern that parses wins; parse(String) may stop before the end of the text,
		// so the plain date pattern comes last and a date-time string is not cut to its date.
		val formats = ArrayList<String>()

		formats.add("yyyy-MM-dd'T'HH:mm:ssXXX")
		formats.add("yyyy-MM-dd' 'HH:mm:ssXXX")
		formats.add("yyyy-MM-dd'T'HH:mm:ssZZZ")
		formats.add("yyyy-MM-dd' 'HH:mm:ssZZZ")
		formats.add("yyyy-MM-dd'T'HH:mm:ssZ")
		formats.add("yyyy-MM-dd' 'HH:mm:ssZ")
		formats.add("yyyy-MM-dd'T'HH:mm:ss z")
		formats.add("yyyy-MM-dd' 'HH:mm:ss z")
		formats.add("yyyy-MM-dd'T'HH:mm:ss zzzz")
		formats.add("yyyy-MM-dd' 'HH:mm:ss zzzz")
		formats.add("yyyy-MM-dd'T'HH:mm:ss")
		formats.add("yyyy-MM-dd' 'HH:mm:ss")
		formats.add("MMM dd, yyyy")
		formats.add("dd MMM yyyy")
		formats.add("yyyy-MM-dd")

		var i = 0
		do {
			try {
				// Locale.US fixes month names such as Mar; patterns without a zone use the default
				// time zone.
				val df = SimpleDateFormat(formats[i], Locale.US)
				return df.parse(value)
			} catch (ignore: Exception) {
			}

			i++
		} while (i != formats.size)

		return null

	}

	fun getPath(vararg components: Any): Any {
		val args = if (this.jsonObject != null) this.jsonObject else this.jsonArray
		// A lone String or Int component is read directly; any other lone component and longer
		// paths go through the walk below.
		if ((args == null) || components.isEmpty()) {
			return ""
		}
		if (components.size == 1) {
			val key = components[0]
			if (key is String) {
				return getValue(key)
			}
			if (key is Int) {
				return getItemAt(key)
			}
		}
		var arg: Any = args
		val last = components[components.size - 1]
		// Walks all components but the last, e.g. ("items", 0, "name") reads items, then index 0,
		// then name; a missed step yields "", and every later step on "" also yields "".
		for (i in 0..components.size - 2) {
			if (arg == null) {
				return ""
			}
			arg = JsonAccess.optValue(arg, components[i], "")
		}
		return if (arg != null) JsonAccess.optValue(arg, last, "") else ""
	}

	fun getChildAt(i: Int): JsonWrapper {
		return wrap(getItemAt(i))
	}

	class JsonAccess private constructor() {
		companion object {

			@JvmStatic
			fun optValue(source: Any?, key: Any, defaultValue: Any): Any {
				var value = defaultValue
				if (key is Int) {
					try {
						if (source != null) value = optArrayValue(source as JSONArray, key, defaultValue)
					} catch (e: ClassCastException) {
						// ignore
					}
				} else if (key is String) {
					try {
						value = optObjectValue(source as JSONObject?, key, defaultValue)
					} catch (e: ClassCastException) {
						// ignore
					}

				}
				return value
			}

			@JvmStatic
			fun optObjectValue(source: JSONObject?, attr: String, defaultValue: Any): Any {
				var value: Any = defaultValue
				if (source != null) {
					value = try {
						// An absent key, JSON null or the string "[]" gives defaultValue; only the
						// exact strings "true" and "false" become Booleans, so "True" stays a
						// string.
						if (!source.isNull(attr) && source.get(attr) != "[]") {
							if (source.get(attr) == "true") {
								true
							} else if (source.get(attr) == "false") {
								false
							} else {
								source.get(attr)
							}
						} else {
							defaultValue
						}
					} catch (jEx: JSONException) {
						defaultValue
					}

				}
				return value
			}

			@JvmStatic
			fun optArrayValue(source: JSONArray, order: Int, defaultValue: Any): Any {
				var value: Any = defaultValue
				// Same mapping by index; an empty array, an out-of-range index or JSON null gives
				// defaultValue.
				if (source.length() != 0) {
					value = try {
						if (!source.isNull(order) && source.get(order) != "[]") {
							if (source.get(order) == "true") {
								true
							} else if (source.get(order) == "false") {
								false
							} else {
								source.get(order)
							}
						} else {
							defaultValue
						}
					} catch (jEx: JSONException) {
						defaultValue
					}

				}
				return value
			}

			@JvmStatic
			fun fromPath(jsonObject: JSONObject?, vararg components: Any): JsonWrapper {
				// Each step falls back to a new empty JSONObject, so a path through missing keys
				// ends in a wrapper around an empty object, while one ending on a string or number
				// gives a wrapper with neither field.
				var obj: Any? = jsonObject

				if (components.isEmpty()) {
					return JsonWrapper()
				}
				val last = components.size - 1
				var i = 0
				while (i <= last) {
					obj = JsonAccess.optValue(obj, components[i], JSONObject())
					i++
				}

				if (obj is JSONObject) {
					return JsonWrapper(obj)
				}
				return if (obj is JSONArray) {
					JsonWrapper(obj)
				} else JsonWrapper()
			}
		}
	}

	companion object {
		@JvmStatic
		fun wrap(obj: Any?): JsonWrapper {
			return if (obj is JSONObject) {
				JsonWrapper(obj)
			} else if (obj is JSONArray) JsonWrapper(obj) else JsonWrapper()

		}

		@JvmStatic
		fun getNonEmptyStrings(json: JsonWrapper, key: String): ArrayList<String> {
			val result = ArrayList<String>()
			if (json.jsonObject == null) return result

			if (json.isNull(key)) return result

			// If the key holds an object, length2 counts its keys but getItemAt finds no array, so
			// every item reads as "" and the result is empty.
			val list = json.getChild(key)
			if (list.isEmpty())  return result

			// The first pass keeps indexes whose text is non-empty and the second reads them
			// again; Booleans count as empty, so ["a", "", true, 3] gives ["a", "3"].
			val validItems = ArrayList<Int>()
			for (i in 0..list.length2() -1) {
				var stringValue = ""
				val item = list.getItemAt(i)
				try {
					stringValue = item as String
				} catch (ignore: ClassCastException) {
					if (item !is Boolean) {
						stringValue = item.toString()
					}
				}
				if (stringValue.isNotEmpty()) {
					validItems.add(i)
				}
			}
			for (i in validItems) {
				val item = list.getItemAt(i)
				var str: String
				try {
					str = item as String
				} catch (ignore: ClassCastException) {
					str = if (item is Boolean) "" else item.toString()
				}
				result.add(str)
			}

			return result
		}

		/** The same readers under the names some callers use; each delegates to JsonAccess or wrap. */
		@JvmStatic
		fun from(obj: Any?): JsonWrapper = wrap(obj)

		/** A string that is no JSON object or array gives an empty wrapper. */
		@JvmStatic
		fun fromString(text: String): JsonWrapper {
			val trimmed = text.trim()
			return try {
				when {
					trimmed.startsWith("{") -> JsonWrapper(JSONObject(trimmed))
					trimmed.startsWith("[") -> JsonWrapper(JSONArray(trimmed))
					else -> JsonWrapper()
				}
			} catch (e: JSONException) {
				JsonWrapper()
			}
		}

		@JvmStatic
		fun opt(source: JSONObject?, attr: String, defaultValue: Any): Any =
			JsonAccess.optObjectValue(source, attr, defaultValue)

		@JvmStatic
		fun optObjectValue(source: JSONObject?, attr: String, defaultValue: Any): Any =
			JsonAccess.optObjectValue(source, attr, defaultValue)

		@JvmStatic
		fun optValue(source: Any?, key: Any, defaultValue: Any): Any =
			JsonAccess.optValue(source, key, defaultValue)

		@JvmStatic
		fun getValue(source: JSONObject?, attr: String, defaultValue: Any): Any =
			JsonAccess.optObjectValue(source, attr, defaultValue)

		@JvmStatic
		fun fromPath(jsonObject: JSONObject?, vararg components: Any): JsonWrapper =
			JsonAccess.fromPath(jsonObject, *components)

		/** The key read as a boolean the way getBoolean reads it, false when absent. */
		@JvmStatic
		fun optBoolean(json: JsonWrapper, key: String): Boolean = json.getBoolean(key, false)
	}

	/** Reads a value of a JSON object as text. */
	class Reader private constructor() {
		companion object {
			/** A string value as it is, any other value in its JSON text form, the default when absent. */
			@JvmStatic
			fun optString(source: JSONObject?, attr: String, defaultValue: String): String {
				// The strings "true" and "false" come back as Booleans and toString restores their
				// text; a missing key or "[]" gives defaultValue.
				val value = JsonAccess.optObjectValue(source, attr, defaultValue)
				return value as? String ?: value.toString()
			}
		}
	}
}
