/*
 * Function object that returns 10; its lazy wrapper backs Fragment.getDeletedCode.
 */
package app.intent

object DeletedCodeAltInitializer : () -> Int {
    override fun invoke() = 10
}
