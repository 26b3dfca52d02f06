package app.config;

import com.google.protobuf.Internal;

/**
 * Wire numbers for the run state. Run is 0, so an unset field of this type reads as Run, not Stop.
 */
public enum RunState
        implements Internal.EnumLite {
    /**
     * <code>Run = 0;</code>
     */
    Run(0),
    /**
     * <code>Stop = 1;</code>
     */
    Stop(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Run = 0;</code>
     */
    public static final int Run_VALUE = 0;
    /**
     * <code>Stop = 1;</code>
     */
    public static final int Stop_VALUE = 1;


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
    public static RunState valueOf(int value) {
        // Takes a wire number, unlike the inherited valueOf(String) that looks up a constant by
        // name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RunState forNumber(int value) {
        switch (value) {
            case 0:
                return Run;
            case 1:
                return Stop;
            default:
                // Unknown numbers, including -1, give null rather than UNRECOGNIZED, so callers
                // must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<RunState> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime map wire numbers to constants, with null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            RunState> internalValueMap =
            new Internal.EnumLiteMap<RunState>() {
                @Override
                public RunState findValueByNumber(int number) {
                    return RunState.forNumber(number);
                }
            };

    private final int value;

    private RunState(int value) {
        this.value = value;
    }
}
