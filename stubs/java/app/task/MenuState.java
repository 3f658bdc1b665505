/*
 * Stands in for the shrunk AndroidX appcompat cascading menu state: whether closing a menu is
 * kept from closing the menus around it (called members only).
 */
package app.task;

public class MenuState {

	public boolean suppressClose;
}
