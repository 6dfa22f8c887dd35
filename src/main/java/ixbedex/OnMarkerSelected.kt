package ixbedex

/** The map screen's marker tap: the marker's clinic comes in for its details sheet. */
typealias OnMarkerSelected = analyzes.ixbedex.OnClinicDetailsLoaded
