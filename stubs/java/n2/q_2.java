/* Stands in for the Mobile Ads library's publisher privacy personalization state. */
package n2;

public enum q_2 {
	DEFAULT,
	ENABLED,
	DISABLED
}
