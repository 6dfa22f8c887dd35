/*
 * Confirms stopping a medication course: save calls onMedicationCourseStop on a
 * MedicineCourseListener taken from the parent fragment or else the activity, and cancel only
 * dismisses.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment as ReducerScope
import core.StringRes
import app.ui.common.ThemeProvider
import app.koin2.getKoinScope

class CourseStopDialog : ReducerScope() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(
            requireContext(),
            getKoinScope().get<ThemeProvider>().getDialogTheme()
        )
            .setTitle(getString(StringRes.medicine_course_stop))
            .setMessage(StringRes.medicine_course_stop_desc)
            .setPositiveButton(StringRes.save) { dialog, _ ->
                ((parentFragment ?: activity) as? MedicineCourseListener)
                    ?.onMedicationCourseStop()
                // If neither host implements the listener, the safe cast yields null, no call is
                // made, and the dialog still closes.
                dialog.dismiss()
            }.setNegativeButton(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        fun newInstance(): CourseStopDialog = CourseStopDialog()
    }
}
