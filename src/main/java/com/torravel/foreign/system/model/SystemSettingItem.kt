package com.torravel.foreign.system.model

/** A row of the settings list (view type 0 in ItemTypeSelector); other rows are the logout row. */
open class SystemSettingItem
