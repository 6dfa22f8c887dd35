/*
 * Binds a tagged presenter to a view type bounded by DigitalSignatureView, adding no members.
 */
package app.garnezo.presenter

import app.mvp.TaggedPresenter

interface DigitalSignatureContract<View : DigitalSignatureView> : TaggedPresenter<View>
