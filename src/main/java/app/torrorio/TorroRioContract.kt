/*
 * Presenter contract for the family profiles screen; it adds no members.
 */
package app.torrorio

import app.mvp.TaggedPresenter

interface TorroRioContract<View: FamilyProfilesView>: TaggedPresenter<View>
