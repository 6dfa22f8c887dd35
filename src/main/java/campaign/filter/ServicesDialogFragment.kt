/*
 * Shows a cancelable alert dialog with a title and the given services rendered as HTML text, one
 * item per paragraph. newInstance packs both values into the arguments, and onCreateDialog reads
 * them back from there to build the dialog.
 */
package campaign.filter

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.common.ThemeProvider
import me.ondoc.data.models.ServicesListItemModel
import org.koin.android.ext.android.get

class ServicesDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String, services: ArrayList<ServicesListItemModel>): ServicesDialogFragment {
            val fr = ServicesDialogFragment()
            val args = Bundle()
            args.putString("title_out_state", title)
            args.putParcelableArrayList("services_out_state", services)
            fr.arguments = args
            return fr
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty list and an empty title, which yields a dialog with no
        // message text.
        val list = arguments?.getParcelableArrayList<ServicesListItemModel>("services_out_state") ?: ArrayList()
        val title = arguments?.getString("title_out_state", "") ?: ""

        var textToShow = ""

        // Each name is followed by two line breaks, and bold items are wrapped in <b>. For
        // example, items A (bold) then B give "<b>A </b> <br /> <br />B <br /> <br />".
        list.forEach { textToShow += (if (it.isBold) "<b>${it.name} </b> <br />" else "${it.name} <br />") + " <br />" }

        val provider: ThemeProvider = get()
        val theme = provider.alertDialogTheme()

        val dialog = AlertDialog.Builder(requireContext(), theme)
            .setTitle(title)
            .setCancelable(true)
            .setMessage(Html.fromHtml(textToShow))
            .create()
        return dialog
    }
}
