/*
 * Holds a three-component double vector as a protobuf lite message: x, y and z are written as
 * fields 1, 2 and 3, read back from a coded stream, and merged through the library's dynamicMethod
 * dispatch. Vector3Builder produces new values, copying its message before it changes any field. A
 * single frozen all-zero DEFAULT_INSTANCE is the builder's starting point, the template for the
 * lazily made parser and the value returned by several dispatch cases.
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

public final class Vector3 extends
        GeneratedMessageLite<Vector3, Vector3.Vector3Builder> implements MessageLiteOrBuilder {
    /**
     * Shared all-zero message, assigned and frozen by the static block at the bottom of the class.
     */
    public static final Vector3 DEFAULT_INSTANCE;
    /**
     * Built on first request in the GET_PARSER case; volatile so the double-checked lock there
     * publishes a complete parser.
     */
    public static volatile Parser<Vector3> PARSER;
    public double x_;
    public double y_;
    public double z_;

    public static Vector3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    /////////////////// Overridden methods for GeneratedMessageLite start ///////////////////
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero fields are omitted, so a vector of (0, 2, 0) writes only field 2, and -0.0 is
        // dropped as well because it compares equal to zero.
        if(x_ != 0) {
            output.writeDouble(1, x_);
        }
        if(y_ != 0) {
            output.writeDouble(2, y_);
        }
        if(z_ != 0) {
            output.writeDouble(3, z_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means no size has been computed yet; any other stored value is returned directly.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if(x_ != 0) {
            // Every nonzero double adds a one-byte tag and eight bytes, so (1, 0, 4) takes 18
            // bytes and three nonzero fields take 27.
            size += CodedOutputStream.computeDoubleSize(1, x_);
        }
        if(y_ != 0) {
            size += CodedOutputStream.computeDoubleSize(2, y_);
        }
        if(z_ != 0) {
            size += CodedOutputStream.computeDoubleSize(3, z_);
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Vector3();
            }
            case NEW_BUILDER: {
                return new Vector3Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // All three fields are primitive doubles, leaving nothing more to freeze.
                return null;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Vector3 other = (Vector3) arg1;
                // A field counts as present only when nonzero; with the merge visitor, other's
                // nonzero values overwrite these, so (1, 2, 3) merged with (0, 5, 0) becomes (1,
                // 5, 3).
                x_ = visitor.visitDouble(x_ != 0, x_, other.x_ != 0, other.x_);
                y_ = visitor.visitDouble(y_ != 0, y_, other.y_ != 0, other.y_);
                z_ = visitor.visitDouble(z_ != 0, z_, other.z_ != 0, other.z_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (done == false) {
                        // A tag of 0 signals the end of the input and stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 9 is (1 << 3) | 1: field 1 with wire type 1, the 64-bit encoding of
                            // a double.
                            case 9: {
                                x_ = input.readDouble();
                                break;
                            }
                            // 17 is (2 << 3) | 1, field 2 as a 64-bit double.
                            case 17: {
                                y_ = input.readDouble();
                                break;
                            }
                            // 25 is (3 << 3) | 1, field 3 as a 64-bit double.
                            case 25: {
                                z_ = input.readDouble();
                                break;
                            }
                            default: {
                                // Fields with any other tag are skipped and not kept; skipField
                                // returns false at an end-group tag, which also ends parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The fields parsed up to the failure remain in this message, which travels
                    // with the wrapped exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                            .setUnfinishedMessage(this));
                }
                // Parsed values were written into this instance; the shared default is what this
                // case hands back.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (Vector3.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Vector3>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    /////////////////// Overridden methods for GeneratedMessageLite end ///////////////////


    /////////////////// Static classes for GeneratedMessageLite.Builder start ///////////////////
    public final static class Vector3Builder
            extends GeneratedMessageLite.Builder<Vector3, Vector3Builder> implements
            MessageLiteOrBuilder {

        public Vector3Builder() {
            // Begins from the shared default, so any coordinate never set stays 0.
            super(Vector3.getDefaultInstance());
        }

        public Vector3Builder setX(double value) {
            // Copies the message before the first change, keeping the shared default and any
            // message already built from this builder unchanged.
            copyOnWrite();
            instance.x_ = value;
            return this;
        }

        public Vector3Builder setY(double value) {
            copyOnWrite();
            instance.y_ = value;
            return this;
        }

        public Vector3Builder setZ(double value) {
            copyOnWrite();
            instance.z_ = value;
            return this;
        }

    }
    /////////////////// Static classes for GeneratedMessageLite.Builder end ///////////////////

    static {
        // Runs once at class load; getDefaultInstance, new builders and the parser all depend on
        // this value.
        DEFAULT_INSTANCE = new Vector3();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
