package app.statuses

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import app.ui.common.ThemeProvider
import me.ondoc.patient.R

/**
 * Picks what a clinic's campaigns do: on, off, or paused for a day, a week or a month. The choice goes
 * to the parent fragment (or the activity) as a [StatusChooserListener].
 */
class StatusChooserDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val notificationId = requireArguments().getLong(NOTIFICATION_ID)
        val labels = listOf(R.string.turned_on, R.string.notifications_turned_off, R.string.day, R.string.week, R.string.month)
            .map { getString(it) }.toTypedArray()
        return AlertDialog.Builder(requireContext(), getKoinScope().get<ThemeProvider>().dialogTheme())
            .setItems(labels) { _, which ->
                ((parentFragment ?: activity) as? StatusChooserListener)?.updateStatus(notificationId, STATUSES[which])
            }
            .create()
    }

    companion object {
        private const val NOTIFICATION_ID = "NOTIFICATION_ID_EXTRA"
        private val STATUSES = listOf("enabled", "disabled", "day", "week", "month")

        fun create(notificationId: Long) = StatusChooserDialog().apply { arguments = bundleOf(NOTIFICATION_ID to notificationId) }
    }
}
