/*
 * Stands in for the shrunk AndroidX appcompat popup that owns a cascading menu and its state
 * (called members only).
 */
package popup;

public class MenuOwner {

	public Object state;
}
