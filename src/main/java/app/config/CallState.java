package app.config;

import com.google.protobuf.Internal;

/**
 * Call State type of enum.
 */
public enum CallState implements Internal.EnumLite {


    /** Idle = 0;*/
    Idle(0),
    /** Ring = 1;*/
    Ring(1),
    /** Offhook = 2;*/
    Offhook(2),
    /**
     * forNumber never returns this entry, and -1 gives null. getNumber on it gives -1.
     */
    UNRECOGNIZED(-1);

    /** Idle = 0;*/
    public static final int Idle_VALUE = 0;
    /** Ring = 1;*/
    public static final int Ring_VALUE = 1;
    /** Offhook = 2;*/
    public static final int Offhook_VALUE = 2;


    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static CallState valueOf(int value) {
        // The int overload sits beside the String valueOf that every enum has.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CallState forNumber(int value) {
        // Any number other than 0, 1 or 2 gives null. A new state needs a case here and a _VALUE
        // constant with the same number.
        switch (value) {
            case 0:
                return Idle;
            case 1:
                return Ring;
            case 2:
                return Offhook;
            default:
                return null;
        }
    }

    public static
    Internal.EnumLiteMap<CallState> internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            CallState> internalValueMap =
            new Internal.EnumLiteMap<CallState>() {
                // Protobuf resolves wire numbers through this, so an unknown call state decodes to
                // null.
                public CallState findValueByNumber(int number) {
                    return CallState.forNumber(number);
                }
            };

    private final int value;

    private CallState(int value) {
        this.value = value;
    }

}
