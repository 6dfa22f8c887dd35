/*
 * Shows a list dialog of chat targets and passes the tapped one to a ChatTargetListener.
 * newInstance stores the targets and clinic id on the fragment. onCreateDialog turns each target
 * into a title in the same order. The item callback then uses the tapped position to read the
 * target back out of chatTargets.
 */
package app.chat.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.koin2.getKoinScope
import app.ui.common.ThemeProvider
import app.dialogs.BaseDialogFragment
import me.ondoc.patient.data.models.vm.ChatTarget

class ChatTargetDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(targets: List<ChatTarget>, clinicId: Long?): ChatTargetDialogFragment {
            val fragment = ChatTargetDialogFragment()
            fragment.chatTargets = targets
            // A null clinic id is stored as -1, and that value is what onChatWithDoctor receives.
            fragment.clinicId = clinicId ?: -1L
            return fragment
        }
    }

    var chatTargets: List<ChatTarget> = listOf()
    var clinicId: Long = -1L

    private fun onChatTargetClicked(di: DialogInterface, i: Int) {
        // The hosting fragment is tried before the activity. If the chosen host does not implement
        // ChatTargetListener, the tap does nothing.
        val parent = parentFragment ?: activity
        val listener = parent as? ChatTargetListener
        // Position i is valid because the dialog items were built from this same list in the same
        // order.
        val target = chatTargets[i]
        when (target) {
            ChatTarget.DOCTOR -> listener?.onChatWithDoctor(clinicId)
            ChatTarget.CLINIC -> listener?.onChatWithClinic()
            ChatTarget.TECHNICAL_SUPPORT -> listener?.onContactTechnicalSupport()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = chatTargets.map { getString(ChatTargetTitles.getChatTargetTitle(it)) }
        val items = titles.toTypedArray()
        val themeProvider = getKoinScope().get<ThemeProvider>()
        val theme = themeProvider.dialogTheme()
        return AlertDialog.Builder(requireActivity(), theme).setItems(items) { di, i ->
            onChatTargetClicked(di, i)
        }.create()
    }
}
