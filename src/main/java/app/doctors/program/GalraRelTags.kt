/*
 * Typed extension accessors that read and write entries of a string-keyed argument map under fixed
 * prefixed keys. Getters cast the stored value to Long?, so a missing key yields null. The with*
 * variants return the same map so calls can be chained, while the set* variants return what put
 * returns, which is the previous value for that key or null.
 */
package app.doctors.program

fun HashMap<String, Any>.getCertificateId(): Long? {
    // A value stored under this key that is not a Long makes the cast throw ClassCastException
    // instead of returning null.
    return get("doctors_online_program_tag::certificate_id") as Long?
}

fun HashMap<String, Any>.getProgramActionType(): Long? {
    return get("doctors_online_program_tag::program_action_type") as Long?
}

fun HashMap<String, Any>.getProgramId(): Long? {
    return get("doctors_online_program_tag::program_id") as Long?
}

fun HashMap<String, Any>.withActivateCode(value: String): HashMap<String, Any> =
    apply { put("doctors_online_program_tag::activate_code", value) }

fun HashMap<String, Any>.setCertificateId(value: Long) =
    put("doctors_online_program_tag::certificate_id", value)

fun HashMap<String, Any>.withClinicId(value: Long): HashMap<String, Any> =
    apply { put("doctors_online_program_tag::clinic_id", value) }

fun HashMap<String, Any>.setProgramActionType(type: Long) =
    put("doctors_online_program_tag::program_action_type", type)

fun HashMap<String, Any>.setProgramId(value: Long) =
    put("doctors_online_program_tag::program_id", value)

fun HashMap<String, Any>.withCertificateNumber(value: String): HashMap<String, Any> =
    apply { put("doctors_online_program_tag::certificate_number", value) }
