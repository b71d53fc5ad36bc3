/*
 * A JPA entity that maps a domain to a gid and a transport string; its accessors only read and
 * write these three fields.
 */
package net.telrenor.data.mail;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Transport
{
    /**
     * The domain is the primary key, so each domain has at most one row.
     */
    @Id
    private String domain;
    private int gid;
    private String transport;

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public int getGid()
    {
        return gid;
    }

    public void setGid(int gid)
    {
        this.gid = gid;
    }

    public String getTransport()
    {
        return transport;
    }

    public void setTransport(String transport)
    {
        this.transport = transport;
    }
}
