package com.torravel.foreign.system.presentation.impl

/** A feedback type row: its label and the type code FeedbackPresenter.onItemClick takes. */
class FeedbackItem(val name: String, val type: Int) : SettingListItem()
