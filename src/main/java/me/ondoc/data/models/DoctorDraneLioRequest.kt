/*
 * Bundles the data sent for this request: an optional specialization id, address, building, flat,
 * a comment, a clinic id and the chosen symptoms.
 */
package me.ondoc.data.models

data class DoctorDraneLioRequest(val doctorSpecialization: Long?,
                                  val address: String,
                                  val building: String,
                                  val flat: String,
                                  val comment: String,
                                  val clinic: Long,
                                  val symptoms: List<Symptoms>)
