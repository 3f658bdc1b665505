/*
 * Stands in for WorkManager's WorkSpec: one unit of work and its state (2 while it runs).
 */
package workprogress;

public final class WorkSpec {

	public final String id;
	public final int state;

	public WorkSpec(String id, int state) {
		this.id = id;
		this.state = state;
	}
}
