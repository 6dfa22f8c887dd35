/*
 * Callback for two-button dialogs, told which dialog by request code.
 */
package dialogs

public interface DialogResultListener {

    public fun onPositive(requestCode: Int)

    public fun onNegative(requestCode: Int) {}
}
