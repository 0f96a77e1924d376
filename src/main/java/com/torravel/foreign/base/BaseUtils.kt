/*
 * Declares an empty class with no members or behavior.
 */
package com.torravel.foreign.base

class BaseUtils {

}
