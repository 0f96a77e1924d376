/*
 * Declares an empty class with no members, state or behavior.
 */
package com.torravel.foreign.system.view.activity

class ViewCallbacks
