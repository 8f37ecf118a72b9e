package fr.obbedor.ixratro.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fr.obbedor.ixratro.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.58.42";
  public static final int VERSION_CODE = 15842;
}
