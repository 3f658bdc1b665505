/*
 * Stands in for Play services' error dialog holder: the dialog's owner (an ErrorResolver).
 */
package dialogs;

public final class DialogHolder {

	public final Object owner;

	public DialogHolder(Object owner) {
		this.owner = owner;
	}
}
