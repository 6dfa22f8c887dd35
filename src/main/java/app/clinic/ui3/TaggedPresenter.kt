/*
 * Tagged presenter contract specialised to the callback time view.
 */
package app.clinic.ui3

import app.mvp.TaggedPresenter2

interface TaggedPresenter<View : CallbackTimeView> : TaggedPresenter2<View>
