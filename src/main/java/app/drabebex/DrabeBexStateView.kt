/*
 * Display side of the request state screen: setters for specialization, service, price, doctor,
 * clinic and order details, navigation onward with the argument map, and a processing indicator
 * whose error defaults to null.
 */
package app.drabebex

import app.mvp.LoadingView

interface DrabeBexStateView : LoadingView {
    fun showSpecialization(specializationName: String?)
    fun showServiceName(serviceName: String?)
    fun showPrice(price: Long?)
    fun showDoctorAvatar(uri: String?)
    fun showDoctor(name: String?, specializationName: String?)
    fun openNextScreen(arguments: HashMap<String, Any>)
    fun showClinic(name: String, address: String, avatar: String?)
    fun showOrderDetails(serviceId: Long, doctorId: Long, amount: String, currency: String?)
    fun setLoading(show: Boolean)
    fun createDrabeBexRequestProcessing(isProcessing: Boolean, error: Throwable? = null)
}
