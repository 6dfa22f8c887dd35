package app.survey.ui

/**
 * Which way the survey pager moved between two pages.
 */
enum class PagerDirection {
    BACK,
    FORWARD;

    companion object {
        /**
         * Null when the page did not change.
         */
        fun getDirection(fromPosition: Int, toPosition: Int): PagerDirection? = when {
            toPosition > fromPosition -> FORWARD
            toPosition < fromPosition -> BACK
            else -> null
        }
    }
}
