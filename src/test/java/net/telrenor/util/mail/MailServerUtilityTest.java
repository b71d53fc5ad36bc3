/*
 * Tests the mail utilities and the Transport mapping, each test against its own in-memory H2
 * database. Every test runs inside the transaction that open() begins. rows() commits it, clears
 * the persistence context so results come from the database rather than cached entities, and
 * begins a new one, so one test can check several states in turn. close() rolls back whatever is
 * still open and closes the factory.
 */
package net.telrenor.util.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import net.rws.common.data.JpaPersistence;
import net.rws.common.data.PersistenceInterface;
import net.telrenor.data.mail.Transport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MailServerUtilityTest
{
    private EntityManagerFactory emf;
    private EntityManager em;
    private PersistenceInterface pi;

    @Before
    public void open()
    {
        // Putting System.nanoTime in the URL gives each test a fresh in-memory database, so tests
        // don't see each other's rows.
        emf = Persistence.createEntityManagerFactory("mail",
                Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:test" + System.nanoTime()));
        em = emf.createEntityManager();
        pi = new JpaPersistence(em);
        em.getTransaction().begin();
    }

    @After
    public void close()
    {
        // The check is needed because a failed commit, as in transportKeepsOneRowPerDomain, can
        // leave no transaction active to roll back.
        if (em.getTransaction().isActive())
            em.getTransaction().rollback();
        emf.close();
    }

    /** Commits, then reads the rows back. */
    private List<String> rows(String jpql)
    {
        em.getTransaction().commit();
        em.clear();
        em.getTransaction().begin();
        return em.createQuery(jpql, Object[].class).getResultStream().map(Arrays::toString).toList();
    }

    @Test
    public void addUpdateEmailUserAddsUpdatesAndRenames()
    {
        String users = "select u.email, u.password, u.maildir from EmailUser u";
        MailServerUtility.addUpdateEmailUser(pi, "bob@a.org", null, "bob@a.org", null, "one");
        MailServerUtility.addUpdateEmailUser(pi, "bob@a.org", null, "bob@a.org", null, "two");
        // Two calls with the same address update in place: one row remains, with the second
        // password and the maildir built as email plus /Maildir/.
        assertEquals(List.of("[bob@a.org, two, bob@a.org/Maildir/]"), rows(users));

        MailServerUtility.addUpdateAlias(pi, "rob@a.org", "other@a.org");
        MailServerUtility.addUpdateEmailUser(pi, "rob@a.org", "bob@a.org", "rob@a.org", "bob@a.org", "three");
        // The rename changes the email and password but keeps the old maildir.
        assertEquals(List.of("[rob@a.org, three, bob@a.org/Maildir/]"), rows(users));
        assertEquals(List.of("[bob@a.org, rob@a.org]"), rows("select a.alias, a.email from Alias a"));
    }

    @Test
    public void addUpdateAliasAddsThenRetargets()
    {
        MailServerUtility.addUpdateAlias(pi, "info@a.org", "bob@a.org");
        MailServerUtility.addUpdateAlias(pi, "info@a.org", "rob@a.org");
        // Adding an existing alias again replaces its target rather than adding a second row.
        assertEquals(List.of("[info@a.org, rob@a.org]"), rows("select a.alias, a.email from Alias a"));
    }

    @Test
    public void transportKeepsOneRowPerDomain()
    {
        Transport transport = new Transport();
        transport.setDomain("a.org");
        transport.setGid(5000);
        transport.setTransport("virtual:");
        pi.save(transport);
        assertEquals(List.of("[a.org, 5000, virtual:]"), rows("select t.domain, t.gid, t.transport from Transport t"));

        Transport second = new Transport();
        second.setDomain("a.org");
        pi.save(second);
        // The second row for a.org is saved without error; the test expects the failure only when
        // the commit writes it.
        assertThrows(PersistenceException.class, () -> em.getTransaction().commit());
    }
}
