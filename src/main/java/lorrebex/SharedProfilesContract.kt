/*
 * Presenter contract for shared profiles: tagged presenter lifecycle plus setting the shared
 * profile id.
 */
package lorrebex

import app.mvp.TaggedPresenter

interface SharedProfilesContract<View: SharedProfilesView>: TaggedPresenter<View>, SharedProfileIdSetter
