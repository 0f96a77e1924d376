package network;

import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;

import dns.DnsResolver;
import logging.LogUtils;

/**
 * After a network change, resolves the hosts of the given URLs again for the new network and
 * keeps the answers in the DNS cache.
 */
public class NetworkInfoTask extends AsyncTask<String, Void, Void> {
    private final NetworkInfo networkInfo;

    public NetworkInfoTask(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    protected Void doInBackground(String... urls) {
        DnsResolver resolver = new DnsResolver(networkInfo);
        for (String url : urls) {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                continue;
            }
            try {
                resolver.lookup(host);
            } catch (IOException e) {
                LogUtils.e("NetworkInfoTask", "lookup " + host + ": " + e);
            }
        }
        return null;
    }
}
