package app.survey.ui

/**
 * Where the page the survey pager left lies, seen from the page it moved to (the answered question's page).
 */
enum class PagerDirection {
    BACK,
    FORWARD;

    companion object {
        /**
         * Null when the page did not change.
         */
        fun getDirection(fromPosition: Int, toPosition: Int): PagerDirection? = when {
            toPosition > fromPosition -> BACK
            toPosition < fromPosition -> FORWARD
            else -> null
        }
    }
}
