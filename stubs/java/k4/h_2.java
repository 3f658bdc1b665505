/* Stands in for the Google Play services Tasks API TaskCompletionSource under its short name; a is its task. */
package k4;

import tasks.TaskSource;

public final class h_2 extends TaskSource {

	public final p_2 a = (p_2) task;
}
