/*
 * Holds the array of MandrillEvent objects from one response, exposed through a plain getter and
 * setter.
 */
package net.telrenor.data.mail;

public class MandrillResponse
{
    private MandrillEvent [] events;

    public MandrillEvent[] getEvents()
    {
        return events;
    }

    public void setEvents(MandrillEvent[] events)
    {
        this.events = events;
    }
}
