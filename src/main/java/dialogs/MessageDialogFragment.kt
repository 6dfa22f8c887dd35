/*
 * Shows a one-button alert dialog whose settings are stored in the fragment's arguments Bundle.
 * newInstance packs the title, message and button ids plus an optional literal message. onCreate
 * checks the required ids, and onCreateDialog builds the AlertDialog from them. A button tap or a
 * cancel is passed to the parent fragment, or to the activity when there is no parent, if it
 * implements MessageDialogListener.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.extensions.intArgument
import app.extensions.stringArgument
import app.ui.StringRes
import app.ui.common.ThemeProvider
import androidx.appcompat.app.AppCompatDialogFragment
import org.koin.android.ext.android.get

public class MessageDialogFragment : AppCompatDialogFragment() {

    public companion object {
        /**
         * messageResId has no default and must be given. A titleResId of -1 means no title. A
         * non-empty messageString replaces the message resource text.
         */
        public fun newInstance(
            titleResId: Int = -1,
            messageResId: Int,
            positiveResId: Int = StringRes.ok,
            messageString: String = "",
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.arguments = bundleOf(
                TITLE_RES_ID_EXTRA to titleResId,
                MESSAGE_RES_ID_EXTRA to messageResId,
                POSITIVE_RES_ID_EXTRA to positiveResId,
                MESSAGE_STRING_EXTRA to messageString,
            )
            return fragment
        }

        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val MESSAGE_RES_ID_EXTRA = "MESSAGE_RES_ID_EXTRA"
        private const val MESSAGE_STRING_EXTRA = "MESSAGE_STRING_EXTRA"
        private const val POSITIVE_RES_ID_EXTRA = "POSITIVE_RES_ID_EXTRA"
    }

    private val titleResId: Int by intArgument(TITLE_RES_ID_EXTRA, -1)
    private val messageResId: Int by intArgument(MESSAGE_RES_ID_EXTRA, -1)
    public val messageString: String by stringArgument(MESSAGE_STRING_EXTRA, "")
    private val positiveResId: Int by intArgument(POSITIVE_RES_ID_EXTRA, -1)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The parent fragment takes precedence over the activity. If neither implements the
        // listener, nothing is notified.
        val listener = (parentFragment ?: activity) as? MessageDialogListener
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException if either id is still -1. messageResId is required even
        // when a messageString will be shown.
        require(messageResId != -1) { "Message Res Id can't be 0 or less" }
        require(positiveResId != -1) { "Positive Res Id can't be 0 or less" }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider: ThemeProvider = get()
        val builder = AlertDialog.Builder(requireContext(), themeProvider.alertDialogTheme())
        // A title is set only for a positive id, so the default of -1 leaves the dialog untitled.
        if (titleResId > 0)
            builder.setTitle(titleResId)
        // An empty string selects the resource message. Any other string is shown as is.
        if (messageString == "") {
            builder.setMessage(messageResId)
        } else {
            builder.setMessage(messageString)
        }
        builder.setPositiveButton(positiveResId) { di, i -> dispatchPositive(di, i) }
        return builder.create()
    }

    private fun dispatchPositive(di: DialogInterface, i: Int) {
        // The dialog is dismissed before the listener is told.
        di.dismiss()
        val listener = (parentFragment ?: activity) as? MessageDialogListener
        listener?.onPositive()
    }
}
