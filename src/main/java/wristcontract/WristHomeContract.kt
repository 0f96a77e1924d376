package wristcontract

/** Marks the presenter of the wrist tab. */
interface WristHomeContract
