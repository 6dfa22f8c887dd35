/*
 * Presenter contract bound to a review view and a clinic id.
 */
package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter as TaggedRxPresenter

interface CallbackTimeContract<View : ClinicReviewView> : TaggedRxPresenter<View>,
    ClinicAware
