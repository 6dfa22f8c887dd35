/*
 * Contract for a refreshable action button with a title, a disabled flag, a click handler and one
 * of four display states.
 */
package app.ui.components

interface ActionButtonView : Refreshable<ActionButtonView> {

    fun setDisabled(disabled: Boolean)
    fun setOnClick(onClick: () -> Unit)
    fun setTitle(title: String)
    fun setState(state: ButtonState)

    enum class ButtonState {
        PROGRESS,
        DONE,
        NORMAL,
        ERROR
    }
}
