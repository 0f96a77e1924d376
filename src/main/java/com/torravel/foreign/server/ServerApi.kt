package com.torravel.foreign.server

import android.content.Context
import com.torravel.foreign.domain.other.config.ConfigStore
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Starts the on-device web server that the H5 pages talk to, on the port stored under
 * "local_server_port" (else the default), and stores the port it runs on.
 */
object ServerApi {

    private var server: Server? = null

    fun load(context: Context, restart: Boolean) {
        val running = server
        if (running != null && running.isRunning && !restart) return
        running?.shutdown()
        val port = ConfigStore.getInt("local_server_port", LocalServerConfig.instance.getDefaultPort(), 0L)
        server = AndServer.webServer(context.applicationContext)
                .inetAddress(InetAddress.getLoopbackAddress())
                .port(port)
                .timeout(10, TimeUnit.SECONDS)
                .build()
                .also { it.startup() }
        ConfigStore.put("local_server_port", port, 0L, 1)
    }
}
