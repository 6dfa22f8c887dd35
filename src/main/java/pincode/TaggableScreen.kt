/*
 * Marker interface that limits TaggedPresenter to PinCodeView views and adds no members.
 */
package pincode

import app.mvp.TaggedPresenter

interface TaggableScreen<View : PinCodeView> : TaggedPresenter<View>
