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
 * Message holding one double and nine nested messages, field numbers 1 to 10. Nested fields left
 * null are omitted from the encoding, and value is omitted when it equals 0.
 */
public final class Options extends
    GeneratedMessageLite<Options, Options.Builder> implements
    MessageLiteOrBuilder {
  public double value_;

  public Vector3 head_;

  public Vector3 body_;

  public Vector3 tail_;

  public Vector3 footer_;

  public Vector3 extra_;

  public Quaternion2 meta_;

  public Vector3 trailer_;

  public Vector3 signature_;

  public Vector3 checksum_;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Options, Builder> implements
      MessageLiteOrBuilder {
    /**
     * Starts from the shared default instance. Each setter calls copyOnWrite first, so that shared
     * instance is never changed.
     */
    public Builder() {
      super(Options.getDefaultInstance());
    }


    /**
     * <code>double value = 1;</code>
     */
    public Builder setValue(double value) {
      // copyOnWrite must come before the assignment. Without it the write would land on the
      // instance this builder was seeded from.
      copyOnWrite();
      instance.value_ = value;
      return this;
    }

    /**
     * <code>.Vector3 head = 2;</code>
     */
    public Builder setHead(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.head_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 extra = 6;</code>
     */
    public Builder setExtra(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.extra_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 footer = 5;</code>
     */
    public Builder setFooter(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.footer_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 tail = 4;</code>
     */
    public Builder setTail(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.tail_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Quaternion2 meta = 7;</code>
     */
    public Builder setMeta(Quaternion2.Builder builderForValue) {
      copyOnWrite();
      instance.meta_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 trailer = 8;</code>
     */
    public Builder setTrailer(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.trailer_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 signature = 9;</code>
     */
    public Builder setSignature(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.signature_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 body = 3;</code>
     */
    public Builder setBody(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.body_ = builderForValue.build();
      return this;
    }

    /**
     * <code>.Vector3 checksum = 10;</code>
     */
    public Builder setChecksum(Vector3.Builder builderForValue) {
      copyOnWrite();
      instance.checksum_ = builderForValue.build();
      return this;
    }

  }
  /**
   * Single entry point the library uses for creating, merging, parsing and parser lookup. Any
   * method not handled here ends at the UnsupportedOperationException below.
   */
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Options();
      }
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
        Visitor visitor = (Visitor) arg0;
        Options other = (Options) arg1;
        // A double counts as present only when nonzero, so merging a zero from other keeps this
        // value. -0.0 compares equal to 0 and also counts as absent.
        value_ = visitor.visitDouble(value_ != 0D, value_,
            other.value_ != 0D, other.value_);
        // The visitor decides how each pair of nested fields combines when one or both are null.
        head_= visitor.visitMessage(head_, other.head_);
        body_= visitor.visitMessage(body_, other.body_);
        tail_= visitor.visitMessage(tail_, other.tail_);
        footer_= visitor.visitMessage(footer_, other.footer_);
        extra_= visitor.visitMessage(extra_, other.extra_);
        meta_= visitor.visitMessage(meta_, other.meta_);
        trailer_= visitor.visitMessage(trailer_, other.trailer_);
        signature_= visitor.visitMessage(signature_, other.signature_);
        checksum_= visitor.visitMessage(checksum_, other.checksum_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      // Reads tags until end of input (tag 0) or until skipField returns false. Unknown fields are
      // skipped, not kept. After the loop, control falls through to the next case and returns
      // DEFAULT_INSTANCE.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // tag = (field number << 3) | wire type
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 9 = (1 << 3) | 1, meaning field 1 with the 64-bit wire type.
              case 9: {

                value_ = input.readDouble();
                break;
              }
              // 18 = (2 << 3) | 2, meaning field 2, length-delimited. The cases below follow the
              // same rule, up to 82 = (10 << 3) | 2 for field 10.
              case 18: {
                Vector3.Builder subBuilder = null;
                // If the field is already set, the newly read copy is merged into it. A field
                // repeated in the input therefore combines with the earlier copy instead of
                // replacing it.
                if (head_ != null) {
                  subBuilder = head_.toBuilder();
                }
                head_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(head_);
                  head_ = subBuilder.buildPartial();
                }

                break;
              }
              case 26: {
                Vector3.Builder subBuilder = null;
                if (body_ != null) {
                  subBuilder = body_.toBuilder();
                }
                body_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(body_);
                  body_ = subBuilder.buildPartial();
                }

                break;
              }
              case 34: {
                Vector3.Builder subBuilder = null;
                if (tail_ != null) {
                  subBuilder = tail_.toBuilder();
                }
                tail_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(tail_);
                  tail_ = subBuilder.buildPartial();
                }

                break;
              }
              case 42: {
                Vector3.Builder subBuilder = null;
                if (footer_ != null) {
                  subBuilder = footer_.toBuilder();
                }
                footer_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(footer_);
                  footer_ = subBuilder.buildPartial();
                }

                break;
              }
              case 50: {
                Vector3.Builder subBuilder = null;
                if (extra_ != null) {
                  subBuilder = extra_.toBuilder();
                }
                extra_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extra_);
                  extra_ = subBuilder.buildPartial();
                }

                break;
              }
              case 58: {
                Quaternion2.Builder subBuilder = null;
                if (meta_ != null) {
                  subBuilder = meta_.toBuilder();
                }
                meta_ = input.readMessage(Quaternion2.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(meta_);
                  meta_ = subBuilder.buildPartial();
                }

                break;
              }
              case 66: {
                Vector3.Builder subBuilder = null;
                if (trailer_ != null) {
                  subBuilder = trailer_.toBuilder();
                }
                trailer_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(trailer_);
                  trailer_ = subBuilder.buildPartial();
                }

                break;
              }
              case 74: {
                Vector3.Builder subBuilder = null;
                if (signature_ != null) {
                  subBuilder = signature_.toBuilder();
                }
                signature_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(signature_);
                  signature_ = subBuilder.buildPartial();
                }

                break;
              }
              case 82: {
                Vector3.Builder subBuilder = null;
                if (checksum_ != null) {
                  subBuilder = checksum_.toBuilder();
                }
                checksum_ = input.readMessage(Vector3.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(checksum_);
                  checksum_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached so callers can see what was read before the
          // failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O errors are turned into the same exception type, so callers deal with only
          // one kind.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. It depends on PARSER being volatile, so other threads never see
        // a half-built parser.
        if (PARSER == null) {    synchronized (Options.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }



  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Fields are written in ascending number order. Every condition here must match
    // getSerializedSize, because that size becomes the length prefix when this message is nested.
    if (value_ != 0D) {
      output.writeDouble(1, value_);
    }
    if (head_ != null) {
      output.writeMessage(2, head_);
    }
    if (body_ != null) {
      output.writeMessage(3, body_);
    }
    if (tail_ != null) {
      output.writeMessage(4, tail_);
    }
    if (footer_ != null) {
      output.writeMessage(5, footer_);
    }
    if (extra_ != null) {
      output.writeMessage(6, extra_);
    }
    if (meta_ != null) {
      output.writeMessage(7, meta_);
    }
    if (trailer_ != null) {
      output.writeMessage(8, trailer_);
    }
    if (signature_ != null) {
      output.writeMessage(9, signature_);
    }
    if (checksum_ != null) {
      output.writeMessage(10, checksum_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size not yet computed. Later calls reuse the cached value, so the fields must not
    // change after the first call.
    if (size != -1) return size;

    size = 0;
    if (value_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(1, value_);
    }
    if (head_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, head_);
    }
    if (body_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, body_);
    }
    if (tail_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, tail_);
    }
    if (footer_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, footer_);
    }
    if (extra_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, extra_);
    }
    if (meta_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, meta_);
    }
    if (trailer_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, trailer_);
    }
    if (signature_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, signature_);
    }
    if (checksum_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, checksum_);
    }
    // Caches the total for later calls. For example, value alone set to 1.5 gives 9: one tag byte
    // plus eight bytes of double.
    memoizedSerializedSize = size;
    return size;
  }

  public static Options getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Options DEFAULT_INSTANCE;
  static {
    Options defaultInstance = new Options();
    DEFAULT_INSTANCE = defaultInstance;
    // The default instance is frozen once built, and builders copy it before any field changes.
    defaultInstance.makeImmutable();
  }

  public static volatile Parser<Options> PARSER;
}
