/*
 * Resolves a host name to IP address strings. lookup rejects blank names, returns a dotted IPv4
 * literal unchanged, and otherwise calls resolveHost. resolveHost reads a single stored record
 * from ConfigStore; when that record is absent or expired, it queries DnsClient with the current
 * NetworkInfo. Fresh answers are reduced to A records, the first one is written back to
 * ConfigStore, and the host strings of all of them are returned. The stored form is one
 * comma-joined line written by saveCache and parsed by readCache, so the two must keep the same
 * field order.
 */
package dns;

import android.net.NetworkInfo;

import androidx.collection.LruCache;

import com.torravel.foreign.domain.other.config.ConfigStore;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import ixnoRia.StringUtils;

/**
 * ****************************************************************************
 * 域名解析类
 * 功能: 通过dns方式进行域名解析
 * ****************************************************************************
 */
public final class DnsResolver {
  private final LruCache<String, DnsRecord[]> cache = new LruCache<String, DnsRecord[]>(10240);

    private volatile NetworkInfo networkInfo = null;

    public DnsResolver(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * Only the first record's expiry is checked, so one stale entry triggers a full re-query.
     */
    private String[] resolveHost(String host) throws IOException {
        DnsRecord[] records = readCache(host);
        if (records == null || records.length == 0
                || records[0].isExpired()) {
            // Holds the query failure so it is rethrown only when no records came back.
            IOException x = null;
            DnsClient client = new DnsClient();
            try {
                records = client.resolve(host, networkInfo);
            } catch (IOException e) {
                x = e;
                records = null;
                e.printStackTrace();
            } catch (Exception e) {
                // Non-IO failures are wrapped so that callers only have to handle IOException.
                x = new IOException(e);
                records = null;
                e.printStackTrace();
            }
            //过滤出A记录
            if (records != null && records.length != 0) {
                records = filterARecords(records);
                // Answers containing only CNAME or other record types end here without touching
                // the stored entry.
                if (records.length == 0) {
                    throw new UnknownHostException("no A records");
                }
                // Only records[0] is stored; the other addresses are returned now but are not kept
                // for later calls.
                saveCache(host, records);
            } else if (x != null) {
                throw x;
            } else {
                throw new UnknownHostException(host);
            }
        } else {
            if (records.length > 1) {
                moveFirstToEnd(records);
            }
        }
        return extractHostNames(records);
    }

    private static String[] extractHostNames(DnsRecord[] records) {
        if (records == null || records.length == 0) return null;
        ArrayList<String> list = new ArrayList<String>(records.length);
        for (DnsRecord record : records) {
            list.add(record.host);
        }
        if (list.size() == 0) return null;
        return list.toArray(new String[list.size()]);
    }

    /**
     * Rotates the array left by one, so [a, b, c] becomes [b, c, a] and the next call starts with
     * the next address.
     */
    private static void moveFirstToEnd(DnsRecord[] records) {
        if (records == null || records.length <= 1) return;
        DnsRecord record = records[0];
        System.arraycopy(records, 1, records, 0, records.length - 1);
        records[records.length - 1] = record;
    }

    private static DnsRecord[] filterARecords(DnsRecord[] records) {
        ArrayList<DnsRecord> list = new ArrayList<DnsRecord>(records.length);
        for (DnsRecord record : records) {
            if (record == null) continue;
            if (record.type == DnsRecord.TYPE_A) {
                list.add(record);
            }
        }
        return list.toArray(new DnsRecord[list.size()]);
    }

    private static boolean isIpAddress(String str) {
        boolean result = false;
        if (str != null && str.length() >= 7 && str.length() <= 15) {
            if (str.contains("-")) return false;
            try {
                int off = str.indexOf('.');
                if (off != -1 && Integer.parseInt(str.substring(0, off)) > 255) return false;

                int last = off + 1;
                off = str.indexOf('.', last);
                if (off == -1 || Integer.parseInt(str.substring(last, off)) > 255) return false;

                last = off + 1;
                off = str.indexOf('.', last);
                if (off == -1 || Integer.parseInt(str.substring(last, off)) > 255
                        || Integer.parseInt(str.substring(off + 1)) > 255) {
                    return false;
                }
                result = true;
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    public DnsRecord[] readCache(String host) {
         // The stored value has the form host,type,ttl,expireTime; a blank value means nothing is
         // cached.
         String str= ConfigStore.INSTANCE.getString(host,"",0L);
         if(StringUtils.isNotBlank(str)){
             String[] item=str.split(",");
             //每个DnsRecord只有一条记录
             return new DnsRecord[]{
                  new DnsRecord(item[0],Integer.valueOf(item[1]),Integer.valueOf(item[2]),Long.valueOf(item[3]))
             };
         }else{
             return null;
         }
    }

    public String[] lookup(String host) throws IOException {
        if (host == null || host.trim().length() == 0) {
            throw new IOException("null domain or empty domain");
        }
        if (isIpAddress(host)) {
            return (new String[]{host});
        } else {
            return resolveHost(host);
        }
    }

    public void saveCache(String domain, DnsRecord[] records) {
        // Uses the same field order that readCache splits on.
        String str=records[0].host+","+records[0].type+","+records[0].ttl+","+records[0].expireTime;
        ConfigStore.INSTANCE.put(domain,str,0L,1);
    }

    public void clearCache(String host) {
         ConfigStore.INSTANCE.remove(host,0L);
    }

}
