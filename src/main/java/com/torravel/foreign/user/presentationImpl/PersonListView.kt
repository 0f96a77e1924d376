package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BasePresenter

/** View contract for PersonItemsPresenter; it adds nothing to BasePresenter.View. */
interface PersonListView : BasePresenter.View
