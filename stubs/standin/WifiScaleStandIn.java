// Stand-in for a Wi-Fi scale in pairing mode (a device, which can't be had here): it listens for SmartLink
// credentials; when they open its access point it joins, answers with its MAC and checks in with the server.
package standin;

import com.torravel.foreign.wifidevice.smartLinker.BaseSmartLinker;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinkAir;

public class WifiScaleStandIn implements SmartLinkAir.Listener {

    public interface Server {
        void online(String mac);
    }

    private final String mac;
    private final String apSsid;
    private final String apPassword;
    private final Server server;
    private volatile boolean joined;

    /** mac as AA:BB:CC:DD:EE:FF; the access point it can reach, and the server it checks in with. */
    public WifiScaleStandIn(String mac, String apSsid, String apPassword, Server server) {
        this.mac = mac;
        this.apSsid = apSsid;
        this.apPassword = apPassword;
        this.server = server;
    }

    public void switchOn() {
        SmartLinkAir.listen(this);
    }

    public void switchOff() {
        SmartLinkAir.leave(this);
    }

    public boolean joined() {
        return joined;
    }

    @Override
    public void hear(String ssid, String password, BaseSmartLinker linker) {
        if (joined || !apSsid.equals(ssid) || !apPassword.equals(password)) {
            return;
        }
        joined = true;
        server.online(mac);
        linker.onDeviceAnswered(mac.replace(":", ""), "127.0.0.1");
    }
}
