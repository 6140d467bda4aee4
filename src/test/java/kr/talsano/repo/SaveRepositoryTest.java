/*
 * Exercises SaveRepository against a jMock mock whose answers the tests script themselves, so only
 * the interface contract is checked, not SaveRepoImpl.
 */
package kr.talsano.repo;

import kr.talsano.domain.TopParentObject;

import org.jmock.Expectations;
import org.jmock.Mockery;
import org.junit.Assert;
import org.junit.Test;

public class SaveRepositoryTest {
	private Mockery context = new Mockery();
	private final SaveRepository saveRepo = context.mock(SaveRepository.class);
	
	@Test
	public void saveTopParent() throws Exception { 
		context.checking(new Expectations() {{
			// The null case is declared ahead of the catch-all expectation for any
			// TopParentObject.
			allowing(saveRepo).saveTopParent(with(aNull(TopParentObject.class))); will(returnValue(false));
			allowing(saveRepo).saveTopParent(with(any(TopParentObject.class))); will(returnValue(true));
		}});
		Assert.assertFalse(saveRepo.saveTopParent(null));
		TopParentObject tpo = new TopParentObject("id", "field");
		Assert.assertTrue(saveRepo.saveTopParent(tpo));
	}
	
	@Test
	public void getTopParent() throws Exception {
		final TopParentObject tpo = new TopParentObject("1", "bbb"); 
		context.checking(new Expectations() {{
			allowing(saveRepo).getTopParent(with(aNull(String.class))); will(returnValue(null));
			// A plain value argument is matched by equals, so the separate String built in the
			// call still matches "1".
			allowing(saveRepo).getTopParent(new String("1")); will(returnValue(tpo));
		}});
		Assert.assertNull(saveRepo.getTopParent(null));
		TopParentObject result = saveRepo.getTopParent(new String("1"));
		Assert.assertNotNull(result);
		// Only field is compared, since TopParentObject defines no equals.
		Assert.assertEquals(tpo.getField(), result.getField());
	}
}
