package app.search.complex

/**
 * The overlay sends its filter diffs and back presses to its parent through this.
 */
interface FilterDiffListener : BackPressHandler {
    /**
     * Вызывается при изменении параметров поиска (фильтра).
     */
    fun applyFilterDiff(filterDiff: HashMap<String, Any>)
}
