package finances.ui

internal object EvenStepMatcher {
    // True for the last item when the total item count is odd.
    fun matches(index: Int, total: Int): Boolean {
        // Example: total 5 matches only index 4; total 4 matches nothing.
        return index + 1 == total && (index + 1) % 2 != 0
    }
}
