package wristcontract

/** Marks the presenter of the more-settings screen. */
interface AntiLostContract
