package app.mvp

interface TaggedPresenter2<View: CaptchaView> : MvpPresenter<View> {

    /**
     * Defaults to the fully qualified runtime class name, so each subclass gets its own tag.
     */
    val tag: String
        get() = javaClass.name
}
