package model

/** One row of the baby record list. */
open class BabyItem
