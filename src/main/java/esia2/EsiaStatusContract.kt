/*
 * Declares the presenter contract for EsiaStatusView as a TaggedPresenter2 with no extra members.
 */
package esia2

import app.mvp.TaggedPresenter2

interface EsiaStatusContract<View : EsiaStatusView> : TaggedPresenter2<View>
