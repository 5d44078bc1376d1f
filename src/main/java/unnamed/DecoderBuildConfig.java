package unnamed;

/**
 * The build configuration for the decoder extensions.
 */
public final class DecoderBuildConfig {

  /** The package name of the extensions. */
  public static final String DECODER_PACKAGE = "com.google.android.exoplayer2.decoder";
  /** Whether this is a debug build. */
  public static final boolean DEBUG_ENABLED = false;
  /** The build type. */
  public static final String BUILD_TYPE = "release";

}
