/*
 * Maps a nullable boolean access flag to GIVEN or DENIED and back; a null flag matches neither
 * constant, so fromType returns DENIED.
 */
package me.ondoc.data.models

enum class DoctorAccessType(
        val on: Boolean
) {
    GIVEN(true),
    DENIED(false);

    fun toType(): Boolean {
        return on
    }

    companion object {
        fun fromType(status: Boolean?): DoctorAccessType {
            for (type in values()) {
                if (type.on == status) {
                    return type
                }
            }
            return DENIED
        }
    }
}
