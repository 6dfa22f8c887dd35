package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ui.common.ThemeProvider
import app.ui.state.MembershipStatus
import emc.health.domain.GetAndUpdateMembershipStatusUseCase

/**
 * The home screen's membership status, which its theme follows: the one applied now, and the one
 * fetched again for the profile just chosen.
 */
class HomeViewModel(
    private val themeProvider: ThemeProvider,
    private val getAndUpdateMembershipStatus: GetAndUpdateMembershipStatusUseCase,
) : ViewModel() {

    private var value: MembershipStatus = MembershipStatus.Unknown

    fun initialize() {
        value = themeProvider.currentTheme
    }

    fun currentValue(): MembershipStatus = value

    fun updateValue(value: MembershipStatus) {
        this.value = value
    }

    /** Fetches and stores the status, then gives the one the theme now follows. */
    fun valueUpdates(): LiveData<MembershipStatus> = liveData {
        getAndUpdateMembershipStatus()
        emit(themeProvider.currentTheme)
    }
}
