/*
 * Tracks the animation state of one progress bar segment and its progress in percent. Setting IDLE
 * resets progress to 0, ANIMATED sets it to 100, and ANIMATING leaves it unchanged.
 */
package app.segment

class Segment {

    // Changing the state also moves the progress to the matching end
    var state = SegmentState.IDLE
        set(value) {
            field = when (value) {
                Segment.SegmentState.IDLE -> {
                    progress = 0
                    value
                }
                Segment.SegmentState.ANIMATING -> value
                Segment.SegmentState.ANIMATED -> {
                    progress = 100
                    value
                }
            }
        }

    var progress: Int = 0

    /**
     * Maps percent to a 0..1 ratio, so 50 gives 0.5.
     */
    val fraction: Float
        get() = progress.toFloat() / 100.toFloat()

    /**
     * Returns the value from before the increment, and nothing caps it at 100.
     */
    fun advance(): Int = progress++

    enum class SegmentState {
        ANIMATED, ANIMATING, IDLE
    }
}
