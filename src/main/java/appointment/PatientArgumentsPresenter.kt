/*
 * Tagged presenter for an ArgumentsReadyView that also takes an argument map.
 */
package appointment

import app.mvp.TaggedPresenter

interface PatientArgumentsPresenter<View : ArgumentsReadyView> : TaggedPresenter<View>, ArgsAware
