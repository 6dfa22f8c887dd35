/*
 * Tagged presenter contract for any TermsView; declares no members.
 */
package auth.presenter

import app.mvp.TaggedPresenter

interface TermsPresenterContract<View : TermsView> : TaggedPresenter<View>
