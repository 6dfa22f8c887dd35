package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

enum class ConfigMenuItem {
    @ApiField("medicalCard")
    MedicalCard,
    @ApiField("chat")
    Chat,
    @ApiField("monitoring")
    Monitoring,
    @ApiField("events")
    Events,
    @ApiField("doctors")
    Doctors,
    @ApiField("medicaments")
    Medicaments,
    @ApiField("treatmentPlan")
    TreatmentPlan,
    @ApiField("clinics")
    Clinics,
    @ApiField("payments")
    Payments,
    @ApiField("emcPayments")
    EmcPayments,
    @ApiField("privilegeProgram")
    PrivilegeProgram,
    @ApiField("loyalty")
    Loyalty,
    @ApiField("settings")
    Settings,
    @ApiField("dms")
    Dms,
    @ApiField("emcPartnerPrograms")
    EmcPartnerPrograms,
    @ApiField("services")
    Services,
    @ApiField("infoclinicaLoyalty")
    InfoclinicaLoyalty,
    @ApiField("analyzesShowcase")
    AnalyzesShowcase,
    @ApiField("analyzesOrders")
    AnalyzesOrders,
    @ApiField("emcSignedDocuments")
    EmcSignedDocuments,
    @ApiField("emcLorriBex")
    EmcLorriBex,
    @ApiField("familyProfiles")
    FamilyProfiles;
}
