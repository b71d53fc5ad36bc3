// Stand-in for net.rws.common: only the members this project calls.
package net.rws.common.util;

public class SearchCriteria
{
    public enum searchTypes
    {
        EQUALITY
    }

    private final String field;
    private final Object value;

    public SearchCriteria(String field, Object value, searchTypes searchType)
    {
        this.field = field;
        this.value = value;
    }

    public String getField()
    {
        return field;
    }

    public Object getValue()
    {
        return value;
    }
}
