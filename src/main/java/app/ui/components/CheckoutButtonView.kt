/*
 * Contract for a refreshable checkout button that shows a nullable value, can be disabled, takes a
 * click handler and switches between five checkout states.
 */
package app.ui.components

interface CheckoutButtonView : Refreshable<CheckoutButtonView> {

    fun setValue(value: String?)
    fun setDisabled(disabled: Boolean)
    fun setOnClick(onClick: () -> Unit)
    fun setState(state: CheckoutState)

    enum class CheckoutState {
        LOADING,
        CHECKING_OUT,
        CHECKED_OUT,
        NORMAL,
        ERROR
    }
}
