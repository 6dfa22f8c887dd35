/*
 * Shows this dialog in a host fragment's child fragment manager, but only when neither the
 * fragment nor that manager has saved its state. Otherwise it logs and skips the dialog.
 */
package app.ui.util2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.logging.Logger2

fun DialogFragment.showDialogFragment(fragment: Fragment) {
    Logger2.debug(
        "DialogFragmentExt",
        "fragment.isStateSaved: ${fragment.isStateSaved}, childFragmentManager.isStateSaved: ${fragment.childFragmentManager.isStateSaved}"
    )
    // Showing the dialog after state is saved would throw an IllegalStateException, so in that
    // case the dialog is dropped instead.
    if (!fragment.isStateSaved && !fragment.childFragmentManager.isStateSaved) {
        show(fragment.childFragmentManager, null)
    } else {
        Logger2.debug("DialogFragmentExt", "Cannot show the dialog fragment as host fragment has already saved its state")
    }
}
