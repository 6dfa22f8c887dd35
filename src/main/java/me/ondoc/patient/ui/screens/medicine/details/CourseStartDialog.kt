/*
 * Asks how a medication course should begin and reports the choice to a MedicineCourseListener
 * taken from the parent fragment or, if there is none, the host activity. The positive button
 * passes true to start today. The negative button omits the argument, so the listener's default of
 * false starts by schedule. The neutral button only closes the dialog.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment as ReducerScope
import core.StringRes
import app.ui.common.ThemeProvider
import app.koin2.getKoinScope

class CourseStartDialog : ReducerScope() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(
            requireActivity(),
            getKoinScope().get<ThemeProvider>().getDialogTheme()
        )
            .setTitle(getString(StringRes.medicine_course_start))
            .setMessage(StringRes.medicine_course_start_desc)
            .setNeutralButton(StringRes.discard) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringRes.medicine_start_today) { dialog, _ ->
                ((parentFragment ?: activity) as? MedicineCourseListener)
                    ?.onMedicationCourseStart(true)
                // The dialog closes even when no listener is found, because the safe cast turns
                // the call into a no-op.
                dialog.dismiss()
            }.setNegativeButton(StringRes.medicine_start_by_schedule) { dialog, _ ->
                ((parentFragment ?: activity) as? MedicineCourseListener)
                    ?.onMedicationCourseStart()
                dialog.dismiss()
            }.create()

    companion object {
        fun newInstance(): CourseStartDialog = CourseStartDialog()
    }
}
