/*
 * This pager adapter turns a list of indicator key strings into one fragment per page.
 * setIndicators replaces the list and makes the pager reload, and getItem builds the fragment for
 * a position from its key. An unknown key, or any exception while building a page, is reported to
 * the weakly held callbacks and shown as a plain TextFragment. destroy drops the callbacks, and
 * errors after that are not reported.
 */
package app.monitoring

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core2.Destroyable2
import app.intent.TextFragment
import app.widgets.SparseFragmentPagerAdapter
import cholesterol.CholesterolMonitoredIndicatorFragment
import seldeza.ApiException2
import heartrate.HeartRateMonitoredIndicatorFragment
import app.talrania.TalraNia
import java.lang.ref.WeakReference
import me.ondoc.patient.ui.screens.monitoring.indicators.pressure.PressureVeltaRoFragment
import me.ondoc.patient.ui.screens.monitoring.indicators.weight.WeightVeltaRoFragment
import sleep.SleepMonitoredIndicatorFragment
import sugar.SugarMonitoredIndicatorFragment
import temperature.TemperatureMonitoredIndicatorFragment

private typealias ApiIndicators = List<String>

class IndicatorsPagerAdapter(fragmentManager: FragmentManager, callbacks: IndicatorsPagerCallbacks) : SparseFragmentPagerAdapter(fragmentManager), Destroyable2 {

	// Held weakly, so the adapter does not keep the callbacks alive. Once the reference is empty
	// or cleared, errors are dropped.
	private val callbacksRef = WeakReference(callbacks)

	private var indicators: ApiIndicators = emptyList()

	override val size: Int
		get() = indicators.size

	// runCatching also catches an out-of-range position from indicators[position], which turns
	// into an onError call and a blank TextFragment.
	override fun getItem(position: Int): Fragment {
		return runCatching { getItemInternal(position) }.getOrElse {
			callbacksRef.get()?.onError(it)
			TextFragment()
		}
	}

	// Keys must match exactly. For example, "monitored_indicators::::indicator::weight" gives
	// WeightVeltaRoFragment, and any other string reports ApiException2.
	private fun getItemInternal(position: Int): Fragment = when(indicators[position]) {
		"monitored_indicators::::indicator::pressure" -> PressureVeltaRoFragment()
		"monitored_indicators::::indicator::temperature" -> TemperatureMonitoredIndicatorFragment()
		"monitored_indicators::::indicator::sleep" -> SleepMonitoredIndicatorFragment()
		"monitored_indicators::::indicator::sugar" -> SugarMonitoredIndicatorFragment()
		"monitored_indicators::::indicator::heart_rate" -> HeartRateMonitoredIndicatorFragment()
		"monitored_indicators::::indicator::cholesterol" -> CholesterolMonitoredIndicatorFragment()
		"monitored_indicators::::indicator::height" -> TalraNia()
		"monitored_indicators::::indicator::weight" -> WeightVeltaRoFragment()
		else -> {
			callbacksRef.get()?.onError(ApiException2())
			TextFragment()
		}
	}

	// notifyDataSetChanged makes the pager read size again and rebuild its pages from the new
	// list.
	fun setIndicators(indicators: ApiIndicators) {
		this.indicators = indicators
		notifyDataSetChanged()
	}

	override fun destroy() {
		callbacksRef.clear()
	}

}
