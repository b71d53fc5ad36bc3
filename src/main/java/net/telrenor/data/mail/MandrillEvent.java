package net.telrenor.data.mail;

/**
 * One event of a Mandrill webhook.
 */
public class MandrillEvent
{
}
