/*
 * Gson-mapped choices of where a test is taken: home, clinic, or both.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class AnalyzesShowcaseTestPlace {
    @SerializedName("home")
    Home,
    @SerializedName("clinic")
    Clinic,
    @SerializedName("homeAndClinic")
    HomeAndClinic;
}
