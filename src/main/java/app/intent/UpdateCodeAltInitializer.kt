/*
 * Function object that returns 80; its lazy wrapper backs Fragment.getUpdateCode and the
 * updateCode property.
 */
package app.intent

object UpdateCodeAltInitializer : () -> Int {
    override fun invoke() = 80
}
