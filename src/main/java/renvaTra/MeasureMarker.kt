package renvaTra

/**
 * Marker interface without members.
 */
interface MeasureMarker
