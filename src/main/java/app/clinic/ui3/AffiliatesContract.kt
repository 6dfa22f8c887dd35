package app.clinic.ui3

import app.clinic2.ClinicAware
import app.mvp.TaggedPresenter2

/**
 * Presenter contract for a clinic's affiliates screen, taking a clinic id.
 */
interface AffiliatesContract<View : ClinicAffiliatesView> : TaggedPresenter2<View>,
    ClinicAware
