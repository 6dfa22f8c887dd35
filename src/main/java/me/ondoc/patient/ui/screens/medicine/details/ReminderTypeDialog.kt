/*
 * Lists every MedicationReminderType by its label. A tap sends that type's ticks, as seconds,
 * together with the reminder time id to a CountdownCallbacks host. The time id travels through the
 * fragment arguments set by newInstance and is read back in onCreateDialog.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment as ReducerScope
import core.StringRes
import app.ui.common.ThemeProvider
import app.koin2.getKoinScope
import app.medical.delegate.CountdownCallbacks
import medication.MedicationReminderType

class ReminderTypeDialog : ReducerScope() {
    private var reminderTimeId: Long = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // -1 only when the arguments bundle is null.
        reminderTimeId = arguments?.getLong("TIME_ID_OUT_STATE") ?: -1

        val reminders = MedicationReminderType.values()
        val items: MutableList<String> = mutableListOf()
        for (reminder in reminders) {
            items.add(getString(reminder.label))
        }
        return AlertDialog.Builder(
            requireActivity(),
            getKoinScope().get<ThemeProvider>().getDialogTheme()
        )
            .setTitle(getString(StringRes.title_dialog_medicine_notification_type))
            .setItems(items.toTypedArray()) { _, which ->
                val type = reminders[which]
                ((parentFragment ?: activity) as? CountdownCallbacks)
                    ?.onCountdownTick(seconds = type.ticks, timeId = reminderTimeId)
            }.setNegativeButton(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        fun newInstance(timeId: Long): ReminderTypeDialog {
            val dialog = ReminderTypeDialog()
            val args = Bundle()

            args.putLong("TIME_ID_OUT_STATE", timeId)
            dialog.arguments = args
            return dialog
        }
    }
}
