/*
 * Function object that returns 50, wrapped by errorCodeLazy in SnackbarSizes.
 */
package app.intent

object ErrorCodeInitializer : Function0<Int> {
    override fun invoke() = 50
}
