package remote;

/** Told by an image session's receiver when the session is reset. */
public interface SessionListener {

	void onReset();
}
