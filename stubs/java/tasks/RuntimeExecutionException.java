/* Stands in for the Google Play services Tasks API exception that getResult throws for a failed task. */
package tasks;

public class RuntimeExecutionException extends RuntimeException {

	public RuntimeExecutionException(Throwable cause) {
		super(cause);
	}
}
