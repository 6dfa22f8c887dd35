package app.list

import app.mvp.LoadingView

/** The view of an [RxPresenter]: told when loading starts and fails, and given the items. */
interface MvpView : LoadingView {
    fun setItems(items: List<Any>) {}
}
