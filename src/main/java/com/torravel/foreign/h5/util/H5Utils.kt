/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.torravel.foreign.h5.util

object H5Utils
