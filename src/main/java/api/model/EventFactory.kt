/*
 * Groups parameterless tracking calls. Each method passes one EventNames constant to
 * Analytics.track with empty params and returns the resulting BridarelEvent. The class is internal
 * and is reached through the shared Analytics.eventFactory instance.
 */
package api.model

internal class EventFactory {

    fun trackEventA() = Analytics.track(EventNames.eventA)

    fun trackEventB() = Analytics.track(EventNames.eventC)

    fun trackEventC() = Analytics.track(EventNames.eventB)

    fun trackEventD() = Analytics.track(EventNames.eventD)

    fun trackEventE() = Analytics.track(EventNames.eventF)

    fun trackEventF() = Analytics.track(EventNames.eventE)

    fun trackEventG() = Analytics.track(EventNames.eventG)

    fun trackEventH() = Analytics.track(EventNames.eventH)

    fun trackEventI() = Analytics.track(EventNames.eventI)

    fun trackEventJ() = Analytics.track(EventNames.eventJ)

    fun trackEventK() = Analytics.track(EventNames.eventK)
}
