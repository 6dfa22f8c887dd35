/*
 * Shows the mode strings passed in the arguments as a themed AlertDialog list and relays the
 * chosen mode to the parent fragment, or to the activity when there is no parent, then dismisses
 * itself. onCreate must read the list before onCreateDialog builds the adapter. The fragment is
 * both the adapter's listener and the dialog's item-click handler, and both paths end in the same
 * host call.
 */
package app.appointment.selection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.koin2.getKoinScope
import app.ui.common.ThemeProvider

class BranchFilterModeDialogFragment : DialogFragment(), BranchFilterModeListener {

    private var modes: List<String> = emptyList()
    private var adapter: BranchFilterModeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing list gives an empty list, so the dialog opens
        // with no rows.
        modes = arguments?.getStringArrayList(ITEMS_OUT_STATE).orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = BranchFilterModeAdapter(modes, requireContext(), this)

        val theme = getKoinScope(this).get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireActivity(), theme)
            .setAdapter(adapter!!, onClickListener)
            .create()
    }

    /**
     * This is a property initializer, so it runs at construction and is already set when
     * onCreateDialog passes it to setAdapter.
     */
    private val onClickListener = DialogInterface.OnClickListener(this::onDialogItemClick)

    private fun onDialogItemClick(dialog: DialogInterface, which: Int) {
        // The host must implement BranchFilterModeListener, or this cast throws
        // ClassCastException. If the adapter is null, the host receives an empty string.
        val host = (parentFragment ?: activity) as BranchFilterModeListener
        val item = adapter?.getItem(which).orEmpty()
        host.onModeSelected(item)

        this.dialog?.dismiss()
    }

    /**
     * Adapter rows call this. It uses the same host lookup and cast rule as the dialog click path.
     */
    override fun onModeSelected(mode: String) {
        val host = (parentFragment ?: activity) as BranchFilterModeListener
        host.onModeSelected(mode)

        dialog?.dismiss()
    }

    companion object {
        private const val ITEMS_OUT_STATE = "ITEMS_OUT_STATE"


        /**
         * The items are stored under ITEMS_OUT_STATE, which onCreate reads back.
         */
        fun newInstance(items: ArrayList<String>) = BranchFilterModeDialogFragment().apply {
            arguments = bundleOf(ITEMS_OUT_STATE to items)
        }
    }
}
