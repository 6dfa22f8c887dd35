package callbacks

/** A confirmation step whose end is reported to the screen hosting it (closeScreen). */
interface ConfirmationCallbackHolder {
    fun closeScreen()
}
