/*
 * Holds a company's nullable addresses, contacts, name and registration numbers, and implements
 * Serializable so it can pass through Java serialization.
 */
package me.ondoc.data.models

import java.io.Serializable

class BankDetails(
    val actualAddress: String?,
    val legalAddress: String?,
    val email: String?,
    val phone: String?,
    val companyName: String?,
    val taxIdentificationNumber: String?,
    val primaryStateRegistrationNumber: String?
) : Serializable
