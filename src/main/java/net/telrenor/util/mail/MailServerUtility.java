/*
 * Keeps mail-server user and alias records in step with an account change, through a
 * PersistenceInterface. addUpdateEmailUser looks up the user by username and then by
 * previousUsername, and creates one if neither finds exactly one match. It then points
 * previousEmail at email through addUpdateAlias and removes any alias named email through
 * deleteAlias. The lookups go through getEmailUser and getAlias, which each build one equality
 * criterion and accept only a unique match. All methods are static and share only the logger.
 */
package net.telrenor.util.mail;

import java.util.ArrayList;
import java.util.List;

import net.telrenor.data.mail.Alias;
import net.telrenor.data.mail.EmailUser;
import net.rws.common.data.PersistenceInterface;
import net.rws.common.util.SearchCriteria;

import org.apache.log4j.Logger;

public class MailServerUtility
{
    private static Logger log = Logger.getLogger(MailServerUtility.class);

    /**
     * Creates the email user if none exists, otherwise updates it.
     *
     * @param previousUsername may be null; otherwise used to find the existing user when none matches username
     * @param previousEmail may be null; otherwise it is kept as an alias of email
     */
    public static void addUpdateEmailUser(PersistenceInterface pi,
                                          String username,
                                          String previousUsername,
                                          String email,
                                          String previousEmail,
                                          String password)
    {
        // A null previousUsername makes getEmailUser return null without a query, so the fallback
        // lookup only matters when the account is being renamed.
        EmailUser emailUser = getEmailUser(pi, username);

        if (emailUser == null)
        {
            emailUser = getEmailUser(pi, previousUsername);
        }

        if (emailUser == null)
        {
            // A new user's maildir sits under the username, so username bob gives bob/Maildir/;
            // the record is saved before its password is set.
            emailUser = new EmailUser();
            emailUser.setMaildir(username + "/Maildir/");
            emailUser.setEmail(username);
            pi.save(emailUser);
        }

        if (previousEmail != null)
        {
            // create an old address alias
            addUpdateAlias(pi, previousEmail, email);
        }

        emailUser.setPassword(password);

        // Setting the email to username renames a user that was found by previousUsername.
        emailUser.setEmail(username);
        // always delete the new email in alias if it exists
        deleteAlias(pi, email);
    }

    public static void addUpdateAlias(PersistenceInterface pi,
                                      String alias,
                                      String email)
    {

        Alias aliasRecord = getAlias(pi, alias);

        if (aliasRecord == null)
        {
            aliasRecord = new Alias();
            aliasRecord.setAlias(alias);
            pi.save(aliasRecord);
        }

        aliasRecord.setEmail(email);
        aliasRecord.setAlias(alias);
    }

    private static void deleteAlias(PersistenceInterface pi,
                                    String alias)
    {
        Alias aliasRecord = getAlias(pi, alias);
        if (aliasRecord != null)
            pi.delete(aliasRecord);
    }

    private static Alias getAlias(PersistenceInterface pi,
                                  String alias)
    {
        List<SearchCriteria> constraints = new ArrayList<>();
        Alias aliasRecord = null;

        if (alias == null)
            return aliasRecord;

        constraints.add(new SearchCriteria("alias", alias, SearchCriteria.searchTypes.EQUALITY));
        List<Alias> aliasRecords = pi.searchClassByCriteria(Alias.class, constraints);
        // Zero matches and several matches both return null, and unlike getEmailUser, duplicates
        // are not logged.
        if (aliasRecords.size() == 1)
        {
            aliasRecord = aliasRecords.get(0);
        }

        return aliasRecord;
    }

    private static EmailUser getEmailUser(PersistenceInterface pi,
                                          String email)
    {
        List<SearchCriteria> constraints = new ArrayList<>();
        EmailUser emailUser = null;

        if (email == null)
            return emailUser;

        constraints.add(new SearchCriteria("email", email, SearchCriteria.searchTypes.EQUALITY));
        List<EmailUser> emailUsers = pi.searchClassByCriteria(EmailUser.class, constraints);
        if (emailUsers.size() == 1)
        {
            emailUser = emailUsers.get(0);
        }
        else if (emailUsers.size() >= 1)
        {
            log.error("Multiple email users found for email " + email);
        }

        return emailUser;
    }
}
