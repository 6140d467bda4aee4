/*
 * Runs SaveRepoImpl against a real database through a Spring context, with Unitils wrapping each
 * test in a transaction. saveRepository does the writes and saveRepositoryTx the reads.
 * getTopParent reads rows loaded from a DbUnit data set. The two DISABLED tests save a tree and
 * then read it back. Together the tests check that the key values copied by the add methods reach
 * the stored rows.
 */
package kr.talsano.repo.hibernate;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kr.talsano.domain.ChildObject;
import kr.talsano.domain.MidParentObject;
import kr.talsano.domain.TopParentObject;
import kr.talsano.repo.SaveRepository;

import org.junit.Assert;
import org.junit.Test;
import org.unitils.UnitilsJUnit4;
import org.unitils.database.annotations.Transactional;
import org.unitils.database.util.TransactionMode;
import org.unitils.dbunit.annotation.DataSet;
import org.unitils.spring.annotation.SpringApplicationContext;
import org.unitils.spring.annotation.SpringBean;

/**
 * Class default: each test's changes roll back when it ends; tests marked DISABLED opt out, so
 * their rows stay in the database.
 */
@Transactional(TransactionMode.ROLLBACK)
@SpringApplicationContext( { "spring-hibernate.xml" })
public class SaveRepoImplTest extends UnitilsJUnit4 {	
	@SpringBean("saveRepository")
	private SaveRepository saveRepo;
	@SpringBean("saveRepositoryTx")
	private SaveRepository saveRepoTx;
	@Test
	public void saveTopParent() throws Exception {
		// Builds top "id" with mids "1" and "2", each with two children, and saves all of it in
		// one call through the cascades; the rows are rolled back afterwards.
		TopParentObject tpo = new TopParentObject("id", "field");
		
		MidParentObject mpo1 = new MidParentObject("1", "f1", tpo);
		mpo1.addChild(new ChildObject("1", "aaa", mpo1));
		mpo1.addChild(new ChildObject("2", "bbb", mpo1));
		tpo.addMidObject(mpo1);
		
		MidParentObject mpo2 = new MidParentObject("2", "f2", tpo);
		mpo2.addChild(new ChildObject("3", "aaa", mpo2));
		mpo2.addChild(new ChildObject("4", "ccc", mpo2));
		tpo.addMidObject(mpo2);
		
		Assert.assertTrue(saveRepo.saveTopParent(tpo));
	}

	@DataSet("SaveRepoImplTest.getTopParent.xml")
	@Test
	public void getTopParent() throws Exception {
		TopParentObject tpo = saveRepoTx.getTopParent(new String("1"));
		Assert.assertNotNull(tpo);
		List<MidParentObject> mids = tpo.getMidObjects();
		Assert.assertNotNull(mids);
		// Expects the data set to hold two mids for top "1", with mid "1" listed first and owning
		// two children.
		Assert.assertEquals(2, mids.size());
		MidParentObject mid1 = mids.get(0);
		Assert.assertEquals(new String("1"), mid1.getId());
		List<ChildObject> children = mid1.getChildern();
		Assert.assertNotNull(children);
		Assert.assertEquals(2, children.size());
	}

	// Outside the test transaction, so the tree reaches the database and a new session reads it
	// back.
	@Transactional(TransactionMode.DISABLED)
	@Test
	public void saveTopParentThenGetTopParent() throws Exception {
		TopParentObject tpo = new TopParentObject("saved", "top");
		MidParentObject mpo1 = new MidParentObject("1", "f1", tpo);
		mpo1.addChild(new ChildObject("1", "aaa", mpo1));
		tpo.addMidObject(mpo1);
		MidParentObject mpo2 = new MidParentObject("2", "f2", tpo);
		mpo2.addChild(new ChildObject("2", "bbb", mpo2));
		mpo2.addChild(new ChildObject("3", "ccc", mpo2));
		tpo.addMidObject(mpo2);
		Assert.assertTrue(saveRepo.saveTopParent(tpo));

		TopParentObject result = saveRepoTx.getTopParent("saved");
		// A different instance shows the result came from a new load, not from the object just
		// saved.
		Assert.assertNotSame(tpo, result);
		Assert.assertEquals("top", result.getField());
		Assert.assertEquals(2, result.getMidObjects().size());
		// The TreeSet sorts the rows so the check does not depend on load order: mid "1" gives "1
		// f1 aaa", and mid "2" gives "2 f2 bbb" and "2 f2 ccc".
		Set<String> rows = new TreeSet<String>();
		for (MidParentObject mid : result.getMidObjects()) {
			for (ChildObject child : mid.getChildern()) {
				rows.add(mid.getId() + " " + mid.getField() + " " + child.getField());
			}
		}
		Assert.assertEquals("[1 f1 aaa, 2 f2 bbb, 2 f2 ccc]", rows.toString());
		// An unknown id returns null rather than throwing.
		Assert.assertNull(saveRepoTx.getTopParent("unknown"));
	}

	// A mid built under another top, and a child built under another mid, are stored under the
	// parents they were added to.
	@Transactional(TransactionMode.DISABLED)
	@Test
	public void saveTopParentWithMovedMidAndChild() throws Exception {
		TopParentObject other = new TopParentObject("other", "other");
		MidParentObject mpo = new MidParentObject("1", "f1", other);
		// The child starts under mid "9" of top "other" with key ("1", "9", "other"). addChild
		// changes it to ("1", "1", "other"). addMidObject then sets the mid's key to ("1",
		// "moved") and the child's to ("1", "1", "moved").
		mpo.addChild(new ChildObject("1", "aaa", new MidParentObject("9", "f9", other)));
		TopParentObject tpo = new TopParentObject("moved", "top");
		tpo.addMidObject(mpo);
		Assert.assertTrue(saveRepo.saveTopParent(tpo));

		// Reading by "moved" finds mid "1" only because its stored key carries the new top's id.
		List<MidParentObject> mids = saveRepoTx.getTopParent("moved").getMidObjects();
		Assert.assertEquals(1, mids.size());
		Assert.assertEquals("aaa", mids.get(0).getChildern().get(0).getField());
	}
}
