package app.mvp

/** The presenter base under the name some presenters extend it by. */
typealias PresenterExtensions<View> = BasePresenter<View>
