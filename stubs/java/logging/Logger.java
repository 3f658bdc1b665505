/* Stands in for Play Core's logger under its other name; the same as PlayLogger. */
package logging;

public class Logger extends PlayLogger {

	public Logger(String tag) {
		super(tag);
	}
}
