package app.statuses

/** Receives the status chosen for a clinic's campaigns in [StatusChooserDialog]. */
interface StatusChooserListener {
    fun updateStatus(notificationId: Long, status: String)
}
