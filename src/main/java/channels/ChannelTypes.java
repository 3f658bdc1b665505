package channels;

/** Notification channel types: 1 ordinary, 2 messages, 3 calls. */
public final class ChannelTypes {

	public static final int[] ALL = {1, 2, 3};
}
