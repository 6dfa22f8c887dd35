/*
 * Binds the clinic presenter contract to a ClinicView through TaggedPresenter.
 */
package app.clinic3

import app.mvp.TaggedPresenter

interface ClinicViewContract<View : ClinicView> : TaggedPresenter<View>
