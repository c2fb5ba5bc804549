package mobile.en.com.educationalnetworksmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "mobile.en.com.educationalnetworksmobile.chaveztpa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "technologyPrepAcademy";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "3.0.10.020222-chaveztpa";
}
