/*
 * Function object that returns 101, wrapped by selectedCodeLazy in SnackbarSizes.
 */
package app.intent

object SelectedCodeInitializer : Function0<Int> {
    override fun invoke() = 101
}
