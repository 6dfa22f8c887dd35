/*
 * Maps any Long to Unit, discarding it, so updatePelneZa emits Unit.
 */
package chat2

object IgnoreLongConsumer2: (Long) -> Unit {
    override fun invoke(it: Long) = Unit;
}
