/*
 * Shows a NumberPicker of years up to the current year and passes the value confirmed with OK to
 * onYearSelected. Only the title goes into the arguments. initialYear and onYearSelected are
 * ordinary properties read when onCreateDialog builds the dialog.
 */
package app.ui.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import app.extensions.intArgument
import app.common.StringRes
import app.dialogs.R
import app.logging.Loggable
import app.ui.common.ThemeProvider
import com.shawnlin.numberpicker.NumberPicker
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * initialYear defaults to the current year. A titleResId of -1 shows no title. The title is kept
 * in the arguments, so a dialog that the framework recreates keeps it.
 */
class YearPickerDialogFragment(
        titleResId: Int = -1,
        initialYear: Int? = Calendar.getInstance().get(Calendar.YEAR)
) : AppCompatDialogFragment(), Loggable {

    init {
        // Writes the title into the arguments so the intArgument delegate below can read it back.
        arguments = bundleOf("extra::title_res_id" to titleResId)
    }

    private val titleResId by intArgument("extra::title_res_id", -1)

    var initialYear: Int? = initialYear

    /**
     * Captured when the fragment is constructed; its year becomes the picker's maximum.
     */
    private val calendar = Calendar.getInstance()
    private val themeProvider: ThemeProvider by inject()

    var onYearSelected: ((year:Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogTheme = themeProvider.dialogTheme()
        val dialogBuilder = AlertDialog.Builder(requireActivity(), dialogTheme)
        val dialogView = View.inflate(dialogBuilder.context, R.layout.dialog_year_picker, null)
        val numberPicker = dialogView.findViewById<NumberPicker>(R.id.dyp_picker)

        with(numberPicker) {
            // Years after the current one cannot be picked. The minimum is left to the layout or
            // library default.
            maxValue = calendar[Calendar.YEAR]
            // initialYear must be non-null here, or the !! throws.
            value = initialYear!!
            // Stops scrolling from wrapping past the maximum back to the minimum.
            wrapSelectorWheel = false
        }

        if (titleResId != -1) {
            dialogBuilder.setTitle(titleResId)
        }
        dialogBuilder.setView(dialogView)
        // Reports whatever value the picker shows at the moment OK is tapped.
        dialogBuilder.setPositiveButton(StringRes.ok){_, _ ->
            onYearSelected?.invoke(numberPicker.value)
        }
        dialogBuilder.setNegativeButton(StringRes.cancel){dialog, _ -> dialog.dismiss() }

        return dialogBuilder.create()
    }
}
