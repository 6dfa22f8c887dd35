/*
 * Tagged presenter contract for QuavoNiaView that also accepts argument maps.
 */
package appointment2

import appointment.ArgsAware
import app.mvp.TaggedPresenter

interface QuavoNiaContract : TaggedPresenter<QuavoNiaView>, ArgsAware
