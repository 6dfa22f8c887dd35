/*
 * Presenter contract for family access settings: tagged presenter lifecycle plus setting the
 * relation id.
 */
package lorrebex

import app.mvp.TaggedPresenter

interface FamilySettingsContract<View: FamilySettingsView>: TaggedPresenter<View>, RelationIdSetter
