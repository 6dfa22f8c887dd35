package app.health.widgets

/**
 * Layout of a lane: one of the fixed tile [Size]s, or [InRow].
 */
internal sealed class LaneLayout {
    /**
     * Size is sealed, so a when can match every tile size at once.
     */
    sealed class Size : LaneLayout() {
        data object Size1x1 : Size()

        data object Size2x1 : Size()

        data object Size2x2 : Size()
    }

    data object InRow : LaneLayout()
}
