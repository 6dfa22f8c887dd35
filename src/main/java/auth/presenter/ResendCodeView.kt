/*
 * Tagged presenter contract whose view is a PinCodeView.
 */
package auth.presenter

import app.mvp.TaggedPresenter

interface ResendCodeView<View : PinCodeView> : TaggedPresenter<View>
