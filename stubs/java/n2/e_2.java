/* Stands in for the Mobile Ads library's ad request builder (AdRequest.Builder); the app sets nothing on it. */
package n2;

public final class e_2 {
}
