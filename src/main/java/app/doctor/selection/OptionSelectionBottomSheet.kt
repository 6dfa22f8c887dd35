/*
 * Provides a base bottom sheet that shows a fixed set of option rows and reports which one was
 * picked. Subclasses supply the row bindings with their title resources, the current option and
 * the options to offer. onViewCreated sets each row's title, highlights the current row and wires
 * its click, then hides the rows that are not offered.
 */
package app.doctor.selection

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.common.ThemeProvider
import app.ui.base.BaseBindingBottomSheet
import androidx.core.content.ContextCompat
import uikit.databinding.CityItemBinding
import app.ui.util2.styleToggle
import org.koin.android.ext.android.getKoinScope

abstract class OptionSelectionBottomSheet<T: Parcelable, VB: ViewBinding> (
    private val onUpdated: (option: T) -> Unit,
    vbFactory: (LayoutInflater) -> VB,
    bind: (View) -> VB
) : BaseBindingBottomSheet<VB>(
    vbFactory = vbFactory,
    bind = bind
) {
    abstract val optionViews: Map<T, Pair<CityItemBinding, Int>>
    abstract val currentOption: T
    abstract val availableOptions: List<T>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept in its own name because inside the loop below, binding refers to each row's binding
        // rather than the sheet's.
        val sheetBinding = binding
        super.onViewCreated(view, savedInstanceState)
        val appTheme = getKoinScope().get<ThemeProvider>()

        optionViews.forEach { currentViewOption, (binding, titleStringRes) ->
            binding.root.setOnClickListener {
                // Tapping the row that is already selected only closes the sheet; the callback
                // fires only for a different option.
                if (currentViewOption != currentOption) onUpdated(currentViewOption)
                dismiss()
            }

            binding.title.setText(titleStringRes)
            (binding.title to binding.icon).styleToggle(
                currentViewOption == currentOption,
                ContextCompat.getColor(sheetBinding.root.context, appTheme.accentColorResId)
            )
            binding.bottomDivider.visibility = View.GONE
        }

        optionViews.forEach { viewOption, (binding, _) ->
            binding.root.visibility = if (viewOption in availableOptions) View.VISIBLE else View.GONE
        }
    }
}
