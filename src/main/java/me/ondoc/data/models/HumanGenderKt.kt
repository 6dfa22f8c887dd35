/*
 * Integer wire codes that GenderDeserializer matches: male is 1, female is 0.
 */
package me.ondoc.data.models

const val GENDER_MALE_INT = 1
const val GENDER_FEMALE_INT = 0
