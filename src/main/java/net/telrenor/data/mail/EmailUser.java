/*
 * JPA entity for one mail account, holding its address, password and maildir path. These are set
 * only through setters and read back with queries.
 */
package net.telrenor.data.mail;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Keyed by a generated id, as a rename changes the email.
 */
@Entity
public class EmailUser
{
    @Id
    @GeneratedValue
    private long id;
    private String email;
    private String password;
    private String maildir;

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setMaildir(String maildir)
    {
        this.maildir = maildir;
    }
}
