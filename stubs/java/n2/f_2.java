/* Stands in for the Mobile Ads library's ad request (AdRequest): built under the request configuration in force. */
package n2;

import ads.AdRequestHolder;

import u2.j2_2;

public final class f_2 extends AdRequestHolder {

	public f_2(e_2 builder) {
		super(j2_2.b().g);
	}
}
