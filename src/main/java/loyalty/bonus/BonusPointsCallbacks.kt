/*
 * Reports a chosen bonus-point amount, or a request for the maximum, to listeners.
 */
package loyalty.bonus

interface BonusPointsCallbacks {

    fun onPointsApplied(count: Int)

    fun onMaxPointsSelected(maxPoints: Int)

}
