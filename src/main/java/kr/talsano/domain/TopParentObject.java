/*
 * Maps the TOP_TAB root, keyed by an id the caller supplies, and owns a list of MidParentObject
 * rows. addMidObject re-points the mid and its children at this top before listing it. The cascade
 * on midObjects lets a single save store the whole tree.
 */
package kr.talsano.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity(name = "TOP_TAB")
public class TopParentObject implements Serializable {
	private static final long serialVersionUID = 7834008507874299763L;
	@Id
	private String id;

	@Column(name = "field", nullable = false, length = 100)
	private String field;

	/**
	 * for persistence
	 */
	TopParentObject() {		
	}

	/**
	 * 생성자
	 */
	public TopParentObject(String id, String field) {
		this.id = id;
		this.field = field;
	}
	public String getId() {
		return this.id;
	}
	public String getField() {
		return field;
	}

	/**
	 * Each mid's parentObject is the owning side of this link.
	 */
	@OneToMany(mappedBy = "parentObject", cascade = CascadeType.ALL)
	private List<MidParentObject> midObjects = new ArrayList<MidParentObject>();

	public List<MidParentObject> getMidObjects() {
		return midObjects;
	}
	/**
	 * Replaces the list as given; unlike addMidObject, it leaves each mid's parentObject and key
	 * unchanged.
	 */
	public void setMidObjects(List<MidParentObject> midObjects) {
		this.midObjects = midObjects;
	}
	public void addMidObject(MidParentObject midObject) {
		midObject.setParentObject(this);
		this.getMidObjects().add(midObject);
	}
}
