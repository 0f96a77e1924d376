/*
 * Looks up a host with InetAddress and keeps only its IPv4 addresses as A records. The
 * connectivity check runs first, so a known-offline network fails with an IOException before any
 * lookup.
 */
package dns;

import android.net.NetworkInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host through the system resolver; every IPv4 address becomes an A record stamped now.
 */
public class DnsClient {

    public DnsRecord[] resolve(String host, NetworkInfo networkInfo) throws IOException {
        // A null networkInfo skips the check, and the lookup proceeds.
        if (networkInfo != null && !networkInfo.isConnected()) {
            throw new IOException("network not connected");
        }
        long now = System.currentTimeMillis() / 1000;
        List<DnsRecord> records = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            if (address instanceof Inet4Address) {
                records.add(new DnsRecord(address.getHostAddress(), DnsRecord.TYPE_A, DnsRecord.MIN_TTL, now));
            }
        }
        // The array is empty when the host resolves only to IPv6 addresses.
        return records.toArray(new DnsRecord[0]);
    }
}
