/*
 * Shows a two-button alert dialog whose string ids and request code are stored in the fragment's
 * arguments. newInstance packs them, onCreate rejects any required value still at -1, and
 * onCreateDialog builds the dialog. Each button tap reports the request code through
 * DialogResultListener to the parent fragment, or to the activity when there is no parent. Because
 * of the code, one host can tell several dialogs apart.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.extensions.intArgument
import app.ui.StringRes
import app.ui.common.ThemeProvider
import androidx.appcompat.app.AppCompatDialogFragment
import org.koin.android.ext.android.get

public class TwoButtonDialogFragment : AppCompatDialogFragment() {

    public companion object {
        /**
         * requestCode and messageResId must be given. A titleResId of -1 leaves the dialog
         * untitled. The buttons default to StringRes.ok and StringRes.cancel.
         */
        public fun newInstance(
            requestCode: Int,
            titleResId: Int = -1,
            messageResId: Int,
            positiveResId: Int = StringRes.ok,
            negativeResId: Int = StringRes.cancel
        ): TwoButtonDialogFragment {
            val fragment = TwoButtonDialogFragment()
            fragment.arguments = bundleOf(
                REQUEST_CODE_EXTRA to requestCode,
                TITLE_RES_ID_EXTRA to titleResId,
                MESSAGE_RES_ID_EXTRA to messageResId,
                POSITIVE_RES_ID_EXTRA to positiveResId,
                NEGATIVE_RES_ID_EXTRA to negativeResId
            )
            return fragment
        }

        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val MESSAGE_RES_ID_EXTRA = "MESSAGE_RES_ID_EXTRA"
        private const val POSITIVE_RES_ID_EXTRA = "POSITIVE_RES_ID_EXTRA"
        private const val NEGATIVE_RES_ID_EXTRA = "NEGATIVE_RES_ID_EXTRA"
    }

    private val requestCode: Int by intArgument(REQUEST_CODE_EXTRA, -1)
    private val titleResId: Int by intArgument(TITLE_RES_ID_EXTRA, -1)
    public val messageResId: Int by intArgument(MESSAGE_RES_ID_EXTRA, -1)
    public val positiveResId: Int by intArgument(POSITIVE_RES_ID_EXTRA, -1)
    public val negativeResId: Int by intArgument(NEGATIVE_RES_ID_EXTRA, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any required value still at -1 throws IllegalArgumentException here. So -1 cannot be
        // used as a request code, even when it is passed explicitly.
        require(requestCode != -1) { "Request code can't be 0 or less" }
        require(messageResId != -1) { "Message Res Id can't be 0 or less" }
        require(positiveResId != -1) { "Positive Res Id can't be 0 or less" }
        require(negativeResId != -1) { "Negative Res Id can't be 0 or less" }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider: ThemeProvider = get()
        val builder = AlertDialog.Builder(requireContext(), themeProvider.alertDialogTheme())
        // Only a positive id sets a title.
        if (titleResId > 0)
            builder.setTitle(titleResId)
        builder.setMessage(messageResId)
        // Neither handler calls dismiss itself; the AlertDialog closes on its own after a button
        // click.
        builder.setPositiveButton(positiveResId) { di, i -> dispatchPositive(di, i) }
        builder.setNegativeButton(negativeResId) { di, i -> dispatchNegative(di, i) }
        return builder.create()
    }

    private fun dispatchPositive(di: DialogInterface, i: Int) {
        // The parent fragment takes precedence. If neither host implements DialogResultListener,
        // the tap reports nothing.
        val listener = (parentFragment ?: activity) as? DialogResultListener
        listener?.onPositive(requestCode)
    }

    private fun dispatchNegative(di: DialogInterface, i: Int) {
        // onNegative has an empty default, so a host can leave negative taps unhandled.
        val listener = (parentFragment ?: activity) as? DialogResultListener
        listener?.onNegative(requestCode)
    }
}
