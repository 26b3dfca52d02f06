/*
 * Holds one inertial-sensor sample as a protobuf-lite message: a double timestamp plus nine nested
 * messages (eight Vector3 and one Quaternion2), each null until set. The Builder writes fields
 * through copyOnWrite, while dynamicMethod answers the runtime's requests for new instances,
 * builders, field visiting, stream parsing, the default instance and the parser. writeTo and
 * getSerializedSize walk fields 1 to 10 in number order and skip a zero timestamp and null
 * messages, so both must stay in step. The static block creates DEFAULT_INSTANCE, which every
 * Builder starts from.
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

public final class ImuReading extends
    GeneratedMessageLite<ImuReading, ImuReading.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Field 1; zero stands for unset, and since -0.0 compares equal to 0D, neither 0.0 nor -0.0 is
   * ever written.
   */
  public double timestamp_;

  /**
   * Fields 2 to 10 are nested messages; null means absent, and writeTo and getSerializedSize leave
   * a null field out entirely.
   */
  public Vector3 gravity_;

  public Vector3 netAccel_;

  public Vector3 rawAccel_;

  public Vector3 rawAccelBias_;

  public Vector3 gyro_;

  public Quaternion2 quaternion_;

  public Vector3 gyroBias_;

  public Vector3 magneto_;

  public Vector3 magnetoBias_;

  /**
   * Each setter takes a sub-builder and stores the message its build() returns, replacing any
   * earlier value of that field.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ImuReading, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      // Starts from DEFAULT_INSTANCE, so the static block must have run before any Builder is
      // made.
      super(ImuReading.getDefaultInstance());
    }


    /**
     * <code>double timestamp = 1;</code>
     */
    public Builder setTimestamp(double value) {
      // copyOnWrite gives the builder its own instance before the change, so the immutable
      // instance it started from is not touched.
      copyOnWrite();
      instance.timestamp_ = value;
      return this;
    }

    /**
     * <code>.Vector3 gravity = 2;</code>
     */
    public Builder setGravity(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.gravity_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 gyro = 6;</code>
     */
    public Builder setGyro(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.gyro_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 raw_accel_bias = 5;</code>
     */
    public Builder setRawAccelBias(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.rawAccelBias_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 raw_accel = 4;</code>
     */
    public Builder setRawAccel(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.rawAccel_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Quaternion2 quaternion = 7;</code>
     */
    public Builder setQuaternion(Quaternion2.Builder builderForValue) {
      copyOnWrite();
      instance.quaternion_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 gyro_bias = 8;</code>
     */
    public Builder setGyroBias(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.gyroBias_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 magneto = 9;</code>
     */
    public Builder setMagneto(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.magneto_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 net_accel = 3;</code>
     */
    public Builder setNetAccel(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.netAccel_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 magneto_bias = 10;</code>
     */
    public Builder setMagnetoBias(Vector3.Vector3Builder builderForValue) {
      copyOnWrite();
      instance.magnetoBias_ = builderForValue.build();
      return this;
    }

  }
  /**
   * Single entry point that the GeneratedMessageLite runtime calls for lifecycle, merging and
   * parsing work; method picks the operation and arg0/arg1 carry its inputs.
   */
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ImuReading();
      }
      case IS_INITIALIZED: {
        // A non-null answer reports the message as initialized; it has no required fields to
        // check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no repeated or map fields to freeze, so nothing is done here.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Combines this message with other field by field through the visitor; the timestamp's
      // presence is taken as "nonzero", and message fields are handed over as they are, null or
      // not.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ImuReading other = (ImuReading) arg1;
        timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_,
            other.timestamp_ != 0D, other.timestamp_);
        gravity_= visitor.visitMessage(gravity_, other.gravity_);
        netAccel_= visitor.visitMessage(netAccel_, other.netAccel_);
        rawAccel_= visitor.visitMessage(rawAccel_, other.rawAccel_);
        rawAccelBias_= visitor.visitMessage(rawAccelBias_, other.rawAccelBias_);
        gyro_= visitor.visitMessage(gyro_, other.gyro_);
        quaternion_= visitor.visitMessage(quaternion_, other.quaternion_);
        gyroBias_= visitor.visitMessage(gyroBias_, other.gyroBias_);
        magneto_= visitor.visitMessage(magneto_, other.magneto_);
        magnetoBias_= visitor.visitMessage(magnetoBias_, other.magnetoBias_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          // Reads tag after tag until tag 0 (end of input) or until skipField returns false.
          boolean done = false;
          while (!done) {
            // tag = (field number << 3) | wire type
            int tag = input.readTag();
            // Worked tags: 9 is field 1 with wire type 1 (a 64-bit double), 18 is field 2 with
            // wire type 2 (length-delimited), and 82 is field 10 with wire type 2.
            switch (tag) {
              case 0:
                done = true;
                break;
              // Any other field number or wire type is skipped, so input with unknown fields still
              // parses; placing default first does not change which case matches.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 9: {

                timestamp_ = input.readDouble();
                break;
              }
              case 18: {
                Vector3.Vector3Builder subBuilder = null;
                // If gravity was already set, its builder is kept so the newly read value can be
                // merged into it rather than replacing it.
                if (gravity_ != null) {
                  subBuilder = gravity_.toBuilder();
                }
                gravity_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  // Merging follows protobuf rules: fields set in the new value overwrite, unset
                  // ones keep the earlier value, so a field sent twice combines both parts.
                  subBuilder.mergeFrom(gravity_);
                  gravity_ = subBuilder.buildPartial();
                }

                break;
              }
              case 26: {
                Vector3.Vector3Builder subBuilder = null;
                if (netAccel_ != null) {
                  subBuilder = netAccel_.toBuilder();
                }
                netAccel_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(netAccel_);
                  netAccel_ = subBuilder.buildPartial();
                }

                break;
              }
              case 34: {
                Vector3.Vector3Builder subBuilder = null;
                if (rawAccel_ != null) {
                  subBuilder = rawAccel_.toBuilder();
                }
                rawAccel_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(rawAccel_);
                  rawAccel_ = subBuilder.buildPartial();
                }

                break;
              }
              case 42: {
                Vector3.Vector3Builder subBuilder = null;
                if (rawAccelBias_ != null) {
                  subBuilder = rawAccelBias_.toBuilder();
                }
                rawAccelBias_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(rawAccelBias_);
                  rawAccelBias_ = subBuilder.buildPartial();
                }

                break;
              }
              case 50: {
                Vector3.Vector3Builder subBuilder = null;
                if (gyro_ != null) {
                  subBuilder = gyro_.toBuilder();
                }
                gyro_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(gyro_);
                  gyro_ = subBuilder.buildPartial();
                }

                break;
              }
              case 58: {
                // Same read-then-merge pattern as the Vector3 fields, using Quaternion2's parser
                // and builder.
                Quaternion2.Builder subBuilder = null;
                if (quaternion_ != null) {
                  subBuilder = quaternion_.toBuilder();
                }
                quaternion_ = input.readMessage(Quaternion2.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(quaternion_);
                  quaternion_ = subBuilder.buildPartial();
                }

                break;
              }
              case 66: {
                Vector3.Vector3Builder subBuilder = null;
                if (gyroBias_ != null) {
                  subBuilder = gyroBias_.toBuilder();
                }
                gyroBias_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(gyroBias_);
                  gyroBias_ = subBuilder.buildPartial();
                }

                break;
              }
              case 74: {
                Vector3.Vector3Builder subBuilder = null;
                if (magneto_ != null) {
                  subBuilder = magneto_.toBuilder();
                }
                magneto_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(magneto_);
                  magneto_ = subBuilder.buildPartial();
                }

                break;
              }
              case 82: {
                Vector3.Vector3Builder subBuilder = null;
                if (magnetoBias_ != null) {
                  subBuilder = magnetoBias_.toBuilder();
                }
                magnetoBias_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(magnetoBias_);
                  magnetoBias_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave the loop as a RuntimeException that carries this partly filled
          // message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Other I/O failures are turned into InvalidProtocolBufferException first, so callers
          // see one error type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to here after a clean read,
      // so it too answers DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: the volatile PARSER is tested again under the class lock,
        // so at most one parser is built even with concurrent first calls.
        if (PARSER == null) {    synchronized (ImuReading.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any method not handled above is rejected.
    throw new UnsupportedOperationException();
  }



  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    if (timestamp_ != 0D) {
      output.writeDouble(1, timestamp_);
    }
    if (gravity_ != null) {
      output.writeMessage(2, gravity_);
    }
    if (netAccel_ != null) {
      output.writeMessage(3, netAccel_);
    }
    if (rawAccel_ != null) {
      output.writeMessage(4, rawAccel_);
    }
    if (rawAccelBias_ != null) {
      output.writeMessage(5, rawAccelBias_);
    }
    if (gyro_ != null) {
      output.writeMessage(6, gyro_);
    }
    if (quaternion_ != null) {
      output.writeMessage(7, quaternion_);
    }
    if (gyroBias_ != null) {
      output.writeMessage(8, gyroBias_);
    }
    if (magneto_ != null) {
      output.writeMessage(9, magneto_);
    }
    if (magnetoBias_ != null) {
      output.writeMessage(10, magnetoBias_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize holds -1 until the first call; after that the stored size is returned
    // without walking the fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (timestamp_ != 0D) {
      // A double field costs a one-byte tag plus 8 bytes, so a message with only a nonzero
      // timestamp measures 9 bytes.
      size += CodedOutputStream
        .computeDoubleSize(1, timestamp_);
    }
    if (gravity_ != null) {
      // A message field costs its tag, a varint length and the nested message's own serialized
      // size.
      size += CodedOutputStream
        .computeMessageSize(2, gravity_);
    }
    if (netAccel_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, netAccel_);
    }
    if (rawAccel_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, rawAccel_);
    }
    if (rawAccelBias_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, rawAccelBias_);
    }
    if (gyro_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, gyro_);
    }
    if (quaternion_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, quaternion_);
    }
    if (gyroBias_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, gyroBias_);
    }
    if (magneto_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, magneto_);
    }
    if (magnetoBias_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, magnetoBias_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ImuReading getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    // Builds by copying the default instance, so a new builder starts with a zero timestamp and
    // all message fields null.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final ImuReading DEFAULT_INSTANCE;
  static {
    // The default instance is made once, published, then frozen by makeImmutable; it is the one
    // returned by getDefaultInstance and GET_DEFAULT_INSTANCE.
    ImuReading defaultInstance = new ImuReading();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Null until the first GET_PARSER request fills it in.
   */
  public static volatile Parser<ImuReading> PARSER;
}
