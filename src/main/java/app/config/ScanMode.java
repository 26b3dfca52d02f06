package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the scan mode. Manual is 0, so it is the value a field of this type has when
 * unset.
 */
public enum ScanMode
        implements Internal.EnumLite {
    /**
     * <code>Manual = 0;</code>
     */
    Manual(0),
    /**
     * <code>Auto = 1;</code>
     */
    Auto(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Manual = 0;</code>
     */
    public static final int Manual_VALUE = 0;
    /**
     * <code>Auto = 1;</code>
     */
    public static final int Auto_VALUE = 1;


    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ScanMode valueOf(int value) {
        // Takes a wire number, unlike the inherited valueOf(String) that looks up a constant by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ScanMode forNumber(int value) {
        switch (value) {
            case 0:
                return Manual;
            case 1:
                return Auto;
            default:
                // Unknown numbers, including -1, give null rather than UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<ScanMode> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            ScanMode> internalValueMap =
            new Internal.EnumLiteMap<ScanMode>() {
                @Override
                public ScanMode findValueByNumber(int number) {
                    return ScanMode.forNumber(number);
                }
            };

    private final int value;

    private ScanMode(int value) {
        this.value = value;
    }
}
