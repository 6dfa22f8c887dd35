/*
 * Declares the presenter contract for EsiaLinkView as a TaggedPresenter2 with no extra members.
 */
package esia2

import app.mvp.TaggedPresenter2

interface EsiaLinkContract<View : EsiaLinkView> : TaggedPresenter2<View>
