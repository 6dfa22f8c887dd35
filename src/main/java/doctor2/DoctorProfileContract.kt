/*
 * Tagged presenter contract for views that reset doctor sharing and show its progress.
 */
package doctor2

import app.mvp.TaggedPresenter

interface DoctorProfileContract<View: DoctorSharingFullView>: TaggedPresenter<View>
