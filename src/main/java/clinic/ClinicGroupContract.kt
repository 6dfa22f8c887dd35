/*
 * Presenter contract that ties a clinic group view to the tagged presenter base.
 */
package clinic

import app.mvp.TaggedPresenter

interface ClinicGroupContract<View : ClinicGroupView> : TaggedPresenter<View>
