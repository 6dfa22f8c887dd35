/*
 * Function object that returns 101; its lazy wrapper backs Fragment.getSelectedCode.
 */
package app.intent

object SelectedCodeAltInitializer : () -> Int {
    override fun invoke() = 101
}
