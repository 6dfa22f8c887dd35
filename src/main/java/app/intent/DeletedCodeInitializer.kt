/*
 * Function object that returns 0xa, which equals 10; it backs the public deletedCodeLazy.
 */
package app.intent

object DeletedCodeInitializer : Function0<Int> {
    override fun invoke() = 0xa
}
