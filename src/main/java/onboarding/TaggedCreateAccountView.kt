/*
 * Ties TaggedPresenter to views that implement CreateAccountView.
 */
package onboarding

import app.mvp.TaggedPresenter

interface TaggedCreateAccountView<View : CreateAccountView> : TaggedPresenter<View>
