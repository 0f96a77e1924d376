package com.torravel.foreign.base

/**
 * Base of WeightMeasurePresenter's dialog flags (WeightDialogFlag, BodyFatDialogFlag); the
 * callers use no member of it.
 */
open class ObservableValue<T>
