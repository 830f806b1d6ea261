/*
 * Lower-cases the whole string with the root locale, then puts its first character into title
 * case.
 */
package app.json

import java.util.Locale

/**
 * 文字列全体を小文字にし、先頭の一文字だけをタイトルケースにする
 */
class Capitalize : (String) -> String {
    override fun invoke(input: String): String {
        var ret = input.lowercase(Locale.ROOT)
        if (ret.isNotEmpty()) {
            val first = ret[0].toString().uppercase(Locale.ROOT)
            // Upper-casing can give several characters, e.g. ß to SS; only the first stays upper,
            // so "ßx" becomes "Ssx".
            val s = if (first.length > 1) {
                if (ret[0] == 'ŉ') { // ŉ は大文字化した結果をそのまま使う
                    first
                } else {
                    first[0] + first.substring(1).lowercase(Locale.ROOT)
                }
            } else
                ret[0].titlecaseChar().toString()
            ret = s + ret.substring(1)
        }
        return ret
    }

}
