package androidx.activity;

/**
 * Outlined name functions that the call audio log lines use.
 */
public final class e_2 {

    private e_2() {}

    /** The name of an audio device number of AudioDeviceManager (1-based). */
    public static String y(int device) {
        switch (device) {
            case 1: return "SPEAKER_PHONE";
            case 2: return "WIRED_HEADSET";
            case 3: return "EARPIECE";
            case 4: return "BLUETOOTH";
            case 5: return "NONE";
            default: return "null";
        }
    }

    /** The name of a BluetoothDeviceState state number. */
    public static String z(int state) {
        switch (state) {
            case 0: return "ERROR";
            case 1: return "HEADSET_UNAVAILABLE";
            case 2: return "HEADSET_AVAILABLE";
            case 3: return "SCO_CONNECTING";
            case 4: return "SCO_DISCONNECTING";
            case 5: return "SCO_CONNECTED";
            case 6: return "UNINITIALIZED";
            default: return "null";
        }
    }

    /**
     * The shrinker's cast of a legacy SkuDetails item in a billing flow. The app passes none, so
     * any item is refused.
     */
    public static void t(Object skuDetails) {
        if (skuDetails != null)
            throw new ClassCastException(skuDetails.getClass().getName() + " is not a SkuDetails");
    }
}
