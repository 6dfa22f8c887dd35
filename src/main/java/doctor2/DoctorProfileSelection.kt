package doctor2

/**
 * A doctor picked from the access list: his id is kept (for a later reset of his sharing) and his sharing settings
 * open through the bound view.
 */
fun DoctorProfilePresenter<*>.onDoctorSelected(doctorId: Long) {
    setDoctorId(doctorId)
    view?.openSharing(doctorId)
}
