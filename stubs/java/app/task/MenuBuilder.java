/*
 * Stands in for the shrunk AndroidX appcompat menu builder: the menu and the presenter that
 * shows it (called members only).
 */
package app.task;

public class MenuBuilder {

	public MenuPresenter presenter;
}
