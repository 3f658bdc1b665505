/*
 * Stands in for Play services' AppSetIdInfo: the id and its scope (1 app, 2 developer).
 */
package g3;

public final class b_2 {

	public final String id;
	public final int scope;

	public b_2(String id, int scope) {
		this.id = id;
		this.scope = scope;
	}

	public String getId() {
		return id;
	}

	public int getScope() {
		return scope;
	}
}
