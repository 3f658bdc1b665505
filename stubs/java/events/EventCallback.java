/*
 * Stands in for a Mobile Ads SDK consumer: takes one event object.
 */
package events;

public interface EventCallback {

	void d(Object event);
}
