package d2

/**
 * A modifier element that is handed an [a1_2] through [m].
 */
internal interface b1_2 : androidx.compose.ui.d_2.b_2 {
    /**
     * Receives an a1_2, whose only member is g().
     */
    fun m(remeasurement: a1_2)
}
