/*
 * Maps one CHILD_TAB row, whose composite key holds its own id plus both key values of its
 * MidParentObject parent. The parent_id and parent_parent_id columns are written only through that
 * key, because the join to the parent is read-only. So the constructor and setParent copy the
 * parent's ids into the key each time they store the parent reference.
 */
package kr.talsano.domain;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Entity(name = "CHILD_TAB")
public class ChildObject implements Serializable {
	private static final long serialVersionUID = 1086699152308335774L;

	@Embeddable
	private static class Id implements Serializable {
		private static final long serialVersionUID = 2440429011193328835L;
		@Column(name = "id")
		protected String id;
		@Column(name = "parent_id")
		protected String parentId;
		@Column(name = "parent_parent_id")
		protected String parentParentId;
		Id() {			
		}
		Id(String id, String parentId, String parentParentId) {
			this.id = id;
			this.parentId = parentId;
			this.parentParentId = parentParentId;
		}
	}
	
	@EmbeddedId
	private ChildObject.Id id = new ChildObject.Id();
	@Column(name = "field")
	private String field;
	
	/**
	 * Cascade ALL points upward here, so saving a child also saves its mid parent.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumns({
		@JoinColumn(name = "parent_id", insertable = false, updatable = false, nullable = false),
		@JoinColumn(name = "parent_parent_id", insertable = false, updatable = false, nullable = false)
	})
	private MidParentObject parent;
	
	/**
	 * for persistence
	 */
	ChildObject() {
	}
	/**
	 * Fails with NullPointerException if mid or its top is null, since both ids are read; mid "1"
	 * under top "id" with id "2" gives key ("2", "1", "id").
	 */
	public ChildObject(String id, String field, MidParentObject mid) {
		this.id.id = id;
		this.id.parentId = mid.getId();
		this.id.parentParentId = mid.getParentObject().getId();
		this.parent = mid;
		this.field = field;
	}
	public String getField() {
		return field;
	}
	/**
	 * Copies the new parent's key values into the key, as the constructor does.
	 */
	public void setParent(MidParentObject parent) {
		this.id.parentId = parent.getId();
		// Reads the new mid's top, so the mid must already have one.
		this.id.parentParentId = parent.getParentObject().getId();
		this.parent = parent;
	}
	public MidParentObject getParent() {
		return parent;
	}
}
