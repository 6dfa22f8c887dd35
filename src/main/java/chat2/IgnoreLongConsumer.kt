/*
 * Maps any Long to Unit, discarding it, so createPelneZa emits Unit.
 */
package chat2

object IgnoreLongConsumer: (Long) -> Unit {
    override fun invoke(it: Long) = Unit;
}
