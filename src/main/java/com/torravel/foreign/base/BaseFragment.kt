package com.torravel.foreign.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that is its presenter's view: the subclass gives the presenter and builds its view
 * from the context and an inflater.
 */
abstract class BaseFragment<P : BasePresenter<V>, V : BasePresenter.View> : Fragment(), BasePresenter.View {

    abstract val presenter: P?

    abstract fun onCreateView(context: Context, inflater: LayoutInflater): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(requireContext(), inflater)

    override val ctx: Context
        get() = requireContext()

    override fun startActivity(intent: Intent) {
        super<Fragment>.startActivity(intent)
    }
}
