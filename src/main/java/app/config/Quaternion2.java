/*
 * Carries a quaternion of four floats as a protobuf-lite message. Builder setters write x, y, z
 * and w into a private copy of the instance. writeTo and getSerializedSize then emit only the
 * non-zero components. The MERGE_FROM_STREAM branch of dynamicMethod reads them back, leaving any
 * absent component at 0. The frozen DEFAULT_INSTANCE is the template for builders, for the parser
 * and for the runtime's default-instance request.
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
 * Message with four floats x, y, z and w, field numbers 1 to 4 (a rotation vector's quaternion).
 */
public final class Quaternion2 extends
    GeneratedMessageLite<Quaternion2, Quaternion2.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Frozen in the static block; every builder starts from this all-zero message until its first
   * setter copies it.
   */
  public static final Quaternion2 DEFAULT_INSTANCE;
  /**
   * Created lazily under the class lock in GET_PARSER; volatile so readers outside the lock see a
   * fully built parser.
   */
  public static volatile Parser<Quaternion2> PARSER;

  public float x_;
  public float y_;
  public float z_;
  public float w_;

  static {
    DEFAULT_INSTANCE = new Quaternion2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Quaternion2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // A zero component is skipped, so the identity quaternion (0, 0, 0, 1) writes only w and costs
    // 5 bytes.
    if (x_ != 0F) {
      output.writeFloat(1, x_);
    }
    if (y_ != 0F) {
      output.writeFloat(2, y_);
    }
    if (z_ != 0F) {
      output.writeFloat(3, z_);
    }
    if (w_ != 0F) {
      output.writeFloat(4, w_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; later calls return the cached value without checking
    // the fields again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (x_ != 0F) {
      size += CodedOutputStream.computeFloatSize(1, x_);
    }
    if (y_ != 0F) {
      size += CodedOutputStream.computeFloatSize(2, y_);
    }
    if (z_ != 0F) {
      size += CodedOutputStream.computeFloatSize(3, z_);
    }
    if (w_ != 0F) {
      // Each present float costs one tag byte and four payload bytes, so all four set gives 4 × 5
      // = 20 bytes.
      size += CodedOutputStream.computeFloatSize(4, w_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Quaternion2, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(Quaternion2.getDefaultInstance());
    }

    /**
     * copyOnWrite runs before the assignment so a message already returned by build() keeps its
     * values.
     */
    public Builder setX(float value) {
      copyOnWrite();
      instance.x_ = value;
      return this;
    }

    public Builder setY(float value) {
      copyOnWrite();
      instance.y_ = value;
      return this;
    }

    public Builder setZ(float value) {
      copyOnWrite();
      instance.z_ = value;
      return this;
    }

    public Builder setW(float value) {
      copyOnWrite();
      instance.w_ = value;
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
        return new Quaternion2();
      }
      // Non-null means initialized to the runtime; with no required fields there is nothing to
      // check.
      case IS_INITIALIZED: {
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
        Quaternion2 other = (Quaternion2) arg1;
        // With the merge visitor, each component is taken from other only when other's is
        // non-zero. Merging (0, 0, 0, 1) into (1, 2, 3, 4) gives (1, 2, 3, 1).
        x_ = visitor.visitFloat(x_ != 0F, x_, other.x_ != 0F, other.x_);
        y_ = visitor.visitFloat(y_ != 0F, y_, other.y_ != 0F, other.y_);
        z_ = visitor.visitFloat(z_ != 0F, z_, other.z_ != 0F, other.z_);
        w_ = visitor.visitFloat(w_ != 0F, w_, other.w_ != 0F, other.w_);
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
            // Floats use wire type 5 (fixed 32-bit): (field << 3) | 5 gives 13, 21, 29 and 37.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 13:
                x_ = input.readFloat();
                break;
              case 21:
                y_ = input.readFloat();
                break;
              case 29:
                z_ = input.readFloat();
                break;
              case 37:
                w_ = input.readFloat();
                break;
              default:
                // Unknown tags are skipped and lost; a false return, on an end-group tag, stops
                // the loop as tag 0 does.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The components read before the failure are attached to the exception, which is wrapped
          // in RuntimeException.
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
          synchronized (Quaternion2.class) {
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
    // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break out of the switch and end here; every other
    // case returns or throws.
    return DEFAULT_INSTANCE;
  }
}
