/*
 * Final subclass of b_2 with an empty body: it overrides nothing and adds no state.
 */
package ads.callback;

import n2.b_2;

public final class AdListenerStub extends b_2 {
}
