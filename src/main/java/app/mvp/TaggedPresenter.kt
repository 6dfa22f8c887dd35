package app.mvp

import app.rx.ErrorInterceptable

/**
 * Joins TaggedPresenter2 with ErrorInterceptable and adds no members of its own.
 */
interface TaggedPresenter<View> :
    TaggedPresenter2<View>,
    ErrorInterceptable {

    /**
     * The contracts' tag helpers: the presenter's default tag, its runtime class name. Presenters
     * return it from their own getTag, so asking them for getTag here would loop.
     */
    object TagHelper {
        @JvmStatic
        fun getTag(presenter: TaggedPresenter2<*>): String = presenter.javaClass.name
    }
}
