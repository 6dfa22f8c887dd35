package presentation

/**
 * A screen that owns its presenter.
 */
interface PresenterHolder<P> {
    val presenter: P
}
