/*
 * Tagged presenter contract bound to views of type PolisOmsView.
 */
package patientprofile

import app.mvp.TaggedPresenter

interface PolisOmsContract<View : PolisOmsView> : TaggedPresenter<View>
