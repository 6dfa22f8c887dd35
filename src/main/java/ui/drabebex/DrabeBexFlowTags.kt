/*
 * Reads and writes the flow's chosen ids in a shared HashMap under fixed string keys, so each step
 * can add its choice and pass the same map on. The with functions change the receiver in place and
 * return it for chaining. For example, args.withClinicGroupId(5).withDoctorId(7) leaves both keys
 * in args itself.
 */
package ui.drabebex

fun HashMap<String, Any>.getClinicGroupId(): Long? {
    // Returns null when the key is absent, but a stored value of another type throws
    // ClassCastException.
    return get("second_opinion_flow_tag::clinic_group_id") as Long?
}
fun HashMap<String, Any>.getDoctorId(): Long? {
    return get("second_opinion_flow_tag::doctor_id") as Long?
}
fun HashMap<String, Any>.getFirstClinicId(): Long? {
    return get("second_opinion_flow_tag::first_clinic_id") as Long?
}

fun HashMap<String, Any>.getServiceId(): Long? {
    return get("second_opinion_flow_tag::service_id") as Long?
}

fun HashMap<String, Any>.getSpecializationId(): Long? {
    return get("second_opinion_flow_tag::specialization_id") as Long?
}

fun HashMap<String, Any>.withClinicGroupId(value: Long): HashMap<String, Any> {
    this["second_opinion_flow_tag::clinic_group_id"] = value
    return this
}

fun HashMap<String, Any>.withDoctorId(value: Long): HashMap<String, Any> {
    this["second_opinion_flow_tag::doctor_id"] = value
    return this
}

fun HashMap<String, Any>.withFirstClinicId(value: Long): HashMap<String, Any> {
    this["second_opinion_flow_tag::first_clinic_id"] = value
    return this
}

fun HashMap<String, Any>.withServiceId(value: Long): HashMap<String, Any> {
    this["second_opinion_flow_tag::service_id"] = value
    return this
}

fun HashMap<String, Any>.withSpecializationId(value: Long): HashMap<String, Any> {
    this["second_opinion_flow_tag::specialization_id"] = value
    return this
}
