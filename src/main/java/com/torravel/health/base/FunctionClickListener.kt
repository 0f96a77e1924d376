/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package com.torravel.health.base

import android.view.View

class FunctionClickListener(private val callback:(View) -> Unit):View.OnClickListener
{
	override fun onClick(view:View)
	{
		callback(view)
	}
}
