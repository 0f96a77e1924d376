/*
 * Hosts a single IndexChartFragment, for index 0 and the server id held in the arguments, inside a
 * FrameLayout created in code.
 */
package com.torravel.foreign.measure.newview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torravel.foreign.service.view.fragment.IndexChartFragment

/**
 * A member's charts where the charts list is off (FriendChartActivity without feature 30): the
 * member's weight trend chart (IndexChartFragment, index 0) on its own.
 */
class SecondChartFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The generated id gives the child transaction a container to replace into.
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was built without arguments, and a missing
        // server id reads as 0.
        childFragmentManager.beginTransaction()
            .replace(view.id, IndexChartFragment.newInstance(requireArguments().getLong(KEY_SERVER_ID), 0))
            .commit()
    }

    companion object {
        private const val KEY_SERVER_ID = "key_server_id"

        fun newInstance(isMale: Boolean, serverId: Long): SecondChartFragment =
            SecondChartFragment().apply { arguments = Bundle().apply { putLong(KEY_SERVER_ID, serverId) } }
    }
}
