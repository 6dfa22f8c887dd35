package config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.common.ThemeProvider
import app.ui.state.MembershipStatus
import emc.health.domain.GetAndUpdateMembershipStatusUseCase
import kotlinx.coroutines.launch

/**
 * The patient's membership status for the profile screen: the one the app's theme follows now, and
 * a refresh of it from the server (which stores the new status).
 */
class ConfigModule(
    private val themeProvider: ThemeProvider,
    private val getAndUpdateMembershipStatus: GetAndUpdateMembershipStatusUseCase,
) : ViewModel() {

    fun getMembershipStatus(): MembershipStatus = themeProvider.currentTheme

    fun loadMembershipStatus() {
        viewModelScope.launch { getAndUpdateMembershipStatus() }
    }
}
