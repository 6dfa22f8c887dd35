package confirmemail

import app.filedownload.CountdownView

interface ConfirmEmailView : CountdownView {
    fun showState(state: ConfirmEmailState)

    /** The patient's current address, to edit. */
    fun onEmailLoaded(data: String)

    /** The change is done (or there was nothing to change). */
    fun closeScreen()
}
