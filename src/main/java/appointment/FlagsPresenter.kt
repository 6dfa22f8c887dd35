/*
 * Tagged presenter for a ClinicAvailabilityView that also takes an argument map.
 */
package appointment

import app.mvp.TaggedPresenter

interface FlagsPresenter<View : ClinicAvailabilityView> : TaggedPresenter<View>, ArgsAware
