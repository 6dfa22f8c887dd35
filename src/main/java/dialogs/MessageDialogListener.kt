/*
 * Receives MessageDialogFragment results: a positive tap and, optionally, a cancel.
 */
package dialogs

public interface MessageDialogListener {

    public fun onPositive()

    public fun onCancel() {}
}
