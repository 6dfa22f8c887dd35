/*
 * Each member is a parcelable navigation key for one Compose screen, nested in sealed interfaces
 * by area (payments, events, referrals, the booking flow and others). Many keys carry the
 * arguments their screen opens with, some as nested sealed argument types that are themselves
 * Destinations members. The companion, the PaymentScope, Qualifiers and Scopes objects, and the
 * top-level enum and function at the end all return the one Koin qualifier created in the
 * companion, so every lookup through them reaches the same binding. Arguments marked @RawValue are
 * written with Parcel.writeValue at runtime. Root and DeniedAccess link these keys to the root
 * Destination hierarchy.
 */
package app.navigation.destinations

import app.nav.NavDestinationKey
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The Compose screens that the navigation dispatcher opens, each under the path its callers name.
 */
sealed interface Destinations : NavDestinationKey {

    /**
     * named builds a string qualifier, and Koin compares such qualifiers by their string. Renaming
     * it therefore changes the binding that every accessor below points to.
     */
    companion object {
        /** The one navigation dispatcher is bound under this qualifier. */
        val qualifier: Qualifier = named("Destinations")
        /**
         * The function form of the same property, for callers that call it rather than read it.
         */
        fun qualifier() = qualifier
        /**
         * Inside the companion, the simple name resolves to the nested PaymentScope object below,
         * not to the top-level enum of the same name.
         */
        val paymentScope get() = PaymentScope
    }

    /** Payment screens navigate through the same dispatcher. */
    object PaymentScope {
        /**
         * Each of these four getters and functions returns Destinations.qualifier itself;
         * PaymentScope holds no qualifier of its own.
         */
        val qualifier get() = Destinations.qualifier
        fun qualifier() = Destinations.qualifier
        val scopeQualifier get() = Destinations.qualifier
        fun scopeQualifier() = Destinations.qualifier
    }

    /**
     * Qualifiers.navigation and Scopes.navigation are two more names for the same qualifier
     * object.
     */
    object Qualifiers {
        fun navigation() = Destinations.qualifier
    }

    object Scopes {
        val navigation get() = Destinations.qualifier
    }

    /**
     * doctorId is the only argument, so two DoctorProfile keys are equal exactly when their ids
     * are.
     */
    @Parcelize data class DoctorProfile(val doctorId: Long) : Destinations
    @Parcelize data class DoctorClinic(val address: String, val features: @RawValue List<String>, val location: Pair<Double, Double>, val title: String) : Destinations
    /** [loaded]: the doctor (and clinics) the caller already has; null loads them. */
    @Parcelize data class DoctorReview(val doctorId: Long, val clinicId: Long?, val loaded: Loaded?) : Destinations {
        /**
         * Loaded implements Destinations itself. Here it appears as DoctorReview's loaded
         * argument, with avatar and clinics written as raw values.
         */
        @Parcelize data class Loaded(val avatar: @RawValue app.avatar.model.Avatar, val name: String, val specializations: String, val clinics: @RawValue List<doctor.review.ClinicItem>) : Destinations
    }
    @Parcelize data object DestinationOne : Destinations
    /**
     * The Steps group holds four objects that take no arguments. Steps.DestinationFour and
     * Steps.DestinationEight are different types from the top-level DestinationFour and
     * DestinationEight.
     */
    sealed interface LorriBexFlow : Destinations {
        sealed interface Steps : Destinations.LorriBexFlow {
            @Parcelize data object DestinationFour : Destinations.LorriBexFlow.Steps
            @Parcelize data object DestinationFive : Destinations.LorriBexFlow.Steps
            @Parcelize data object DestinationSix : Destinations.LorriBexFlow.Steps
            @Parcelize data object DestinationEight : Destinations.LorriBexFlow.Steps
        }
    }
    /**
     * Referrals.DiagnosesSearch is the member in this file that implements this interface, so code
     * holding a DiagnosesSearch can read diagnosis without naming the referral type.
     */
    sealed interface DiagnosesSearch : Destinations {
        /** The diagnosis already chosen, if any: the search starts from its title. */
        val diagnosis: app.medical.model.DiagnosisModel?
    }
    /**
     * Destinations.HealthPlan is distinct from Emc.Sections.HealthPlan and
     * Main.LorriBex.HealthPlan, and each of them is reached only by its full path.
     */
    sealed interface HealthPlan : Destinations {
        sealed interface Goals : Destinations.HealthPlan {
            @Parcelize data object Archived : Destinations.HealthPlan.Goals
        }
        @Parcelize data object Notes : Destinations.HealthPlan
        sealed interface Strategy : Destinations.HealthPlan {
            /**
             * arg0 is untyped and written with Parcel.writeValue, so the compiler does not check
             * what is passed.
             */
            @Parcelize data class Overview(val arg0: @RawValue Any?) : Destinations.HealthPlan.Strategy
        }
    }
    sealed interface Emc : Destinations {
        sealed interface Health : Destinations.Emc {
            @Parcelize data object CylaNia : Destinations.Emc.Health
        }
        sealed interface Finances : Destinations.Emc {
            @Parcelize data class CashFlow(val details: Boolean, val subtitle: app.ui.state.Amount.UnitAmount, val title: app.ui.state.Amount.UnitAmount) : Destinations.Emc.Finances
        }
        sealed interface Sections : Destinations.Emc {
            /**
             * source is a plain string, the same kind of argument that
             * PatientDestination.EmcHealthPlan takes in the root hierarchy.
             */
            @Parcelize data class HealthPlan(val source: String) : Destinations.Emc.Sections
            @Parcelize data object Finances : Destinations.Emc.Sections
            sealed interface Docs : Destinations.Emc.Sections {
                @Parcelize data object All : Destinations.Emc.Sections.Docs
            }
        }
        sealed interface Main : Destinations.Emc {
            @Parcelize data object DestinationEleven : Destinations.Emc.Main
        }
        /**
         * Emc.Finance.CashFlow takes no arguments, while Emc.Finances.CashFlow above needs
         * details, title and subtitle; the two group names differ only by the trailing s.
         */
        sealed interface Finance : Destinations.Emc {
            @Parcelize data object CashFlow : Destinations.Emc.Finance
        }
    }
    /**
     * The objects nested in Doctor are plain nested types. They do not capture clinicId, and each
     * one is a Destinations member reached as Doctor.IxbeDex and so on.
     */
    @Parcelize data class Doctor(val clinicId: Long) : Destinations {
        @Parcelize data object IxbeDex : Destinations
        @Parcelize data object FillQuestionnaire : Destinations
        @Parcelize data object AppointmentTypeSelection : Destinations
        /**
         * Within Doctor's body the simple name NavDestinationKey means this object, not the
         * imported interface, so code there has to qualify the interface.
         */
        @Parcelize data object NavDestinationKey : Destinations
    }
    /**
     * selectedCity is untyped, may be null and goes through Parcel.writeValue; resultKey is a
     * plain string.
     */
    @Parcelize data class CityFilterSearch(val resultKey: String, val selectedCity: @RawValue Any?) : Destinations
    sealed interface Referrals : Destinations {
        /**
         * Overriding diagnosis satisfies Destinations.DiagnosesSearch. A null diagnosis is allowed
         * and is parcelled as a raw value.
         */
        @Parcelize data class DiagnosesSearch(override val diagnosis: @RawValue app.medical.model.DiagnosisModel?) : Destinations.Referrals, Destinations.DiagnosesSearch
        /**
         * direction is nullable but not raw, so Parcelize writes it with its own writer.
         */
        @Parcelize data class RenlaRio(val direction: app.clinic5.MedicalDirectionModel?) : Destinations.Referrals
        /**
         * type is a sealed Type with Active and Completed. Type extends Destinations directly, not
         * Referrals.
         */
        @Parcelize data class ZenleNex(val type: Destinations.Referrals.ZenleNex.Type) : Destinations.Referrals {
            sealed interface Type : Destinations {
                @Parcelize data object Active : Destinations.Referrals.ZenleNex.Type
                @Parcelize data object Completed : Destinations.Referrals.ZenleNex.Type
            }
        }
        sealed interface Referral : Destinations.Referrals {
            /**
             * This argument-free object is different from the top-level MedicalReferralDetails,
             * which needs an id and a mode.
             */
            @Parcelize data object MedicalReferralDetails : Destinations.Referrals.Referral
            @Parcelize data object ReferralDestination : Destinations.Referrals.Referral
        }
        /**
         * Details and its nested ReferralDestination declare no classes of their own; Create and
         * Update are the only concrete members here.
         */
        sealed interface Details : Destinations.Referrals {
            sealed interface ReferralDestination : Destinations.Referrals.Details {
                sealed interface Mode : Destinations.Referrals.Details.ReferralDestination {
                    @Parcelize data object Create : Destinations.Referrals.Details.ReferralDestination.Mode
                    @Parcelize data object Update : Destinations.Referrals.Details.ReferralDestination.Mode
                }
            }
        }
        @Parcelize data object Search : Destinations.Referrals
        sealed interface Detail : Destinations.Referrals {
            /**
             * type is untyped, so the compiler accepts Type.Archived below but does not require
             * it; any value Parcel can write would also pass.
             */
            @Parcelize data class ReferralDestination(val type: @RawValue Any?) : Destinations.Referrals.Detail {
                sealed interface Type : Destinations {
                    @Parcelize data object Archived : Destinations.Referrals.Detail.ReferralDestination.Type
                }
            }
            /**
             * Referral pairs the referral id with a type. Its own Type group offers Completed and
             * Active, again through an untyped field.
             */
            @Parcelize data class Referral(val id: Long, val type: @RawValue Any?) : Destinations.Referrals.Detail {
                sealed interface Type : Destinations {
                    @Parcelize data object Completed : Destinations.Referrals.Detail.Referral.Type
                    @Parcelize data object Active : Destinations.Referrals.Detail.Referral.Type
                }
            }
        }
    }
    /**
     * doctorId and id are separate fields, and equality needs both of them to match.
     */
    @Parcelize data class ReviewsDestination(val doctorId: Long, val id: Long) : Destinations
    sealed interface Finances : Destinations {
        @Parcelize data object InvoiceList : Destinations.Finances
        sealed interface Payment : Destinations.Finances {
            /**
             * Payment.PaymentArgs.Order is a different type from Finances.PaymentArgs below;
             * Payment.PaymentArgs.StartPaymentMode.Order takes it as its mode.
             */
            sealed interface PaymentArgs : Destinations.Finances.Payment {
                @Parcelize data class Order(val orderId: Long) : Destinations.Finances.Payment.PaymentArgs
            }
        }
        /**
         * A Finances payment screen is built from a title and a mode, and each of them is a sealed
         * group nested inside this class.
         */
        @Parcelize data class PaymentArgs(val title: Destinations.Finances.PaymentArgs.Title, val mode: Destinations.Finances.PaymentArgs.Mode) : Destinations.Finances {
            sealed interface Mode : Destinations {
                /**
                 * services and amount are raw values written through Parcel.writeValue; the
                 * BigDecimal amount takes writeValue's serializable path.
                 */
                @Parcelize data class Invoice(val services: @RawValue List<Pair<Long, String>>, val amount: @RawValue java.math.BigDecimal) : Destinations.Finances.PaymentArgs.Mode
                @Parcelize data class Online(val invoiceId: Long) : Destinations.Finances.PaymentArgs.Mode
                @Parcelize data class DepositReplenishment(val invoiceId: Long, val amount: @RawValue java.math.BigDecimal) : Destinations.Finances.PaymentArgs.Mode
                /**
                 * SaveCard accepts a missing merchant (null), while SaveCardForMerchant requires
                 * one.
                 */
                @Parcelize data class SaveCard(val merchantId: Long?) : Destinations.Finances.PaymentArgs.Mode
                @Parcelize data class SaveCardForMerchant(val merchantId: Long) : Destinations.Finances.PaymentArgs.Mode
            }
            sealed interface Title : Destinations {
                /**
                 * Default, Secondary, Deposit and AddCard carry nothing, so only the object's type
                 * tells these titles apart.
                 */
                @Parcelize data object Default : Destinations.Finances.PaymentArgs.Title
                @Parcelize data object Secondary : Destinations.Finances.PaymentArgs.Title
                @Parcelize data object Deposit : Destinations.Finances.PaymentArgs.Title
                @Parcelize data object AddCard : Destinations.Finances.PaymentArgs.Title
                /**
                 * Methods is the only Title that carries data, and Parcelize writes its list
                 * itself rather than as a raw value.
                 */
                @Parcelize data class Methods(val methods: List<app.payments.cards.PaymentMethod>) : Destinations.Finances.PaymentArgs.Title
            }
        }
        /**
         * The act details are passed whole, as a raw value, instead of by id.
         */
        @Parcelize data class ActDetails(val fragment: @RawValue finances.acts.model.ActDetails) : Destinations.Finances
        @Parcelize data class Acts(val arg0: @RawValue Any?) : Destinations.Finances
        @Parcelize data class DepositReplenishment(val clinicId: Long, val depositId: Double) : Destinations.Finances
        @Parcelize data class SavedCardsDestination(val merchantId: Long) : Destinations.Finances
        /**
         * Both arguments are untyped raw values that may be null.
         */
        @Parcelize data class Invoices(val arg0: @RawValue Any?, val cachedAllInvoices: @RawValue Any?) : Destinations.Finances
        /**
         * type is an enum nested here, separate from ReducerScope.PaymentRules.PaymentType.
         * Parcelize writes enum constants by name, so a key saved in a parcel depends on the names
         * DEPOSIT_REPLENISHMENT and SERVICE_PAYMENT.
         */
        @Parcelize data class PaymentSuccess(val type: PaymentType, val amount: app.ui.state.Amount) : Destinations.Finances {
            enum class PaymentType { DEPOSIT_REPLENISHMENT, SERVICE_PAYMENT }
        }
    }
    /**
     * SyneTec opens for one Mode: a clinic by id (Detail or Clinic), a whole ClinicModel2
     * (ByGroup), or Other.
     */
    @Parcelize data class SyneTec(val mode: Destinations.SyneTec.Mode) : Destinations {
        sealed interface Mode : Destinations {
            /** A clinic by its id; enabled is the compact (insurance) view. */
            sealed interface ById : Destinations.SyneTec.Mode {
                val enabled: Boolean
                val id: Long
            }
            /**
             * Detail exposes arg0 as enabled and keeps id under its own name.
             */
            @Parcelize data class Detail(val arg0: Boolean, override val id: Long) : Destinations.SyneTec.Mode.ById {
                override val enabled: Boolean get() = arg0
            }
            /**
             * Clinic maps its own field names onto ById. For example, Clinic(isCompactView = true,
             * clinicId = 7) reads back as enabled true and id 7.
             */
            @Parcelize data class Clinic(val isCompactView: Boolean, val clinicId: Long) : Destinations.SyneTec.Mode.ById {
                override val enabled: Boolean get() = isCompactView
                override val id: Long get() = clinicId
            }
            /**
             * ByGroup carries the clinic model itself, not an id, so Parcelize writes that model
             * along with the key.
             */
            @Parcelize data class ByGroup(val clinic: app.clinic.ClinicModel2) : Destinations.SyneTec.Mode
            @Parcelize data object Other : Destinations.SyneTec.Mode
        }
    }
    sealed interface Updates : Destinations {
        /**
         * SoftAppUpdate and Update.ForceUpdateDestination are the two members that also implement
         * AppUpdate, so an is AppUpdate check matches either of them.
         */
        @Parcelize data object SoftAppUpdate : Destinations.Updates, Destinations.AppUpdate
    }
    sealed interface MainTabs : Destinations {
        sealed interface Health : Destinations.MainTabs {
            /**
             * eventId and title are typed and section is a raw value; Section.Default is the one
             * section type defined.
             */
            @Parcelize data class Tab(val eventId: Long, val section: @RawValue Any?, val title: String) : Destinations.MainTabs.Health {
                sealed interface Section : Destinations {
                    @Parcelize data object Default : Destinations.MainTabs.Health.Tab.Section
                }
            }
        }
    }
    sealed interface Invoices : Destinations {
        @Parcelize data class Destination(val state: @RawValue Any?) : Destinations.Invoices
    }
    @Parcelize data class NewsDetails(val newsId: Long) : Destinations
    @Parcelize data class Campaign(val campaignId: Long) : Destinations
    sealed interface Events : Destinations {
        sealed interface Details : Destinations.Events {
            @Parcelize data class EventDestination(val mode: Destinations.Events.Details.EventDestination.Mode, val source: Destinations.Events.Details.EventDestination.Source = Destinations.Events.Details.EventDestination.Source.New) : Destinations.Events.Details {
                sealed interface Mode : Destinations {
                    @Parcelize data object Create : Destinations.Events.Details.EventDestination.Mode
                }
                sealed interface Source : Destinations {
                    @Parcelize data object New : Destinations.Events.Details.EventDestination.Source
                    @Parcelize data class Existing(val appointment: appointment.model2.Appointment) : Destinations.Events.Details.EventDestination.Source
                }
            }
            /**
             * This Destination takes a Mode of Actual or Archive and a free-form source string.
             */
            @Parcelize data class Destination(val eventId: Long, val mode: Destinations.Events.Details.Destination.Mode, val source: String) : Destinations.Events.Details {
                sealed interface Mode : Destinations {
                    @Parcelize data object Actual : Destinations.Events.Details.Destination.Mode
                    @Parcelize data object Archive : Destinations.Events.Details.Destination.Mode
                }
            }
            @Parcelize data class Edit(val fromDestination: Boolean) : Destinations.Events.Details
        }
        sealed interface Destination : Destinations.Events {
            /**
             * Details and Create here are separate from Events.Details.EventDestination above, and
             * each of their Mode groups has only Default.
             */
            @Parcelize data class Details(val eventId: Long, val mode: Destinations.Events.Destination.Details.Mode, val title: String) : Destinations.Events.Destination, Destinations.EventsMode {
                sealed interface Mode : Destinations {
                    @Parcelize data object Default : Destinations.Events.Destination.Details.Mode
                }
            }
            @Parcelize data class Create(val mode: Destinations.Events.Destination.Create.Mode) : Destinations.Events.Destination, Destinations.EventsMode {
                sealed interface Mode : Destinations {
                    @Parcelize data object Default : Destinations.Events.Destination.Create.Mode
                }
            }
        }
        @Parcelize data class EventsDestination(val type: Destinations.Events.EventsDestination.Type) : Destinations.Events, Destinations.EventsMode {
            sealed interface Type : Destinations {
                @Parcelize data object Actual : Destinations.Events.EventsDestination.Type
                @Parcelize data object Archive : Destinations.Events.EventsDestination.Type
            }
        }
        @Parcelize data class Calendar(val mode: Destinations.Events.Calendar.Mode) : Destinations.Events {
            sealed interface Mode : Destinations {
                @Parcelize data object Default : Destinations.Events.Calendar.Mode
            }
        }
    }
    /**
     * ConfirmPersonalInfo and Appointment.PersonalInfo take the same two argument types but are
     * different keys.
     */
    @Parcelize data class ConfirmPersonalInfo(val input: app.appointment.flow.FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations {
        /**
         * AppointmentRequestSent sits inside ConfirmPersonalInfo only by name; it carries just the
         * flow registry.
         */
        @Parcelize data class AppointmentRequestSent(val flow: app.appointment.flow.FlowStepOutputsRegistry) : Destinations
    }
    sealed interface Payment : Destinations {
        /**
         * Payment.Args takes no arguments and is separate from PaymentArgs below.
         */
        @Parcelize data object Args : Destinations.Payment
        /**
         * Both arguments default to null, so PaymentArgs() is a valid key. Both are untyped, so a
         * Mode object or any other value Parcel can write fits.
         */
        @Parcelize data class PaymentArgs(val mode: @RawValue Any? = null, val requests: @RawValue Any? = null) : Destinations.Payment {
            sealed interface Mode : Destinations {
                /**
                 * None of the Mode values carry data except Preselected, which holds an id. The
                 * untyped mode field does not force a Mode value into it.
                 */
                @Parcelize data object Add : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Change : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Default : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Pay : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Review : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Free : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Hold : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object HoldAndReturn : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Required : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data object Trial : Destinations.Payment.PaymentArgs.Mode
                @Parcelize data class Preselected(val id: Long) : Destinations.Payment.PaymentArgs.Mode
            }
            /**
             * StartPaymentMode.Order ties an optional clinic id to Finances.Payment.PaymentArgs,
             * whose only member here is Order(orderId).
             */
            sealed interface StartPaymentMode : Destinations {
                /** An analyzes order paid in the given clinic. */
                @Parcelize data class Order(val clinicId: Long?, val mode: Destinations.Finances.Payment.PaymentArgs) : StartPaymentMode
            }
            /**
             * Request.Invoices lists invoice ids, each with a string, plus an amount; both are raw
             * values.
             */
            sealed interface Request : Destinations {
                @Parcelize data class Invoices(val invoiceIds: @RawValue List<Pair<Long, String>>, val amount: @RawValue java.math.BigDecimal) : Destinations.Payment.PaymentArgs.Request
            }
        }
        /**
         * Details opens with an Args value; ForEvent, keyed by event id, is the one shown.
         */
        @Parcelize data class Details(val args: Destinations.Payment.Details.Args) : Destinations.Payment {
            sealed interface Args : Destinations {
                @Parcelize data class ForEvent(val eventId: Long) : Destinations.Payment.Details.Args
            }
        }
        /** The bank's payment page at [url], opened for a payment of kind [type]. */
        @Parcelize data class SberPayment(val type: Destinations.Payment.Type, val url: String) : Destinations.Payment
        /** What a Sber payment is for; it is also the mode its outcome is reported under. */
        sealed interface Type : Destinations.Payment.PaymentArgs.Mode {
            /**
             * Each Type is also a PaymentArgs.Mode, so an exhaustive when over PaymentArgs.Mode
             * must cover these five as well as the Mode objects.
             */
            @Parcelize data object AddCard : Destinations.Payment.Type
            @Parcelize data object LinkCard : Destinations.Payment.Type
            @Parcelize data object Service : Destinations.Payment.Type
            @Parcelize data object ServicePackage : Destinations.Payment.Type
            @Parcelize data object Deposit : Destinations.Payment.Type
        }
        /**
         * invoiceIds is typed. cachedInvoices is a raw list that defaults to null.
         */
        @Parcelize data class Invoices(val invoiceIds: List<Long>, val cachedInvoices: @RawValue List<billing.InvoiceListItem>? = null) : Destinations.Payment
        @Parcelize data class Invoice(val invoice: @RawValue Any?) : Destinations.Payment
        @Parcelize data class SavedCardsDestination(val id: Long) : Destinations.Payment
    }
    /**
     * Appointment holds an id. The classes nested in it are booking flow keys that do not see that
     * id.
     */
    @Parcelize data class Appointment(val id: Long) : Destinations {
        @Parcelize data class Questionnaire(val stepOutputsRegistry: @RawValue Any?) : Destinations
        @Parcelize data object AppointmentFlow : Destinations
        /**
         * ViewTerms takes only a title, while AcceptTerms needs the flow step input and the
         * registry.
         */
        @Parcelize data class ViewTerms(val title: String) : Destinations
        @Parcelize data class AcceptTerms(val input: app.appointment.flow.FlowStep.AcceptTerms.AcceptTermsInput, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations
        /** The booking flow's phone confirmation step; the registry is what the flow has gathered so far. */
        @Parcelize data class ConfirmationStep(val stepOutputsRegistry: @RawValue Any?) : Destinations
        @Parcelize data class PersonalInfo(val input: app.appointment.flow.FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations
        /**
         * Confirm, AcceptTerms and PersonalInfo each pair a step input with a
         * FlowStepOutputsRegistry that Parcelize writes itself. ConfirmationStep and Questionnaire
         * take the registry as an untyped raw value instead.
         */
        @Parcelize data class Confirm(val input: app.appointment.flow.FlowStep.ConfirmAppointment.ConfirmAppointmentInput, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations
    }
    /**
     * documentForSignId holds a Target, not a bare id; DocumentId is the one Target, and
     * webViewUrl is passed beside it.
     */
    @Parcelize data class LinkDestination(val documentForSignId: Destinations.LinkDestination.Target, val webViewUrl: String) : Destinations {
        sealed interface Target : Destinations {
            @Parcelize data class DocumentId(val id: Long) : Destinations.LinkDestination.Target
        }
    }
    sealed interface Documents : Destinations {
        sealed interface Sign : Destinations.Documents {
            sealed interface Files : Destinations.Documents.Sign {
                @Parcelize data class Viewer(val fileId: Long, val filename: String) : Destinations.Documents.Sign.Files
            }
        }
        sealed interface Pdf : Destinations.Documents {
            sealed interface Signing : Destinations.Documents.Pdf {
                /**
                 * SignSuccess takes a Params value, of which Default is the only one, while
                 * SignByUrl takes the url as plain text.
                 */
                @Parcelize data class SignSuccess(val params: Destinations.Documents.Pdf.Signing.SignSuccess.Params) : Destinations.Documents.Pdf.Signing {
                    sealed interface Params : Destinations {
                        @Parcelize data object Default : Destinations.Documents.Pdf.Signing.SignSuccess.Params
                    }
                }
                @Parcelize data class SignByUrl(val url: String) : Destinations.Documents.Pdf.Signing
            }
        }
        sealed interface Details : Destinations.Documents {
            sealed interface Destination : Destinations.Documents.Details {
                @Parcelize data class DocumentsDetails(val link: String, val successLink: String) : Destinations.Documents.Details.Destination
                /**
                 * The property named Default is an untyped raw value, separate from the nested
                 * Type.Default object.
                 */
                @Parcelize data class DocumentsSuccess(val Default: @RawValue Any?) : Destinations.Documents.Details.Destination {
                    sealed interface Type : Destinations {
                        @Parcelize data object Default : Destinations.Documents.Details.Destination.DocumentsSuccess.Type
                    }
                }
            }
        }
    }
    sealed interface Main : Destinations {
        sealed interface LorriBex : Destinations.Main {
            /**
             * The LorriBex screens under Main take plain flags, ids and string lists; HealthPlan's
             * connectionData is the only raw value among them.
             */
            @Parcelize data class BrateRio(val isFirstLaunch: Boolean) : Destinations.Main.LorriBex
            @Parcelize data object ArchivedGoals : Destinations.Main.LorriBex
            @Parcelize data class Anamnesis(val riskFactors: List<String>, val diagnosis: List<String>) : Destinations.Main.LorriBex
            @Parcelize data class HealthPlan(val hasArchivedConnections: Boolean, val hasUnreadArchivedConnections: Boolean, val hasUnreadReferrals: Boolean, val connectionData: @RawValue Any?) : Destinations.Main.LorriBex
            @Parcelize data class Goals(val isRead: Boolean) : Destinations.Main.LorriBex
            @Parcelize data class CuratorNotes(val connectionRequestId: Long, val hasUnreadNotes: Boolean) : Destinations.Main.LorriBex
        }
        sealed interface HealthPlan : Destinations.Main {
            @Parcelize data object LorriBex : Destinations.Main.HealthPlan
        }
        /**
         * Main.Finances and Main.Emc.Finances are separate objects, and neither takes arguments.
         */
        @Parcelize data object Finances : Destinations.Main
        sealed interface Emc : Destinations.Main {
            @Parcelize data object Finances : Destinations.Main.Emc
        }
    }
    @Parcelize data object Esia : Destinations
    sealed interface AppUpdate : Destinations
    /**
     * Referral takes an Options value; Edit, with an id and a flag, is the one option shown.
     */
    @Parcelize data class Referral(val options: Destinations.Referral.Options) : Destinations {
        sealed interface Options : Destinations {
            @Parcelize data class Edit(val id: Long, val isNeedToSetMoversAccess: Boolean) : Destinations.Referral.Options
        }
    }
    /**
     * Clinic's arguments field is untyped. Arguments.Details and Details.Clinic are nested keys of
     * their own, and each is a Destinations member.
     */
    @Parcelize data class Clinic(val arguments: @RawValue Any?) : Destinations {
        sealed interface Arguments : Destinations {
            @Parcelize data class Details(val arg0: Boolean, val id: Long) : Destinations.Clinic.Arguments
        }
        sealed interface Details : Destinations {
            /**
             * idClinic is a raw, untyped value next to a typed flag.
             */
            @Parcelize data class Clinic(val fromHomeServiceFeed: Boolean, val idClinic: @RawValue Any?) : Destinations.Clinic.Details
        }
    }
    sealed interface Booking : Destinations {
        /**
         * Params is Parcelable but not a Destinations member; in this file it appears only inside
         * DoctorSelectTime.
         */
        @Parcelize data class DoctorSelectTime(val params: Destinations.Booking.DoctorSelectTime.Params, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations.Booking {
            /** The choices made before the time step; searchText is the specialization alias the clinics are searched by. */
            @Parcelize data class Params(
                val specializationName: String,
                val searchText: String,
                val serviceName: String,
                val services: List<app.appointment.flow.FlowStep.SelectService.ServiceWithClinic>,
                val price: @RawValue appointment.common.PriceInfo,
                val appointmentType: app.appointment.model.AppointmentType2,
                val specializationFilter: @RawValue app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter,
                val clinicZone: @RawValue java.time.ZoneId,
            ) : android.os.Parcelable
        }
        /**
         * Confirmation takes only an id. SelectSpecializationDestination and DoctorSelectTime also
         * carry the flow's FlowStepOutputsRegistry.
         */
        @Parcelize data class Confirmation(val id: Long) : Destinations.Booking
        @Parcelize data object TorvoVoDestination : Destinations.Booking
        @Parcelize data class SelectSpecializationDestination(val input: app.appointment.flow.FlowStep.SelectSpecialization.SelectSpecializationInput, val stepOutputs: app.appointment.flow.FlowStepOutputsRegistry) : Destinations.Booking
    }
    sealed interface DoctorSelect : Destinations {
        /**
         * DoctorSelect.Params is an argument-free object, unlike Booking.DoctorSelectTime.Params,
         * which carries the choices.
         */
        @Parcelize data object Params : Destinations.DoctorSelect
    }
    sealed interface ZenleNex : Destinations {
        sealed interface EditScreen : Destinations.ZenleNex {
            /** The referral editor: a new referral (Add) or the given plan (Edit, with its coded diagnosis if any). */
            @Parcelize data class ReferralDestination(val kind: Destinations.ZenleNex.EditScreen.ReferralDestination.Kind) : Destinations.ZenleNex.EditScreen {
                sealed interface Kind : Destinations {
                    @Parcelize data object Add : Destinations.ZenleNex.EditScreen.ReferralDestination.Kind
                    /**
                     * Edit's treatment plan is required and its diagnosis may be null; both are
                     * raw values.
                     */
                    @Parcelize data class Edit(val treatmentPlan: @RawValue app.medical.model.TreatmentPlanModel2, val diagnosis: @RawValue app.medical.model.DiagnosisModel?) : Destinations.ZenleNex.EditScreen.ReferralDestination.Kind
                }
            }
        }
    }
    sealed interface Health : Destinations {
        sealed interface Plan : Destinations.Health {
            /**
             * Health.Plan.DestinationNine is distinct from Nested.Screens.DestinationNine.
             */
            @Parcelize data object DestinationNine : Destinations.Health.Plan
        }
        sealed interface TreatmentPlan : Destinations.Health {
            @Parcelize data class Overview(val u0435: String) : Destinations.Health.TreatmentPlan
        }
        sealed interface Records : Destinations.Health {
            @Parcelize data class Notes(val doctorId: Long, val isTrackingEnabled: Boolean) : Destinations.Health.Records
        }
    }
    sealed interface Medical : Destinations {
        sealed interface Referrals : Destinations.Medical {
            sealed interface Details : Destinations.Medical.Referrals {
                @Parcelize data class ArchivedReferralsMainList(val connectionStatusData: @RawValue Any?) : Destinations.Medical.Referrals.Details
            }
        }
        sealed interface Referral : Destinations.Medical {
            sealed interface Arguments : Destinations.Medical.Referral {
                /**
                 * Both cached values are untyped raw values and may be null.
                 */
                @Parcelize data class Details(val cachedMedicalReferral: @RawValue Any?, val cachedDiagnosis: @RawValue Any?) : Destinations.Medical.Referral.Arguments
            }
            @Parcelize data class ReferralDestination(val args: @RawValue Any?) : Destinations.Medical.Referral
            @Parcelize data object Destination : Destinations.Medical.Referral
        }
        @Parcelize data class ZenleNex(val mode: @RawValue Any?) : Destinations.Medical {
            sealed interface Mode : Destinations {
                @Parcelize data object Default : Destinations.Medical.ZenleNex.Mode
            }
        }
    }
    @Parcelize data object DestinationEight : Destinations
    /**
     * ClinicDetails takes a Params. Args.ById, with its choose-mode flag, is a separate nested
     * group that ClinicDetails does not take.
     */
    @Parcelize data class ClinicDetails(val params: Destinations.ClinicDetails.Params) : Destinations {
        sealed interface Params : Destinations {
            @Parcelize data class Default(val fromHistory: Boolean, val id: Long) : Destinations.ClinicDetails.Params
        }
        sealed interface Args : Destinations {
            @Parcelize data class ById(val isChooseMode: Boolean, val id: Long) : Destinations.ClinicDetails.Args
        }
    }
    @Parcelize data object DestinationFour : Destinations
    /**
     * Destinations.Destination wraps a Target, and Url pairs the address with an id. Inside
     * Destinations the simple name Destination means this class, which is why Root and
     * DeniedAccess name the root hierarchy with its package.
     */
    @Parcelize data class Destination(val target: Destinations.Destination.Target) : Destinations {
        sealed interface Target : Destinations {
            @Parcelize data class Url(val url: String, val id: Long) : Destinations.Destination.Target
        }
    }
    @Parcelize data object SelectClinics : Destinations
    sealed interface EventScreens : Destinations {
        sealed interface Details : Destinations.EventScreens {
            sealed interface Modes : Destinations.EventScreens.Details {
                sealed interface Mode : Destinations.EventScreens.Details.Modes {
                    /**
                     * Updated and Plain are Destinations members, but no class in this file takes
                     * them as an argument.
                     */
                    @Parcelize data object Updated : Destinations.EventScreens.Details.Modes.Mode
                    @Parcelize data object Plain : Destinations.EventScreens.Details.Modes.Mode
                }
            }
            /**
             * Args.Url here carries only a url, unlike Destination.Target.Url, which also needs an
             * id.
             */
            @Parcelize data class EventDestination(val args: Destinations.EventScreens.Details.EventDestination.Args) : Destinations.EventScreens.Details {
                sealed interface Args : Destinations {
                    @Parcelize data class Url(val url: String) : Destinations.EventScreens.Details.EventDestination.Args
                }
            }
        }
    }
    @Parcelize data object RenlaRio : Destinations
    sealed interface Screen : Destinations {
        @Parcelize data class IxbeDex(val params: app.appointment.flow.FlowStep.IxbeDex.IxbeDexInput, val stepOutputsRegistry: app.appointment.flow.FlowStepOutputsRegistry) : Destinations.Screen
    }
    /**
     * title and items read the raw service on each call, so they return whatever that object holds
     * at the time of the call.
     */
    @Parcelize data class ServiceDetails(val service: @RawValue campaign.session.Service2) : Destinations {
        fun title(): String = service.name
        fun items(): List<campaign.model.CampaignServiceItem> = service.items
    }
    sealed interface PaymentArgs : Destinations {
        /**
         * amount is a string here, next to a Currency balance that Parcelize writes itself.
         */
        @Parcelize data class Destination(val amount: String, val balance: me.ondoc.data.models.Currency) : Destinations.PaymentArgs
        @Parcelize data class Payment(val kind: Destinations.PaymentArgs.Payment.Kind) : Destinations.PaymentArgs {
            sealed interface Kind : Destinations {
                @Parcelize data class Replenishment(val amount: String, val amount1: @RawValue Any?) : Destinations.PaymentArgs.Payment.Kind
            }
        }
    }
    /**
     * SubScreens extends Screens, so its three objects also match is Nested.Screens checks.
     */
    sealed interface Nested : Destinations {
        sealed interface Screens : Destinations.Nested {
            @Parcelize data object DestinationSeven : Destinations.Nested.Screens
            @Parcelize data object DestinationNine : Destinations.Nested.Screens
            sealed interface SubScreens : Destinations.Nested.Screens {
                @Parcelize data object DestinationTwelve : Destinations.Nested.Screens.SubScreens
                @Parcelize data object DestinationThirteen : Destinations.Nested.Screens.SubScreens
                @Parcelize data object DestinationFourteen : Destinations.Nested.Screens.SubScreens
            }
        }
    }
    /**
     * This DestinationFifteen takes no argument, unlike Flow.Step.Screen.DestinationFifteen, which
     * needs a documentId.
     */
    @Parcelize data object DestinationFifteen : Destinations
    /**
     * key is a root Destination, so a denied root screen is carried into this Compose key by
     * value.
     */
    @Parcelize data class DeniedAccess(val key: app.navigation.destinations.Destination) : Destinations
    sealed interface ReducerScope : Destinations {
        /**
         * PaymentRules has its own PaymentType enum with CLOUD_PAYMENTS and SBER; bankDetails may
         * be null and is written as a raw value.
         */
        @Parcelize data class PaymentRules(val type: PaymentType, val currency: me.ondoc.data.models.Currency, val bankDetails: @RawValue app.merchant.model.BankDetailsModel?) : Destinations.ReducerScope {
            enum class PaymentType { CLOUD_PAYMENTS, SBER }
        }
    }
    /**
     * state accepts any DocumentDetails.Mode: Signable, or PdfViewer.State.Error, because State
     * extends that Mode. target reuses Destination.Target.
     */
    @Parcelize data class PdfViewer(val file: @RawValue app.clinic.FileModel2, val state: Destinations.DocumentDetails.Mode, val target: Destinations.Destination.Target) : Destinations {
        sealed interface State : Destinations.DocumentDetails.Mode {
            @Parcelize data object Error : Destinations.PdfViewer.State
        }
    }
    sealed interface Flow : Destinations {
        sealed interface Step : Destinations.Flow {
            sealed interface Screen : Destinations.Flow.Step {
                @Parcelize data class DestinationFifteen(val documentId: Long) : Destinations.Flow.Step.Screen
                /**
                 * DestinationFourteen here takes a Source, with Esia as the only one. It is a
                 * different type from Nested.Screens.SubScreens.DestinationFourteen.
                 */
                @Parcelize data class DestinationFourteen(val source: Destinations.Flow.Step.Screen.DestinationFourteen.Source) : Destinations.Flow.Step.Screen {
                    sealed interface Source : Destinations {
                        @Parcelize data object Esia : Destinations.Flow.Step.Screen.DestinationFourteen.Source
                    }
                }
            }
        }
        /**
         * EsiaAuth takes what comes after it as Next: Done with an event id, or Step with the
         * flow's registry.
         */
        @Parcelize data class EsiaAuth(val next: Destinations.Flow.EsiaAuth.Next) : Destinations.Flow {
            sealed interface Next : Destinations {
                // The flow ends here: the screen closes and the event is reported as updated.
                @Parcelize data class Done(val eventId: Long) : Destinations.Flow.EsiaAuth.Next
                @Parcelize data class Step(val registry: app.appointment.flow.FlowStepOutputsRegistry) : Destinations.Flow.EsiaAuth.Next
            }
        }
    }
    sealed interface Update : Destinations {
        @Parcelize data object ForceUpdateDestination : Destinations.Update, Destinations.AppUpdate
    }
    /** The root host: the screen it opens first and, when opened from a push, that push's user. */
    @Parcelize data class Root(val screenToBeShown: app.navigation.destinations.Destination, val userIdFromPush: Long?) : Destinations
    @Parcelize data object NorneLin : Destinations
    sealed interface DocumentDetails : Destinations {
        sealed interface Mode : Destinations.DocumentDetails {
            @Parcelize data object Signable : Destinations.DocumentDetails.Mode
        }
    }
    @Parcelize data object AppDeprecated : Destinations
    /**
     * Single is the one selection kind defined.
     */
    @Parcelize data class ClinicSelection(val kind: Destinations.ClinicSelection.Kind) : Destinations {
        sealed interface Kind : Destinations {
            @Parcelize data object Single : Destinations.ClinicSelection.Kind
        }
    }
    /**
     * Destinations.ClinicList is a different key from PatientDestination.ClinicList in the root
     * hierarchy.
     */
    @Parcelize data object ClinicList : Destinations
    sealed interface DorsaLio : Destinations {
        @Parcelize data class TreatmentPlanList(val kind: Destinations.DorsaLio.TreatmentPlanList.Kind) : Destinations.DorsaLio {
            sealed interface Kind : Destinations {
                @Parcelize data object Default : Destinations.DorsaLio.TreatmentPlanList.Kind
            }
        }
    }
    sealed interface MedicalRoute : Destinations {
        sealed interface ReferralRoute : Destinations.MedicalRoute {
            sealed interface ReferralDestination : Destinations.MedicalRoute.ReferralRoute {
                sealed interface Mode : Destinations.MedicalRoute.ReferralRoute.ReferralDestination {
                    @Parcelize data object Primary : Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode
                    @Parcelize data object Secondary : Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode
                }
            }
        }
    }
    /**
     * mode takes Primary or Secondary from the MedicalRoute group, which holds no other members.
     */
    @Parcelize data class MedicalReferralDetails(val id: Long, val mode: Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode) : Destinations
    /**
     * documentParams is untyped. Open.Params, with a flag and the document id, is a separate
     * nested key.
     */
    @Parcelize data class Document(val documentParams: @RawValue Any?) : Destinations {
        sealed interface Open : Destinations {
            @Parcelize data class Params(val arg0: Boolean, val documentId: Long) : Destinations.Document.Open
        }
    }
    @Parcelize data class Clinics(val source: Destinations.Clinics.Source) : Destinations {
        sealed interface Source : Destinations {
            @Parcelize data class ById(val arg0: Boolean, val id: Long) : Destinations.Clinics.Source
        }
    }
    @Parcelize data class SelectServiceDestination(val data: app.appointment.flow.FlowStep.SelectService.SelectServiceInput, val stepOutputsRegistry: app.appointment.flow.FlowStepOutputsRegistry) : Destinations
    @Parcelize data object AppointmentBooking : Destinations
    /**
     * Events.Destination.Details, Events.Destination.Create and Events.EventsDestination are the
     * three members that implement EventsMode. It declares nothing, so is EventsMode picks out
     * just those keys.
     */
    sealed interface EventsMode : Destinations {
    }
    @Parcelize data class News(val newsId: Long) : Destinations
    @Parcelize data class ZalmeTec(val clinicId: Long, val emc: @RawValue Any?, val selection: Destinations.ZalmeTec.Selection) : Destinations {
        sealed interface Selection : Destinations {
            /**
             * Both parts of SelectableBranch are untyped raw values.
             */
            @Parcelize data class SelectableBranch(val first: @RawValue Any?, val second: @RawValue Any?) : Destinations.ZalmeTec.Selection
            /**
             * EmcBranches carries the branches as a raw value, next to typed city and clinic
             * fields.
             */
            @Parcelize data class EmcBranches(val branches: @RawValue Any?, val cityId: Long, val clinicId: Long, val clinicAlias: String, val clinicName: String) : Destinations.ZalmeTec.Selection
            /**
             * allBranches is declared outside the constructor, so equals, hashCode and copy leave
             * it out, and a copy starts with null.
             */
            @Parcelize data class Clinics(val clinicIds: Set<Long>) : Destinations.ZalmeTec.Selection {
                /** The branches the picker lists; set by the caller, not parcelled. */
                @kotlinx.parcelize.IgnoredOnParcel var allBranches: List<app.clinic.ClinicModel2>? = null
            }
        }
    }
    @Parcelize data class CitySelection(val cityId: Long, val distinct: @RawValue Any?) : Destinations
    @Parcelize data object TorvoVo : Destinations
    sealed interface Search : Destinations {
        sealed interface SearchMode : Destinations.Search {
            /**
             * Hidden, Visible and BranchWithSelection are argument-free objects, and no class in
             * this file takes a SearchMode.
             */
            @Parcelize data object Hidden : Destinations.Search.SearchMode
            @Parcelize data object Visible : Destinations.Search.SearchMode
            @Parcelize data object BranchWithSelection : Destinations.Search.SearchMode
        }
    }
    @Parcelize data class AppointmentTypeSelection(val appointmentTypes: @RawValue Any?, val stepOutputsRegistry: @RawValue Any?) : Destinations
    @Parcelize data object PdfViewerScreenDestination : Destinations
    @Parcelize data class Terms(val termsText: String) : Destinations
    sealed interface TreatmentPlan : Destinations {
        @Parcelize data class Destination(val status: Destinations.TreatmentPlan.Destination.Status) : Destinations.TreatmentPlan {
            sealed interface Status : Destinations {
                @Parcelize data object Completed : Destinations.TreatmentPlan.Destination.Status
                @Parcelize data object Active : Destinations.TreatmentPlan.Destination.Status
            }
        }
    }
    sealed interface Garnezo : Destinations {
        sealed interface Documents : Destinations.Garnezo {
            sealed interface Signing : Destinations.Garnezo.Documents {
                @Parcelize data object Details : Destinations.Garnezo.Documents.Signing
            }
        }
    }

}

/**
 * An enum with a single constant, whose qualifier returns Destinations.qualifier, just like the
 * nested PaymentScope object.
 */
enum class PaymentScope {
    PAYMENTS;

    fun qualifier() = Destinations.qualifier
}

/**
 * The top-level function form of the same qualifier.
 */
fun paymentScopeQualifier() = Destinations.qualifier
