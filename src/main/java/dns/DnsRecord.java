/*
 * Immutable DNS answer holding a host value, a record type, a TTL and a base time, all times in
 * seconds. The record expires once the base time plus the TTL has passed the current second.
 */
package dns;

/**
 * DNS数据记录
 */
public class DnsRecord {
    public static final int TYPE_CNAME = 5;//别名
    public static final int TYPE_A = 1;//主机地址
    public static final int MIN_TTL = 10 * 60; //Minimum 10 minutes

    public final String host;       //记录的值
    public final int type;          //数据类型
    public final int ttl;           //存活时间(秒)
    public final long expireTime;   //记录时间(秒)

    public DnsRecord(String host, int type, int ttl, long expireTime) {
        this.host = host;
        this.type = type;
        // TTLs below ten minutes are raised, so a TTL of 30 is stored as 600.
        this.ttl = ttl < MIN_TTL ? MIN_TTL : ttl;
        this.expireTime = expireTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || (!(obj instanceof DnsRecord))) return false;
        DnsRecord anotherObj = (DnsRecord) obj;
        return !((!host.equals(anotherObj.host))
                || type != anotherObj.type
                || ttl != anotherObj.ttl
                || expireTime != anotherObj.expireTime);
    }

    public boolean isTypeA() {
        return type == TYPE_A;
    }

    public boolean isTypeCname() {
        return type == TYPE_CNAME;
    }

    public boolean isExpired(long now) {
        // A record is expired only strictly after the sum: with expireTime 1000 and ttl 600 it is
        // still live at now 1600 and expired at 1601.
        return expireTime + ttl < now;
    }

    public boolean isExpired() {
        // Divides the millisecond clock down to seconds to match expireTime.
        long now = System.currentTimeMillis() / 1000;
        return isExpired(now);
    }
}
