/*
 * Shows a single-choice list of time-zone offsets and hands the one confirmed with OK to a parent
 * fragment or activity that implements TimeZoneSelectionListener. newInstance stores the whole
 * array and the index of the preselected entry. The click listener records each tapped index, and
 * onSaveInstanceState keeps it, so a recreated dialog restores the last tap rather than the
 * initial choice. Cancel dismisses without reporting.
 */
package app.ui.dialogs2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.StringRes
import app.ui.common.ThemeProvider
import app.extensions.serializableArgument
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.affiliationUiPresentation
import org.koin.android.ext.android.getKoinScope

class TimeZonePickerDialogFragment : DialogFragment() {

    companion object {

        private const val SELECTED_TIME_ZONE = "SELECTED_TIME_ZONE"
        private const val AVAILABLE_TIME_ZONES = "AVAILABLE_TIME_ZONES"

        fun newInstance(
            selectedTimeZone: TimeZoneOffsetModel,
            availableTimeZones: Array<TimeZoneOffsetModel>
        ): TimeZonePickerDialogFragment =
            TimeZonePickerDialogFragment()
                .apply {
                    // indexOf compares with equals and gives -1 when the selected zone is not in
                    // the array, so no row starts checked.
                    arguments = bundleOf(
                        SELECTED_TIME_ZONE to availableTimeZones.indexOf(selectedTimeZone),
                        AVAILABLE_TIME_ZONES to availableTimeZones
                    )
                }
    }

    val availableTimeZones by serializableArgument<Array<TimeZoneOffsetModel>>(AVAILABLE_TIME_ZONES)

    private var selectedIndex: Int = -1

    private val onClickListener = DialogInterface.OnClickListener { _, which -> selectedIndex = which }

    /**
     * Labels keep the array order, so a list position equals the index used by getTimeZoneAt.
     */
    fun getTimeZoneLabels(): Array<String> =
        availableTimeZones.map { it.affiliationUiPresentation(requireContext()) }.toTypedArray()

    /**
     * Throws for an index outside the array; the OK handler checks the bounds before calling this.
     */
    fun getTimeZoneAt(index: Int): TimeZoneOffsetModel = availableTimeZones[index]

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved state wins over the arguments, and the fallback is 0. A -1 index reports nothing
        // on OK until a row is tapped.
        selectedIndex = savedInstanceState?.getInt(SELECTED_TIME_ZONE) ?: arguments?.getInt(SELECTED_TIME_ZONE) ?: 0

        return AlertDialog.Builder(requireActivity(), getKoinScope().get<ThemeProvider>().dialogTheme())
            .setTitle(StringRes.title_dialog_time_zone_change)
            .setSingleChoiceItems(getTimeZoneLabels(), selectedIndex, onClickListener)
            .setPositiveButton(StringRes.ok) { _, _ ->
                ((parentFragment ?: activity) as? TimeZoneSelectionListener)
                    ?.takeIf { selectedIndex in availableTimeZones.indices }
                    ?.onTimeZoneSelected(getTimeZoneAt(selectedIndex))
            }
            .setNegativeButton(StringRes.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TIME_ZONE, selectedIndex)
    }
}
