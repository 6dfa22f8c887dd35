package messages

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import common.R as CommonR

/**
 * Asks what to do with a message that failed to send: send it again or delete it. The answer goes
 * to the parent fragment as FailedMessageCallbacks.
 */
class ChatDialogs : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hash = requireArguments().getString(KEY_MESSAGE_HASH).orEmpty()
        val callbacks = parentFragment as? FailedMessageCallbacks
        val items = arrayOf(getString(CommonR.string.retry), getString(CommonR.string.delete))
        return AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                if (which == 0) callbacks?.resendMessage(hash) else callbacks?.uploadCancel(hash)
            }
            .setNegativeButton(CommonR.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_MESSAGE_HASH = "message_hash"

        fun newInstance(messageHash: String) = ChatDialogs().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE_HASH, messageHash) }
        }
    }
}
