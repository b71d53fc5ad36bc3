package net.telrenor.util.mail;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import net.rws.common.data.JpaPersistence;
import net.rws.common.data.PersistenceInterface;
import net.telrenor.data.mail.Transport;

/** Adds, renames a user, adds an alias and a transport, prints the tables. */
public class MailServerExample
{
    public static void main(String[] args)
    {
        EntityManager em = Persistence.createEntityManagerFactory("mail").createEntityManager();
        PersistenceInterface pi = new JpaPersistence(em);

        em.getTransaction().begin();
        MailServerUtility.addUpdateEmailUser(pi, "bob@a.org", null, "bob@a.org", null, "secret");
        MailServerUtility.addUpdateEmailUser(pi, "rob@a.org", "bob@a.org", "rob@a.org", "bob@a.org", "secret2");
        MailServerUtility.addUpdateAlias(pi, "info@a.org", "rob@a.org");
        Transport transport = new Transport();
        transport.setDomain("a.org");
        transport.setGid(5000);
        transport.setTransport("virtual:");
        pi.save(transport);
        // The dump below runs only after this commit, so it reads the rows as written.
        em.getTransaction().commit();

        for (String table : new String[] {"EmailUser", "Alias", "Transport"})
        {
            System.out.println(table + ":");
            // Native SQL takes table names, which here match the entity names; each multi-column
            // row comes back as an Object[], hence the cast.
            for (Object row : em.createNativeQuery("select * from " + table).getResultList())
                System.out.println("  " + Arrays.toString((Object[]) row));
        }
    }
}
