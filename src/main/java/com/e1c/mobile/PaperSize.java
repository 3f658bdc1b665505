package com.e1c.mobile;

/**
 * Paper formats as the runtime numbers them (the format argument of connectToPrinter).
 */
public enum PaperSize {
    AUTO(0),
    CUSTOM(1),
    LETTER(2),
    LEGAL(3),
    EXECUTIVE(4),
    A4(5),
    A5(6),
    B5(7),
    ENV_10(8),
    ENV_DL(9),
    ENV_C6(10),
    JAPANESE_POSTCARD(11),
    A6(12),
    DBL_JAPANESE_POSTCARD_ROTATED(13);

    public final int code;

    PaperSize(int code) {
        this.code = code;
    }
}
