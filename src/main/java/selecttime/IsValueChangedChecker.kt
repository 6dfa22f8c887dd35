package selecttime

import androidx.compose.material3.SheetState

/** Reports whether the sheet state's two compared values differ. */
class IsValueChangedChecker(private val state: SheetState) : () -> Boolean {
    /**
     * Kotlin != uses equals, so equal but distinct values count as unchanged.
     */
    override fun invoke(): Boolean = state.currentValue != state.targetValue
}
