/*
 * Stores a TopParentObject tree and loads it back by its id.
 */
package kr.talsano.repo;

import kr.talsano.domain.TopParentObject;

public interface SaveRepository {
	boolean saveTopParent(TopParentObject tpo);
	TopParentObject getTopParent(String id);
}
