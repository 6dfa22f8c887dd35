/*
 * Dialog for choosing the months-ahead expiry filter for bonus points. The options are the filter
 * container's TextView children that have ids, and their order gives the value: the first reports
 * 1, the second 2, and so on. The current choice is read from the arguments and gets a check mark.
 * Reset reports null, and cancel just closes. Results go to the listener attached by newInstance.
 */
package loyalty

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.extensions.intArgument
import app.koin2.getKoinScope
import app.res.DrawableIds
import app.ui.ext.setEndDrawable
import app.view.childrenSequence
import pg0.R
import wu.StringRes
import app.ui.common.ThemeProvider

class TransactionFilterDialog : DialogFragment() {
    private var filterListener: ((Int?) -> Unit)? = null
    private lateinit var filterContainer: LinearLayout
    /**
     * Falls back to EXPIRE_BEFORE_ALL (-1) when no value is stored, which matches no option.
     */
    private val filterExpireArg = intArgument(ARG_FILTER_EXPIRE_DATE_IN_MONTH, EXPIRE_BEFORE_ALL)

    companion object {
        const val ARG_FILTER_EXPIRE_DATE_IN_MONTH = "FILTER_EXPIRE_BEFORE_DATE"

        const val EXPIRE_BEFORE_ALL = -1

        // Stores the current choice, possibly null, in the arguments and attaches the listener
        // directly to the new instance.
        fun newInstance(expireBeforeMonths: Int?, listener: (Int?) -> Unit): TransactionFilterDialog {
            return TransactionFilterDialog().also {
                it.arguments = bundleOf(ARG_FILTER_EXPIRE_DATE_IN_MONTH to expireBeforeMonths)
                it.setFilterListener(listener)
            }

        }
    }

    private fun setFilterListener(listener: ((Int?) -> Unit)) {
        this.filterListener = listener
    }

    private val expireBeforeMonths: Int
        get() = filterExpireArg.value

    /**
     * Children without an id are excluded, so they neither shift the option index nor become
     * clickable.
     */
    private fun getFilterItems(): Sequence<TextView> {
        return filterContainer.childrenSequence()
            .filter { it is TextView && it.id != View.NO_ID }
            .map { it as TextView }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_loyalty_points_transaction_list_filter, null, false)

        filterContainer = view.findViewById<LinearLayout>(R.id.dlptlf_filter_container)

        val resetBtn = view.findViewById<TextView>(R.id.dlptlf_clear)

        // The stored value is 1-based, so 3 marks the third option; -1 gives index -2, for which
        // elementAtOrNull returns null and nothing is marked.
        getFilterItems().elementAtOrNull(expireBeforeMonths - 1)
            ?.setEndDrawable(DrawableIds.ic_done)

        getFilterItems().forEachIndexed { index, view ->
            view.setOnClickListener {
                // The index is shifted to a 1-based count, matching the check-mark lookup above.
                filterListener?.invoke(index + 1)
                dismiss()
            }
        }

        resetBtn.setOnClickListener {
            filterListener?.invoke(null)
            dismiss()
        }

        val themeRes = getKoinScope().get<ThemeProvider>().themeResId
        return AlertDialog.Builder(requireContext(), themeRes)
            .setTitle("Срок истечет")
            .setView(view)
            .setNegativeButton(StringRes.cancel) { _, _ ->
                dismiss()
            }.create()
    }
}
