/*
 * Carries one proximity-sensor sample, a float value and a double timestamp, as a protobuf-lite
 * message. Values go in through Builder and out through writeTo, with the byte count from
 * getSerializedSize. They come back through the MERGE_FROM_STREAM branch of dynamicMethod, which
 * the shared parser drives. Fields equal to zero are never written and read back as zero, so 0 and
 * absent are the same.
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

/**
 * Message with the proximity sensor's float reading (field 1) and its timestamp (field 2).
 */
public final class ProximityReading extends
    GeneratedMessageLite<ProximityReading, ProximityReading.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Made immutable in the static block before any builder or parser can use it as a template.
   */
  public static final ProximityReading DEFAULT_INSTANCE;
  /**
   * Null until the first GET_PARSER request; volatile so a thread that sees it non-null also sees
   * the fully constructed parser.
   */
  public static volatile Parser<ProximityReading> PARSER;

  public float proximity_;
  public double timestamp_;

  static {
    DEFAULT_INSTANCE = new ProximityReading();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ProximityReading getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (proximity_ != 0F) {
      output.writeFloat(1, proximity_);
    }
    if (timestamp_ != 0D) {
      output.writeDouble(2, timestamp_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed. A stored size is reused, so it only matches while the fields stay
    // as they were at the first call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (proximity_ != 0F) {
      size += CodedOutputStream.computeFloatSize(1, proximity_);
    }
    if (timestamp_ != 0D) {
      // A double costs 1 tag byte plus 8 payload bytes. A reading of 3.0 with a timestamp gives 5
      // + 9 = 14 bytes; a timestamp alone gives 9.
      size += CodedOutputStream.computeDoubleSize(2, timestamp_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProximityReading, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(ProximityReading.getDefaultInstance());
    }

    /**
     * copyOnWrite makes the builder work on its own copy if build() has already handed out the
     * current instance.
     */
    public Builder setProximity(float value) {
      copyOnWrite();
      instance.proximity_ = value;
      return this;
    }

    public Builder setTimestamp(double value) {
      copyOnWrite();
      instance.timestamp_ = value;
      return this;
    }
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ProximityReading();
      }
      case IS_INITIALIZED: {
        // A non-null answer tells the runtime the message is initialized; there are no required
        // fields to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ProximityReading other = (ProximityReading) arg1;
        // Merge rule per field: other's value wins only if it is non-zero; otherwise the current
        // value stays.
        proximity_ = visitor.visitFloat(proximity_ != 0F, proximity_, other.proximity_ != 0F, other.proximity_);
        timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_, other.timestamp_ != 0D, other.timestamp_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A tag is the field number shifted left three bits, OR'd with the wire type: (1 <<
              // 3) | 5 = 13 for the float and (2 << 3) | 1 = 17 for the double.
              case 13:
                proximity_ = input.readFloat();
                break;
              case 17:
                timestamp_ = input.readDouble();
                break;
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly read message travels on the exception, wrapped in RuntimeException so it
          // can leave dynamicMethod.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage())
                  .setUnfinishedMessage(this));
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          // The second null check inside the lock keeps two racing threads from both creating a
          // parser.
          synchronized (ProximityReading.class) {
            if (PARSER == null) {
              PARSER = (Parser) new GeneratedMessageLite.DefaultInstanceBasedParser(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }
}
