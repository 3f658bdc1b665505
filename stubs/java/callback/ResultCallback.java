/* Stands in for the Play Review side of a task completion source: the answer that completes a task (tasks.TaskSource). */
package callback;

public interface ResultCallback {

	void setResult(Object result);
}
