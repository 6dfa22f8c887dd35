/*
 * This contract lets the add/edit fragment pass an entry id in and reach the delegates that handle
 * saving and deleting that entry.
 */
package app.monitoring

import app.monitoring.indicators.VeltaRoContract
import app.monitoring.indicators.VeltaRoEntryContract
import app.monitoring.indicators.VeltaRoIdReceiver
import app.mvp.CaptchaView
import app.mvp.MvpPresenter

interface VeltaRoAddEditView<ViewType : CaptchaView> : MvpPresenter<ViewType>, VeltaRoIdReceiver {
	val veltaRoAddEditDelegate: VeltaRoEntryContract<*>
	val deleteVeltaRoDelegate: VeltaRoContract<*>
}
