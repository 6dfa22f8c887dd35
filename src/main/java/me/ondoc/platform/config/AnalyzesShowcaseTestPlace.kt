package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

enum class AnalyzesShowcaseTestPlace {
    @ApiField("home")
    Home,
    @ApiField("clinic")
    Clinic,
    @ApiField("homeAndClinic")
    HomeAndClinic;
}
