/*
 * Supplies a fallback pair of -1 and -1 through a no-argument function.
 */
package app.common

object DefaultIntPair : Function0<Pair<Int, Int>> {
  override fun invoke(): Pair<Int, Int> = Pair(-1, -1)
}
