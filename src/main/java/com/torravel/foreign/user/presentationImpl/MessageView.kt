/*
 * Marker contract for MessagePresenter's view, adding nothing to BasePresenter.View.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BasePresenter

interface MessageView : BasePresenter.View
