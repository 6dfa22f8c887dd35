/*
 * Merges the four feed view interfaces into one type, so a single screen can implement all of
 * them.
 */
package app.consultations

import app.chat3.DoctorChatStarterView
import app.feed.OnlineConsultationsView
import app.feed.PlaceholdersView
import app.feed.DrabeBexView

interface ConsultationCallbacks : OnlineConsultationsView, DoctorChatStarterView, DrabeBexView, PlaceholdersView
