package app.security2

/** Receives the auto-deletion period picked in ExpiredTimeState. */
interface StatusChooserListener {

    fun onAutoDeletionSelected(type: IssuerState)
}
