/*
 * Declares the presenter contract for EsiaProfileView as a TaggedPresenter2 with no extra members.
 */
package esia2

import app.mvp.TaggedPresenter2

interface EsiaProfileContract<View : EsiaProfileView> : TaggedPresenter2<View>
