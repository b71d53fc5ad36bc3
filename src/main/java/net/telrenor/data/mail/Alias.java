/*
 * JPA entity for one alias row, which maps an alias address to a target email address. It has only
 * setters, and its values are read back through queries.
 */
package net.telrenor.data.mail;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * An alias of an email. Keyed by a generated id, as duplicate rows can exist.
 */
@Entity
public class Alias
{
    @Id
    @GeneratedValue
    private long id;
    private String alias;
    private String email;

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
