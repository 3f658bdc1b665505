/* Stands in for the Mobile Ads library's ad view controller: holds the view's side of the service, there from the first load on. */
package u2;

public final class g2_2 {

	public j0_2 i;
}
