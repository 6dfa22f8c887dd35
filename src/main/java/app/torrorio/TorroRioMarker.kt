package app.torrorio

/** Marks a presenter as belonging to the family users (TorroRio) screens. */
interface TorroRioMarker
