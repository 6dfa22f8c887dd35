package paginator

/** Sets up paging on a scrolling Target; build() attaches it and returns its Listener. */
interface PaginatorBuilder<Target, Listener> {
    fun showLoadingItem(show: Boolean): PaginatorBuilder<Target, Listener>
    fun setThreshold(threshold: Int): PaginatorBuilder<Target, Listener>
    fun build(): Listener
}
