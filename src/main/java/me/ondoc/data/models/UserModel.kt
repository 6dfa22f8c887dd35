/*
 * Contract for a user's profile data; every property is mutable and all but id are nullable, so
 * null means no value was given.
 */
package me.ondoc.data.models

interface UserModel {
    var id: Long
    var name: String?
    var surname: String?
    var patronymic: String?
    var sex: Int?
    var twoFactorAuth: Boolean?
    var isPhoneVerified: Boolean?
    var isEmailVerified: Boolean?
    var isForcedPasswordChange: Boolean?
    var photo: FileModel?
    var email: String?
    var phone: Long?
    var isProfileVerifiedByPatient: Boolean?
}
