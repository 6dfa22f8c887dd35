package app.util

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Shows this dialog over host, in the host's child fragment manager. */
fun DialogFragment.showDialog(host: Fragment) = show(host.childFragmentManager, javaClass.name)

/** A message with one button, which runs action. */
fun Fragment.showDialog(@StringRes message: Int, @StringRes btnText: Int, action: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(btnText) { _, _ -> action() }
        .show()
}

/** An error text with an OK button that only closes it. */
fun Fragment.showErrorDialog(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Explains why a permission is needed; the positive button runs positiveAction with the dialog. */
fun Fragment.showRationaleDialog(
    @StringRes message: Int,
    @StringRes positiveBtnTextResId: Int,
    positiveAction: (android.content.DialogInterface) -> Unit,
) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(positiveBtnTextResId) { dialog, _ -> positiveAction(dialog) }
        .show()
}
