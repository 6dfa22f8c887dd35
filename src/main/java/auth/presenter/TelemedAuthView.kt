/*
 * Tagged presenter contract whose view is an AuthFlowView, with no extra methods.
 */
package auth.presenter

import app.mvp.TaggedPresenter

interface TelemedAuthView<View : AuthFlowView> : TaggedPresenter<View>
