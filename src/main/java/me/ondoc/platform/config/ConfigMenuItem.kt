/*
 * Menu entries a config can list. Each is tied by @SerializedName to the string Gson reads and
 * writes for it, so a constant can be renamed without changing its JSON form.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class ConfigMenuItem {
    /**
     * A JSON value must match an annotation exactly, letter case included, as "medicalCard" does
     * here. Gson's enum adapter gives null for a string that matches none of them.
     */
    @SerializedName("medicalCard")
    MedicalCard,
    @SerializedName("chat")
    Chat,
    @SerializedName("monitoring")
    Monitoring,
    @SerializedName("events")
    Events,
    @SerializedName("doctors")
    Doctors,
    @SerializedName("medicaments")
    Medicaments,
    @SerializedName("treatmentPlan")
    TreatmentPlan,
    @SerializedName("clinics")
    Clinics,
    @SerializedName("payments")
    Payments,
    @SerializedName("emcPayments")
    EmcPayments,
    @SerializedName("privilegeProgram")
    PrivilegeProgram,
    @SerializedName("loyalty")
    Loyalty,
    @SerializedName("settings")
    Settings,
    @SerializedName("dms")
    Dms,
    @SerializedName("emcPartnerPrograms")
    EmcPartnerPrograms,
    @SerializedName("services")
    Services,
    @SerializedName("infoclinicaLoyalty")
    InfoclinicaLoyalty,
    @SerializedName("analyzesShowcase")
    AnalyzesShowcase,
    @SerializedName("analyzesOrders")
    AnalyzesOrders,
    @SerializedName("emcSignedDocuments")
    EmcSignedDocuments,
    @SerializedName("emcLorriBex")
    EmcLorriBex,
    @SerializedName("familyProfiles")
    FamilyProfiles;
}
