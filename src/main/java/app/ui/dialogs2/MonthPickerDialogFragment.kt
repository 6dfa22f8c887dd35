/*
 * Builds an AlertDialog holding a number picker over the twelve month names, and hands the chosen
 * month index to onMonthSelected when OK is pressed. The title resource id is kept in the
 * arguments bundle, while initialMonth and the callback live only on the instance and must be set
 * before the dialog is built. Cancel only dismisses the dialog.
 */
package app.ui.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.logging.Loggable
import app.resources.R as ResourcesR
import app.ui.common.ThemeProvider
import app.ui.R
import com.shawnlin.numberpicker.NumberPicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.extensions.intArgument
import java.util.Calendar
import org.koin.android.ext.android.inject

class MonthPickerDialogFragment(
    @param:StringRes titleResId: Int = -1,
    var initialMonth: Int? = Calendar.getInstance().get(Calendar.MONTH),
) : AppCompatDialogFragment(), Loggable {

    // Kept in the arguments, so a dialog that the framework recreates keeps its title.
    init {
        arguments = bundleOf("extra::title_res_id" to titleResId)
    }

    private val titleResId by intArgument("extra::title_res_id", -1)

    private val themeProvider: ThemeProvider by inject()

    private val calendar = Calendar.getInstance()
    var onMonthSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val theme = themeProvider.dialogTheme()
        val b = AlertDialog.Builder(requireActivity(), theme)
        val dialogView = View.inflate(b.context, R.layout.dialog_month_picker, null)
        val months = arrayOf(
            getString(ResourcesR.string.january), getString(ResourcesR.string.february), getString(ResourcesR.string.march),
            getString(ResourcesR.string.april), getString(ResourcesR.string.may), getString(ResourcesR.string.june),
            getString(ResourcesR.string.july), getString(ResourcesR.string.august), getString(ResourcesR.string.september),
            getString(ResourcesR.string.october), getString(ResourcesR.string.november), getString(ResourcesR.string.december)
        )
        // Calendar months run from getMinimum to getMaximum, which is 0 to 11 in the Gregorian
        // calendar, so the twelve labels line up one per value: value 2 shows March, and 2 is what
        // OK reports.
        val monthPicker = dialogView.findViewById<NumberPicker>(R.id.dmyp_picker_month).apply {
            minValue = calendar.getMinimum(Calendar.MONTH)
            maxValue = calendar.getMaximum(Calendar.MONTH)
            // Throws if initialMonth was set to null before the dialog was created.
            value = initialMonth!!
            displayedValues = months
            // Stops at December instead of cycling back to January.
            wrapSelectorWheel = false
        }
        b.setView(dialogView)

        // -1 marks a dialog without a title.
        if (titleResId != -1) {
            b.setTitle(titleResId)
        }

        b.setPositiveButton(ResourcesR.string.ok) { _, _ -> onMonthSelected?.invoke(monthPicker.value) }
        b.setNegativeButton(ResourcesR.string.cancel) { di, _ -> di.dismiss() }

        return b.create()
    }
}
