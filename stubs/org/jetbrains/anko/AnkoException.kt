// Stand-in for the anko library (not served here): only the members this app calls.
package org.jetbrains.anko

/** Thrown when a layout helper is used in a way it cannot carry out. */
class AnkoException(message: String = "") : RuntimeException(message)
