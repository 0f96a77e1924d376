/*
 * Implements SystemSettingsView. initData asks the lazily built presenter to load the settings,
 * and the presenter calls showSettingItems back with them. That method keeps the rows in items,
 * appends the logout text and installs a new RowAdapter. RowAdapter asks ItemTypeSelector for each
 * row's view type, then asks AdapterFactory for the BaseItemAdapter that creates, binds and
 * handles clicks for that type.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.system.model.SettingItem
import com.torravel.foreign.system.presentation.impl.SystemSettingsPresenter
import com.torravel.foreign.system.presentation.impl.SystemSettingsView
import com.torravel.foreign.system.view.adapter.AdapterFactory
import com.torravel.foreign.system.view.adapter.ItemTypeSelector

/**
 * The settings menu (opened from the Me tab): the rows SystemSettingsPresenter builds, then the
 * logout row. Each view type gets its row adapter from AdapterFactory, chosen by ItemTypeSelector.
 */
class NewSystemActivity : BaseActivity(), SystemSettingsView {

    /** The settings rows; ListDividerDecoration reads their group flags by position. */
    val items = ArrayList<SettingItem>()

    /**
     * Lazy, so the presenter is created on the first loadSettings call, with this activity as its
     * view.
     */
    private val presenter by lazy { SystemSettingsPresenter(this) }

    private lateinit var settingRv: RecyclerView

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.new_system_activity

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_setting))
        titleBar?.setThemeColor(themeColor)
        settingRv = findViewById(R.id.settingRv)
        settingRv.layoutManager = LinearLayoutManager(this)
        settingRv.addItemDecoration(ListDividerDecoration(settingRv, this))
    }

    override fun initData() {
        presenter.loadSettings()
    }

    override fun showSettingItems(items: List<SettingItem>) {
        // Cleared first, so a repeated call replaces the rows instead of adding to them.
        this.items.clear()
        this.items.addAll(items)
        // A copy typed as Any, so the logout string can follow the SettingItem rows. The logout
        // row is always last.
        val rows = ArrayList<Any>(items)
        rows.add(getString(R.string.MyViewController_logout))
        // A new adapter on every call, so the whole list is rebuilt rather than updated in place.
        settingRv.adapter = RowAdapter(rows, AdapterFactory(presenter, themeColor))
    }

    private class RowHolder(val itemAdapter: BaseItemAdapter<Any>, view: View) : RecyclerView.ViewHolder(view)

    /** Rows of several types, each drawn and clicked through its BaseItemAdapter. */
    private class RowAdapter(val rows: List<Any>, val factory: AdapterFactory) : RecyclerView.Adapter<RowHolder>() {

        /**
         * ItemTypeSelector gets the row and its position. The number it returns goes to the
         * factory in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = ItemTypeSelector(rows[position], position)

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            // Cast to Any so one holder type fits every row. Each adapter receives only rows of
            // the view type that chose it.
            val itemAdapter = factory(viewType) as BaseItemAdapter<Any>
            // The holder keeps the adapter that made its view, so binding and clicks both go to
            // that same adapter.
            return RowHolder(itemAdapter, itemAdapter.createItemView(parent.context))
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val data = rows[position]
            holder.itemAdapter.bind(data, position)
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not fixed at bind time. A holder
                // that is no longer bound reports NO_POSITION and is skipped.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) holder.itemAdapter.onItemClick(rows[index], index)
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, NewSystemActivity::class.java)
    }
}
