/*
 * Function object that returns 80; its lazy wrapper backs Activity.getActivityUpdateCode.
 */
package app.intent

object UpdateCodeInitializer : Function0<Int> {
    override fun invoke() = 80
}
