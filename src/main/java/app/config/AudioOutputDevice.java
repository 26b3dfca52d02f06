package app.config;

import com.google.protobuf.Internal;

public enum AudioOutputDevice implements Internal.EnumLite {


    /**
     * OutputUnknown = 0;
     */
    OutputUnknown(0),
    /**
     * PhoneReceiver = 1;
     */
    PhoneReceiver(1),
    /**
     * WiredHeadset = 2;
     */
    WiredHeadset(2),
    /**
     * BluetoothHeadset = 3;
     */
    BluetoothHeadset(3),
    /**
     * PhoneSpeaker = 4;
     */
    PhoneSpeaker(4),
    /**
     * OutputCarPlay = 5;
     */
    OutputCarPlay(5),
    /**
     * forNumber never returns this entry, and -1 on the wire gives null. getNumber on it gives -1.
     */
    UNRECOGNIZED(-1),
    ;


    /**
     * OutputUnknown = 0;
     */
    public static final int OutputUnknown_VALUE = 0;
    /**
     * PhoneReceiver = 1;
     */
    public static final int PhoneReceiver_VALUE = 1;
    /**
     * WiredHeadset = 2;
     */
    public static final int WiredHeadset_VALUE = 2;
    /**
     * BluetoothHeadset = 3;
     */
    public static final int BluetoothHeadset_VALUE = 3;
    /**
     * PhoneSpeaker = 4;
     */
    public static final int PhoneSpeaker_VALUE = 4;
    /**
     * OutputCarPlay = 5;
     */
    public static final int OutputCarPlay_VALUE = 5;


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
    public static AudioOutputDevice valueOf(int value) {
        // The int overload sits beside the String valueOf that every enum has, so passing an int
        // never looks up a name.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static AudioOutputDevice forNumber(int value) {
        // The numbers run 0..5 with no gaps, and anything else gives null. A new output needs a
        // case here, a constructor number and a _VALUE constant, all equal.
        switch (value) {
            case 0:
                return OutputUnknown;
            case 1:
                return PhoneReceiver;
            case 2:
                return WiredHeadset;
            case 3:
                return BluetoothHeadset;
            case 4:
                return PhoneSpeaker;
            case 5:
                return OutputCarPlay;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AudioOutputDevice>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            AudioOutputDevice> internalValueMap =
            new Internal.EnumLiteMap<AudioOutputDevice>() {
                // Protobuf resolves wire numbers through this map, so an unknown output device
                // comes back as null.
                public AudioOutputDevice findValueByNumber(int number) {
                    return AudioOutputDevice.forNumber(number);
                }
            };

    private final int value;

    private AudioOutputDevice(int value) {
        this.value = value;
    }

}
