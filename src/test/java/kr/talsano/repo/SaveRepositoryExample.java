/*
 * Builds a tree of one top object, two mid objects and three children linked both ways, saves it
 * with one repository bean, reads it back by the top id with a second bean of the same type, and
 * prints each level indented.
 */
package kr.talsano.repo;

import kr.talsano.domain.ChildObject;
import kr.talsano.domain.MidParentObject;
import kr.talsano.domain.TopParentObject;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Saves a tree through saveRepository, loads it back through saveRepositoryTx and prints it.
 */
public class SaveRepositoryExample {
	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring-hibernate.xml");
		try {
			SaveRepository saveRepo = context.getBean("saveRepository", SaveRepository.class);
			SaveRepository saveRepoTx = context.getBean("saveRepositoryTx", SaveRepository.class);

			TopParentObject tpo = new TopParentObject("1", "top");
			MidParentObject mpo1 = new MidParentObject("1", "first mid", tpo);
			// Children get their parent in the constructor and are also added to it, so the link
			// is set from both ends.
			mpo1.addChild(new ChildObject("1", "aaa", mpo1));
			mpo1.addChild(new ChildObject("2", "bbb", mpo1));
			tpo.addMidObject(mpo1);
			MidParentObject mpo2 = new MidParentObject("2", "second mid", tpo);
			mpo2.addChild(new ChildObject("3", "ccc", mpo2));
			tpo.addMidObject(mpo2);
			saveRepo.saveTopParent(tpo);

			TopParentObject result = saveRepoTx.getTopParent("1");
			System.out.println("top " + result.getId() + ": " + result.getField());
			for (MidParentObject mid : result.getMidObjects()) {
				System.out.println("  mid " + mid.getId() + ": " + mid.getField());
				for (ChildObject child : mid.getChildern()) {
					System.out.println("    child of mid " + child.getParent().getId() + ": " + child.getField());
				}
			}
		} finally {
			// Closed in finally so the context is released even if saving or loading throws.
			context.close();
		}
	}
}
