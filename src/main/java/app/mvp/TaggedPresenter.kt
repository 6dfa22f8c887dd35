package app.mvp

import app.rx.ErrorInterceptable

/**
 * Joins TaggedPresenter2 with ErrorInterceptable and adds no members of its own.
 */
interface TaggedPresenter<View> :
    TaggedPresenter2<View>,
    ErrorInterceptable {

    /** The contracts' tag helpers ask the presenter for its own tag. */
    object TagHelper {
        @JvmStatic
        fun getTag(presenter: TaggedPresenter2<*>): String = presenter.getTag()
    }
}
