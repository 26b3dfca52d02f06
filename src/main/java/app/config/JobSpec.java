/*
 * Holds one record as a protobuf lite message with five enum fields kept as raw ints, four
 * optional nested messages and two repeated message lists, using field numbers 1 to 12. writeTo
 * and getSerializedSize share the same skip conditions and field order. dynamicMethod handles
 * creation, merging, stream parsing and parser lookup for the library. Builders start from the
 * frozen DEFAULT_INSTANCE and call copyOnWrite before each change. Both lists begin as an
 * unmodifiable empty list, so every add, from a builder or from parsing, first goes through the
 * matching ensure method.
 */
package app.config;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One sample of a trip, taken every 100 ms: the platform, the GPS fix, the IMU, proximity and light
 * readings, the phone's call, run, audio and app states, and the cells and Wi-Fi networks seen.
 * A trip file holds these records one after another, each prefixed with its length.
 */
public final class JobSpec extends
    GeneratedMessageLite<JobSpec, JobSpec.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Created and frozen once in the static block; newBuilder, GET_DEFAULT_INSTANCE and the parser
   * all start from this single object.
   */
  public static final JobSpec DEFAULT_INSTANCE;
  /**
   * Created lazily in GET_PARSER, where volatile is what lets the double-checked locking publish a
   * fully built parser to other threads.
   */
  public static volatile Parser<JobSpec> PARSER;

  /** Raw {@link Platform} number. */
  public int os_;
  /**
   * Null means absent: writeTo and getSerializedSize skip any of these nested fields that is null.
   */
  public GeoPosition gps_;
  public ImuReading imu_;
  public ProximityReading proximity_;
  public LightReading light_;
  /** Raw {@link CallState} number. */
  public int callState_;
  /** Raw {@link RunState} number. */
  public int runState_;
  /** Raw {@link AudioInputDevice} number. */
  public int audioInput_;
  /** Raw {@link AudioOutputDevice} number. */
  public int audioOutput_;
  /** Raw {@link AppState} number. */
  public int appState_;
  /**
   * Both lists start as the library's shared empty list, which cannot be modified;
   * ensureCellsIsMutable and ensureWifisIsMutable swap in a modifiable copy before the first add.
   */
  public Internal.ProtobufList<RadioInfo> cells_ = emptyProtobufList();
  public Internal.ProtobufList<WifiReading> wifis_ = emptyProtobufList();

  static {
    // Freezing happens here, before any builder exists, so a builder must copy this instance
    // before its first write.
    DEFAULT_INSTANCE = new JobSpec();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Returns the frozen shared instance, whose enum fields are all 0, nested fields null and lists
   * empty.
   */
  public static JobSpec getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The builder wraps the default instance until its first setter, whose copyOnWrite gives it its
   * own copy.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in ascending number order, and each enum is omitted when it equals the number
    // of the named constant. These conditions must stay identical to those in getSerializedSize,
    // since that size becomes the length prefix when this message is nested.
    if (os_ != Platform.PlatformUnknown.getNumber()) {
      output.writeEnum(1, os_);
    }
    if (gps_ != null) {
      output.writeMessage(2, gps_);
    }
    if (imu_ != null) {
      output.writeMessage(3, imu_);
    }
    if (proximity_ != null) {
      output.writeMessage(4, proximity_);
    }
    if (light_ != null) {
      output.writeMessage(5, light_);
    }
    if (callState_ != CallState.Idle.getNumber()) {
      output.writeEnum(6, callState_);
    }
    if (runState_ != RunState.Run.getNumber()) {
      output.writeEnum(7, runState_);
    }
    if (audioInput_ != AudioInputDevice.InputUnknown.getNumber()) {
      output.writeEnum(8, audioInput_);
    }
    if (audioOutput_ != AudioOutputDevice.OutputUnknown.getNumber()) {
      output.writeEnum(9, audioOutput_);
    }
    if (appState_ != AppState.Empty.getNumber()) {
      output.writeEnum(10, appState_);
    }
    // Each element is written with its own tag 11, so an empty list writes nothing and a list of
    // three writes three fields.
    for (int i = 0; i < cells_.size(); i++) {
      output.writeMessage(11, cells_.get(i));
    }
    for (int i = 0; i < wifis_.size(); i++) {
      output.writeMessage(12, wifis_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. Once the size is cached it is returned unchanged, so the
    // fields must not change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (os_ != Platform.PlatformUnknown.getNumber()) {
      // For example, os_ set to 2, when that differs from PlatformUnknown's number, adds 2 bytes:
      // one tag byte and one varint byte. A negative number is sign-extended and takes 10 varint
      // bytes, 11 in all.
      size += CodedOutputStream.computeEnumSize(1, os_);
    }
    if (gps_ != null) {
      size += CodedOutputStream.computeMessageSize(2, gps_);
    }
    if (imu_ != null) {
      size += CodedOutputStream.computeMessageSize(3, imu_);
    }
    if (proximity_ != null) {
      size += CodedOutputStream.computeMessageSize(4, proximity_);
    }
    if (light_ != null) {
      size += CodedOutputStream.computeMessageSize(5, light_);
    }
    if (callState_ != CallState.Idle.getNumber()) {
      size += CodedOutputStream.computeEnumSize(6, callState_);
    }
    if (runState_ != RunState.Run.getNumber()) {
      size += CodedOutputStream.computeEnumSize(7, runState_);
    }
    if (audioInput_ != AudioInputDevice.InputUnknown.getNumber()) {
      size += CodedOutputStream.computeEnumSize(8, audioInput_);
    }
    if (audioOutput_ != AudioOutputDevice.OutputUnknown.getNumber()) {
      size += CodedOutputStream.computeEnumSize(9, audioOutput_);
    }
    if (appState_ != AppState.Empty.getNumber()) {
      size += CodedOutputStream.computeEnumSize(10, appState_);
    }
    for (int i = 0; i < cells_.size(); i++) {
      // Each element costs its tag, its length varint and its body: two cells of 5 bytes each add
      // 2 × (1 + 1 + 5) = 14.
      size += CodedOutputStream.computeMessageSize(11, cells_.get(i));
    }
    for (int i = 0; i < wifis_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(12, wifis_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Copies the list only when it is not modifiable, as with the initial shared empty list or a
   * list frozen by MAKE_IMMUTABLE; otherwise adds go straight into the current list.
   */
  private void ensureCellsIsMutable() {
    if (!cells_.isModifiable()) {
      cells_ = GeneratedMessageLite.mutableCopy(cells_);
    }
  }

  /**
   * Same rule as ensureCellsIsMutable, applied to wifis_.
   */
  private void ensureWifisIsMutable() {
    if (!wifis_.isModifiable()) {
      wifis_ = GeneratedMessageLite.mutableCopy(wifis_);
    }
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        JobSpec, Builder> implements
      MessageLiteOrBuilder {
    /**
     * Seeds the builder with the shared default instance; the copyOnWrite in every setter keeps
     * that instance unchanged.
     */
    public Builder() {
      super(JobSpec.getDefaultInstance());
    }

    public Builder setOs(Platform value) {
      // copyOnWrite runs before the null check, so a null argument still leaves the builder
      // holding its own copy, with os_ unchanged, when the NullPointerException is thrown. The
      // other enum setters follow the same order.
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.os_ = value.getNumber();
      return this;
    }

    public Builder setGps(GeoPosition.Builder builderForValue) {
      copyOnWrite();
      // A null builderForValue fails with NullPointerException at this call, after copyOnWrite has
      // already run.
      instance.gps_ = builderForValue.build();
      return this;
    }

    public Builder setImu(ImuReading.Builder builderForValue) {
      copyOnWrite();
      instance.imu_ = builderForValue.build();
      return this;
    }

    public Builder setProximity(ProximityReading.Builder builderForValue) {
      copyOnWrite();
      instance.proximity_ = builderForValue.build();
      return this;
    }

    public Builder setLight(LightReading.Builder builderForValue) {
      copyOnWrite();
      instance.light_ = builderForValue.build();
      return this;
    }

    public Builder setCallState(CallState value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.callState_ = value.getNumber();
      return this;
    }

    public Builder setRunState(RunState value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.runState_ = value.getNumber();
      return this;
    }

    public Builder setAudioInput(AudioInputDevice value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.audioInput_ = value.getNumber();
      return this;
    }

    public Builder setAudioOutput(AudioOutputDevice value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.audioOutput_ = value.getNumber();
      return this;
    }

    public Builder setAppState(AppState value) {
      copyOnWrite();
      if (value == null) {
        throw new NullPointerException();
      }
      instance.appState_ = value.getNumber();
      return this;
    }

    public Builder addAllCells(java.lang.Iterable<? extends RadioInfo> values) {
      // copyOnWrite must come first so that ensureCellsIsMutable and addAll act on this builder's
      // own instance and never on the shared default instance.
      copyOnWrite();
      instance.ensureCellsIsMutable();
      AbstractMessageLite.Builder.addAll(values, instance.cells_);
      return this;
    }

    public Builder addAllWifis(java.lang.Iterable<? extends WifiReading> values) {
      copyOnWrite();
      instance.ensureWifisIsMutable();
      AbstractMessageLite.Builder.addAll(values, instance.wifis_);
      return this;
    }

  }

  /**
   * The raw Parser cast in GET_PARSER is why the unchecked and rawtypes warnings are suppressed.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "rawtypes"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new JobSpec();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes both lists of a built message; any later add goes through the matching ensure
        // method, which then makes a copy.
        cells_.makeImmutable();
        wifis_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        JobSpec other = (JobSpec) arg1;
        // An enum number counts as present only when nonzero, so merging a 0 from other keeps this
        // value. The raw numbers are combined without being checked against the enum constants.
        os_ = visitor.visitInt(os_ != 0, os_, other.os_ != 0, other.os_);
        gps_ = visitor.visitMessage(gps_, other.gps_);
        imu_ = visitor.visitMessage(imu_, other.imu_);
        proximity_ = visitor.visitMessage(proximity_, other.proximity_);
        light_ = visitor.visitMessage(light_, other.light_);
        callState_ = visitor.visitInt(callState_ != 0, callState_, other.callState_ != 0, other.callState_);
        runState_ = visitor.visitInt(runState_ != 0, runState_, other.runState_ != 0, other.runState_);
        audioInput_ = visitor.visitInt(audioInput_ != 0, audioInput_, other.audioInput_ != 0, other.audioInput_);
        audioOutput_ = visitor.visitInt(audioOutput_ != 0, audioOutput_, other.audioOutput_ != 0, other.audioOutput_);
        appState_ = visitor.visitInt(appState_ != 0, appState_, other.appState_ != 0, other.appState_);
        // The visitor decides how the two lists combine; this code does not touch their elements.
        cells_ = visitor.visitList(cells_, other.cells_);
        wifis_ = visitor.visitList(wifis_, other.wifis_);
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
            // Enums are varints (wire type 0), messages are length-delimited (wire type 2).
            int tag = input.readTag();
            // tag = (field number << 3) | wire type. Here 8 is field 1 as a varint and 18 is field
            // 2 length-delimited, and so on up to 98 = (12 << 3) | 2.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                // readEnum stores the raw number, so a number with no matching constant is kept as
                // is rather than dropped.
                os_ = input.readEnum();
                break;
              case 18: {
                GeoPosition.Builder subBuilder = null;
                // An already-set field is turned into a builder and the new copy is merged into
                // it, so a field repeated in the input combines with the earlier one instead of
                // replacing it.
                if (gps_ != null) {
                  subBuilder = gps_.toBuilder();
                }
                gps_ = input.readMessage(GeoPosition.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(gps_);
                  gps_ = subBuilder.buildPartial();
                }
                break;
              }
              case 26: {
                ImuReading.Builder subBuilder = null;
                if (imu_ != null) {
                  subBuilder = imu_.toBuilder();
                }
                imu_ = input.readMessage(ImuReading.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(imu_);
                  imu_ = subBuilder.buildPartial();
                }
                break;
              }
              case 34: {
                ProximityReading.Builder subBuilder = null;
                if (proximity_ != null) {
                  subBuilder = proximity_.toBuilder();
                }
                proximity_ = input.readMessage(ProximityReading.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(proximity_);
                  proximity_ = subBuilder.buildPartial();
                }
                break;
              }
              case 42: {
                LightReading.Builder subBuilder = null;
                if (light_ != null) {
                  subBuilder = light_.toBuilder();
                }
                light_ = input.readMessage(LightReading.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(light_);
                  light_ = subBuilder.buildPartial();
                }
                break;
              }
              case 48:
                callState_ = input.readEnum();
                break;
              case 56:
                runState_ = input.readEnum();
                break;
              case 64:
                audioInput_ = input.readEnum();
                break;
              case 72:
                audioOutput_ = input.readEnum();
                break;
              case 80:
                appState_ = input.readEnum();
                break;
              case 90:
                // Each occurrence of tag 90 appends one element, unlike the single nested fields
                // above, which merge. ensureCellsIsMutable must run first because the list may
                // still be the unmodifiable shared empty list.
                ensureCellsIsMutable();
                cells_.add(input.readMessage(RadioInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                break;
              case 98:
                ensureWifisIsMutable();
                wifis_.add(input.readMessage(WifiReading.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                break;
              default:
                // Unknown fields are skipped, not kept. skipField returns false for an end-group
                // tag, which ends the loop just as running out of input does.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached so callers can see what was read before the
          // failure, and plain I/O errors below are wrapped the same way.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage())
                  .setUnfinishedMessage(this));
        }
        // After the loop, control leaves the switch and returns DEFAULT_INSTANCE at the end, as
        // GET_DEFAULT_INSTANCE does.
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking: the outer check skips the lock once PARSER is set, and the inner
        // one stops two threads that both saw null from each creating a parser.
        if (PARSER == null) {
          synchronized (JobSpec.class) {
            if (PARSER == null) {
              PARSER = (Parser) new GeneratedMessageLite.DefaultInstanceBasedParser(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        // Any method value not handled above ends here; the cases that break out of the switch
        // reach the final return instead.
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }
}
