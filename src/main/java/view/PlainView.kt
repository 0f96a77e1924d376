/*
 * Adds no callbacks and only marks a view type under BasePresenter.View.
 */
package view

import com.torravel.foreign.base.BasePresenter

interface PlainView : BasePresenter.View
