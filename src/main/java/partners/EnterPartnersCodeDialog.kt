/*
 * Bottom sheet where the user types a code for one partner program and confirms it with a button.
 * newInstance stores the program id and the input hint in the arguments, and onViewCreated shows
 * the hint on the code field. Pressing the add button sends the id and the trimmed code to the
 * host, then closes the sheet.
 */
package partners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import app.extensions.longArgument
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.ext.applyDefaultStyle
import app.ui.ext.getTrimmedText
import app.viewfinder.fragmentView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnterPartnersCodeDialog : BottomSheetDialogFragment() {

    companion object Factory {

        private const val KEY_HINT = "HINT"
        private const val KEY_PARTNERS_PROGRAM_ID = "PARTNERS_PROGRAM_ID"

        fun newInstance(partnersProgramId: Long, hint: String): EnterPartnersCodeDialog {
            val dialog = EnterPartnersCodeDialog()
            dialog.arguments = bundleOf(
                KEY_PARTNERS_PROGRAM_ID to partnersProgramId,
                KEY_HINT to hint
            )
            return dialog
        }

        /**
         * The host must implement EnterPartnersCodeDialogCallbacks, or the cast throws. The code
         * is read and delivered before dismiss is called.
         */
        fun onAddClicked(dialog: EnterPartnersCodeDialog, view: View) {
            // The host is the parent fragment, or the activity when there is none
            val callbacks = dialog.parentFragment ?: dialog.activity
            (callbacks as EnterPartnersCodeDialogCallbacks).onCodeEntered(dialog.partnersProgramId, dialog.code)
            dialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.dialog_enter_partner_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addButton.setOnClickListener { onAddClicked(this, it) }
        codeView.applyDefaultStyle()
        codeView.hint = arguments?.getString(KEY_HINT)
    }

    private val codeView by fragmentView<EditText>(IdRes.depc_et_activation_code)

    private val addButton by fragmentView<Button>(IdRes.depc_btn_add)

    /**
     * Read from the field on each access and trimmed, so it reflects the text at the moment of the
     * click.
     */
    val code: String
        get() = codeView.getTrimmedText()

    /**
     * This key string must stay equal to KEY_PARTNERS_PROGRAM_ID so the id stored by newInstance
     * is found. -1L is passed as the fallback.
     */
    val partnersProgramId by longArgument("PARTNERS_PROGRAM_ID", -1L)
}
