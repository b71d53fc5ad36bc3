// Stand-in for net.rws.common: only the members this project calls.
package net.rws.common.data;

import java.util.List;

import net.rws.common.util.SearchCriteria;

public interface PersistenceInterface
{
    void save(Object object);

    void delete(Object object);

    <T> List<T> searchClassByCriteria(Class<T> type, List<SearchCriteria> criteria);
}
