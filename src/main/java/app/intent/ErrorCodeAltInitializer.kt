/*
 * Function object that returns 50; its lazy wrapper backs Fragment.getErrorCode.
 */
package app.intent

object ErrorCodeAltInitializer : () -> Int {
    override fun invoke() = 50
}
