/*
 * Ties TaggedPresenter to views that implement RejectCreateAccountView.
 */
package onboarding

import app.mvp.TaggedPresenter

interface TaggedRelationView<View : RejectCreateAccountView> : TaggedPresenter<View>
