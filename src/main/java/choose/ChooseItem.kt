package choose

/** One health-sync choice: its name and whether it is chosen. */
data class ChooseItem(val name: String, var choose: Boolean)
