package com.torravel.health.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class RecyclerFragment: Fragment()
{

	/**
	 * The adapter is held only in this field and never in the arguments bundle.
	 */
	lateinit var adapter: RecyclerView.Adapter<*>

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.context.recyclerView{
			layoutParams= ViewGroup.LayoutParams(matchParent, matchParent)
			layoutManager= LinearLayoutManager(context)
			// The adapter is set before the view is created, as create does; a fragment recreated
			// by the system has none, and the list stays empty.
			if (this@RecyclerFragment::adapter.isInitialized) adapter=this@RecyclerFragment.adapter
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()

	}


	companion object FACTORY{
		fun create(adapter:RecyclerView.Adapter<*>): RecyclerFragment
		{
			val frag= RecyclerFragment()
			frag.adapter=adapter
			return frag
		}
	}
}
