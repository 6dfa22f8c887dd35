/*
 * Function object that takes Unit and does nothing, used as the presenter's map step.
 */
package app.navigation2

object UnitConsumer : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
