package app.coroutine.threadcontext

/** A unique marker value, printed as its name. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
