/*
 * Stands in for Play services' Api: an API's name, the builder of its client and its client key.
 */
package app.workprogress;

import androidx.fragment.app.p0_2;

public final class t_2 {

	public final String name;
	public final o3.b_2 clientBuilder;
	public final p0_2 key;

	public t_2(String name, o3.b_2 clientBuilder, p0_2 key) {
		this.name = name;
		this.clientBuilder = clientBuilder;
		this.key = key;
	}
}
