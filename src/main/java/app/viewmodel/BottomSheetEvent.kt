package app.viewmodel

/**
 * What a screen's bottom sheet is told: show [Show.content], or hide.
 */
sealed class BottomSheetEvent<out T> {
    class Show<out T>(val content: T) : BottomSheetEvent<T>()
    class Hide<out T> : BottomSheetEvent<T>()
}
