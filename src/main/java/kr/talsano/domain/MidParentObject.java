/*
 * Maps one MID_TAB row, keyed by its own id plus its top parent's id, and sits between
 * TopParentObject and a list of ChildObject rows. The constructor and setParentObject keep the key
 * and the parent reference in step. setParentObject also re-runs setParent on each child, so the
 * children's parent_parent_id follows when a mid moves to another top. addChild sets the child's
 * side of the link, which is the side Hibernate writes.
 */
package kr.talsano.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity(name = "MID_TAB")
public class MidParentObject implements Serializable {
	private static final long serialVersionUID = 3513697065070038962L;
	@Embeddable
	private static class Id implements Serializable {
		private static final long serialVersionUID = -2509358469761916673L;
		@Column(name = "id")
		protected String id;
		@Column(name = "parent_id")
		protected String parentId;
		Id() {			
		}
		Id(String id, String parentId) {
			this.id = id;
			this.parentId = parentId;
		}
	}
	
	@EmbeddedId
	private MidParentObject.Id id = new MidParentObject.Id();

	/**
	 * Returns only the own part of the key; ChildObject copies this value into its parent_id.
	 */
	public String getId() {
		return id.id;
	}
	
	@Column(name = "field", nullable = false, length = 100)
	private String field;
	
	/**
	 * parent_id is written through the key, because this join is read-only.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "parent_id", nullable = false, insertable = false, updatable = false)
	private TopParentObject parentObject;
	
	/**
	 * for persistence
	 */
	MidParentObject() {
	}
	/**
	 * Reads parentObject.getId(), so a null top throws NullPointerException.
	 */
	public MidParentObject(String id, String field, TopParentObject parentObject) {
		this.id.id = id;
		this.id.parentId = parentObject.getId();
		this.parentObject = parentObject;
		this.field = field;
	}
	public String getField() {
		return field;
	}
	public TopParentObject getParentObject() {
		return parentObject;
	}
	/**
	 * Copies the new parent's id into the key and into each child's key.
	 */
	public void setParentObject(TopParentObject parentObject) {
		this.parentObject = parentObject;
		this.id.parentId = parentObject.getId();
		// Without this loop, children added earlier would keep the old top's id in
		// parent_parent_id.
		for (ChildObject child : childern) {
			child.setParent(this);
		}
	}
	
	/**
	 * Inverse side: each child's parent field decides its foreign key, so putting a child in this
	 * list alone does not link it.
	 */
	@OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
	private List<ChildObject> childern = new ArrayList<ChildObject>();	
	
	/**
	 * No duplicate check; adding the same child twice lists it twice.
	 */
	public void addChild(ChildObject child) {
		child.setParent(this);
		this.childern.add(child);
	}
	public List<ChildObject> getChildern() {
		return this.childern;
	}
}
