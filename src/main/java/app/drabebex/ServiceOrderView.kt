package app.drabebex

import app.mvp.LoadingView

/** The finish screen of the second opinion order: the ordered service, its price and the doctor. */
interface ServiceOrderView : LoadingView {
    fun setSpecializationName(specializationName: String?)
    fun setServiceName(serviceName: String?)
    fun setPrice(price: Long?, show: Boolean)
    fun openUri(uri: String?)
    fun setDoctorName(name: String)
    fun openDoctor(doctorId: Long)
    fun showLoadingProgress(isInProgress: Boolean, error: Throwable? = null)
    fun setLoading(value: Boolean)
}
