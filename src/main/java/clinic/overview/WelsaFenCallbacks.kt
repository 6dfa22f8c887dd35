/*
 * Groups Long-id selection and the clinic, favorite, more-info, more-clinics and find-clinic
 * callbacks into one interface for the feed adapter.
 */
package clinic.overview

import app.feed2.AddFavoriteCallbacks
import app.feed2.ClinicCallbacks
import app.feed2.FindClinicCallbacks
import app.feed2.MoreClinicsCallbacks
import app.feed2.MoreInfoCallbacks
import app.widgets.SelectionCallbacks

interface WelsaFenCallbacks :
    SelectionCallbacks<Long>,
    ClinicCallbacks,
    AddFavoriteCallbacks,
    MoreInfoCallbacks,
    MoreClinicsCallbacks,
    FindClinicCallbacks
