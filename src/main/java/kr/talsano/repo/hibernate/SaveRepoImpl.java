/*
 * Implements SaveRepository with Spring's HibernateTemplate and relies on the entity cascades to
 * store or read a whole tree starting from its top.
 */
package kr.talsano.repo.hibernate;

import kr.talsano.domain.MidParentObject;
import kr.talsano.domain.TopParentObject;
import kr.talsano.repo.SaveRepository;

import org.hibernate.Hibernate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SaveRepoImpl extends HibernateDaoSupport implements SaveRepository {
	/* (non-Javadoc)
	 * @see kr.talsano.repo.SaveRepository#saveTopParent(kr.talsano.domain.TopParentObject)
	 */
	@Override
	public boolean saveTopParent(TopParentObject tpo) {
		// The result is true whenever save returns; failures surface as exceptions.
		getHibernateTemplate().save(tpo);
		return true;
	}

	/* (non-Javadoc)
	 * @see kr.talsano.repo.SaveRepository#getTopParent(java.lang.String)
	 */
	@Override
	public TopParentObject getTopParent(String id) {
		TopParentObject result = getHibernateTemplate().get(TopParentObject.class, id);
		if (result != null) {
			// Forces the lazy mid list and each mid's child list to load now, so the whole tree
			// can be walked after loading; an unknown id makes get return null.
			Hibernate.initialize(result.getMidObjects());
			for (MidParentObject mid : result.getMidObjects()) {
				Hibernate.initialize(mid.getChildern());
			}
			return result;
		}
		return result;
	}

}
