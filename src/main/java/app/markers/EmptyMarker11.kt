/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package app.markers

interface EmptyMarker11
