package com.torravel.foreign.other.widget.dialog

/** Told whether the user chose to connect or to skip in FitConnectDialog. */
interface ConnectDialogListener {
    fun onConnect()
    fun onSkip()
}
