/*
 * Stands in for Play services' AppSetIdClient: a() gives the task of the AppSet id.
 */
package g3;

import k4.p_2;

public interface a_2 {

	p_2 a();
}
