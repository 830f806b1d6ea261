package widget

/** An input field whose look follows its state (focus, error, content). */
interface InputField {
    fun refreshState(animate: Boolean)
}
