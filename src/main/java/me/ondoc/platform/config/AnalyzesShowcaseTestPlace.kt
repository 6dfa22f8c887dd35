package me.ondoc.platform.config

import json.ApiField

enum class AnalyzesShowcaseTestPlace {
    @ApiField("home")
    Home,
    @ApiField("clinic")
    Clinic,
    @ApiField("homeAndClinic")
    HomeAndClinic;
}
