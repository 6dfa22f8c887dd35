package app.security

import app.mvp.TaggedPresenter2

/**
 * Presenter contract for a PinCodeView, declaring nothing beyond TaggedPresenter2.
 */
internal interface ScreenContract<in View : PinCodeView> : TaggedPresenter2<View>
