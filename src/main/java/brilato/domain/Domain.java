/*
 * Abstract base for domains, which carry only a string identifier.
 */
package brilato.domain;

public abstract class Domain {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
