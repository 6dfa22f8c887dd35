/*
 * Merges every listener a feed screen uses into one interface. A single implementer then handles
 * Unit selections along with the event, clinic, doctor, survey, news, profile and feed-item
 * actions.
 */
package app.feed2

import app.widgets.SelectionCallbacks

interface FeedCallbacks :
    SelectionCallbacks<Unit>,
    EventCallbacks,
    CampaignClinicCallbacks,
    DoctorActionCallbacks,
    ClinicCallbacks,
    SurveyCallbacks,
    FeedClinicDoctorCallbacks,
    FeedNewsCallbacks,
    DoctorCallbacks,
    FeedMedicalDataCallbacks,
    SurveyResultCallbacks,
    EventStartCallbacks,
    FeedProfileShareCallbacks,
    FeedItemCallbacks
