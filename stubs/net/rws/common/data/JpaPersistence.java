// Stand-in for net.rws.common's implementation, over the EntityManager handed in; the caller
// begins and commits the transaction.
package net.rws.common.data;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import net.rws.common.util.SearchCriteria;

public class JpaPersistence implements PersistenceInterface
{
    private final EntityManager em;

    public JpaPersistence(EntityManager em)
    {
        this.em = em;
    }

    public void save(Object object)
    {
        em.persist(object);
    }

    public void delete(Object object)
    {
        em.remove(object);
    }

    public <T> List<T> searchClassByCriteria(Class<T> type, List<SearchCriteria> criteria)
    {
        String jpql = "select e from " + type.getSimpleName() + " e where 1 = 1";
        for (int i = 0; i < criteria.size(); i++)
            jpql += " and e." + criteria.get(i).getField() + " = ?" + i;
        TypedQuery<T> query = em.createQuery(jpql, type);
        for (int i = 0; i < criteria.size(); i++)
            query.setParameter(i, criteria.get(i).getValue());
        return query.getResultList();
    }
}
