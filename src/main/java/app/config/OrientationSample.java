/*
 * Holds one reading as a protobuf-lite message with a double sample value (field 1) and an
 * orientation enum number (field 2). Parsing fills the public fields from a CodedInputStream tag
 * by tag. writeTo emits only the fields that differ from zero, and getSerializedSize computes and
 * caches the byte count that writeTo produces. The runtime drives instances through dynamicMethod,
 * which creates instances and builders, visits fields for merging, and hands out one shared
 * immutable default and a lazily built parser.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class OrientationSample extends
        GeneratedMessageLite<OrientationSample, OrientationSample.OrientationSampleBuilder> implements
        MessageLiteOrBuilder {

    /**
     * Zero counts as unset: writeTo and getSerializedSize skip this field when it equals 0.0.
     */
    public double sampleValue_;

    /**
     * Kept as the raw wire number rather than a ScreenOrientation, so a number that forNumber maps
     * to null still survives a parse and a rewrite unchanged.
     */
    public int orientation_;

    public static final class OrientationSampleBuilder extends
            GeneratedMessageLite.Builder<
                    OrientationSample, OrientationSampleBuilder> implements
            MessageLiteOrBuilder {
        public OrientationSampleBuilder() {
            super(OrientationSample.getDefaultInstance());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Single entry point the protobuf-lite runtime calls for each lifecycle step; what arg0
        // and arg1 hold depends on the case.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OrientationSample();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new OrientationSampleBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                OrientationSample other = (OrientationSample) arg1;
                // For each field, the visitor receives whether this message and the other hold a
                // non-zero value, plus both values, and its return value becomes this field's new
                // value.
                sampleValue_ = visitor.visitDouble(
                        sampleValue_ != 0D,
                        sampleValue_,
                        other.sampleValue_ != 0D,
                        other.sampleValue_);
                orientation_ = visitor.visitInt(
                        orientation_ != 0,
                        orientation_, other.orientation_ != 0,
                        other.orientation_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // only scalar fields, nothing further to merge
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        // readTag returns (fieldNumber << 3) | wireType, or 0 once the input is
                        // exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 9 is field 1 with wire type 1, (1 << 3) | 1, the fixed 64-bit
                            // encoding a double uses.
                            case 9: {

                                sampleValue_ = input.readDouble();
                                break;
                            }
                            // 16 is field 2 as a varint, (2 << 3) | 0, which is how enum numbers
                            // are encoded.
                            case 16: {
                                int rawValue = input.readEnum();

                                orientation_ = rawValue;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // parse errors are rethrown unchecked, carrying the partially read message
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain IO failures are wrapped the same way, so callers see one exception
                    // shape either way.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A completed MERGE_FROM_STREAM has no return and falls through to here, so parsing
            // returns the default instance while the parsed values stay in this object.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the volatile read outside the lock skips synchronizing
                // once PARSER is set, and the second check inside keeps two threads from each
                // building one.
                if (PARSER == null) {
                    synchronized (OrientationSample.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }

            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final OrientationSample DEFAULT_INSTANCE;

    static {
        // All fields are zero here, so the default instance writes no bytes at all.
        OrientationSample defaultInstance = new OrientationSample();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static OrientationSample getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static volatile Parser<OrientationSample> PARSER;

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (this.sampleValue_ != 0D) {
            output.writeDouble(1, this.sampleValue_);
        }
        // dot_defaults has number 0, so this is the same zero test used for sampleValue_.
        if (this.orientation_ != ScreenOrientation.dot_defaults.getNumber()) {
            output.writeEnum(2, this.orientation_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once a size is stored, later calls return it without looking
        // at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (this.sampleValue_ != 0D) {
            // A double always costs 1 tag byte plus 8 data bytes, so any non-zero sample adds 9.
            size += CodedOutputStream.computeDoubleSize(1, this.sampleValue_);
        }
        if (this.orientation_ != ScreenOrientation.dot_defaults.getNumber()) {
            // Enum size is the tag byte plus the varint of the number; orientation 3
            // (landscape_left) gives 1 + 1 = 2 bytes.
            size += CodedOutputStream.computeEnumSize(2, this.orientation_);
        }
        memoizedSerializedSize = size;
        return size;
    }

}
