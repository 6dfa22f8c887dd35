/*
 * Shows a themed list dialog of periods, with the theme taken from a ThemeProvider resolved
 * through the Koin scope. On a tap, it maps the tapped index to a period string and hands it to
 * the parent fragment or, failing that, the host activity, if that object implements
 * PeriodChangeListener.
 */
package app.veltaro.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import app.logging.Loggable
import uikit.ArrayRes
import uikit.StringRes
import app.ui.common.ThemeProvider

/**
 * Отображает диалог, для выбора временного периода, графика событий.
 *
 * Для того, чтобы получать события изменения периода, необходимо
 * реализовать [PeriodChangeListener].
 */
class PeriodPickerDialogFragment : DialogFragment(), Loggable {

    companion object {
        /**
         * Создаёт экземпляр диалога, для выбора временного периода графика событий.
         *
         * @param initialPeriod Текущий временной период.
         */
        fun newInstance(initialPeriod: String): PeriodPickerDialogFragment {
            val dialog = PeriodPickerDialogFragment()

            val args = Bundle()
            args.putString("initial_period_extra", initialPeriod)
            dialog.arguments = args

            return dialog
        }

        private fun onPeriodSelected(fragment: PeriodPickerDialogFragment, di: DialogInterface, i: Int) {
            // Index 0 is day, 1 is week, 2 is month, and any other index falls to year, so the
            // order of the periods array must match.
            val period: String = when (i) {
                0 -> "day"
                1 -> "week"
                2 -> "month"
                else -> "year"
            }

            // The listener is looked up on each selection. Nothing happens when neither the parent
            // fragment nor the activity implements it.
            val target = fragment.parentFragment ?: fragment.activity
            val listener = target as? PeriodChangeListener
            listener?.onPeriodChanged(period)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val res = getKoinScope().get<ThemeProvider>().getDialogTheme()
        val builder = AlertDialog.Builder(requireContext(), res)

        builder.setTitle(StringRes.period)
        builder.setItems(ArrayRes.event_type_periods) { di, i -> onPeriodSelected(this, di, i) }

        return builder.create()
    }

}
