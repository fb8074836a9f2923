package sdk.lib.core.net.model;

import java.util.List;

/**
 * The HttpDNS resolver's answer for one host: the addresses it may be reached at.
 */
public class DomainResponse {
    public String host;
    public List<String> ips;
    public long ttl;
}
