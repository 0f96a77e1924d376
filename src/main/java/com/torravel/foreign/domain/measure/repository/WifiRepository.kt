package com.torravel.foreign.domain.measure.repository

/**
 * Wi-Fi scale data layer that WeightMeasurePresenter creates; its callers use no member of it.
 */
class WifiRepository
