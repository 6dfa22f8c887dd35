/*
 * Ties TaggedPresenter to views that implement AddFamilyProfileView.
 */
package onboarding

import app.mvp.TaggedPresenter

interface TaggedFamilyView<View : AddFamilyProfileView> : TaggedPresenter<View>
