/*
 * Wraps a platform ProgressDialog, with no message set, in a dialog fragment. The dialog is marked
 * not cancelable and is not closed by a touch outside it. newInstance passes no arguments.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatDialogFragment

public class ProgressDialogFragment : AppCompatDialogFragment() {

    public companion object {
        public fun newInstance(): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressDialog = ProgressDialog(requireContext())
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        return progressDialog
    }
}
