package app.resources4;

import me.ondoc.patient.R;

public final class StringRes {
  public static int app_name = 2132017452;

  public static int title_health = R.string.title_health;

  public static int default_web_client_id = 2132018227;

  public static int gcm_defaultSenderId = 2132019311;

  public static int google_app_id = 2132019337;

  /**
   * Only an integer handle is stored here. The key text itself never appears in this class.
   */
  public static int google_api_key = 2132019336;

  public static int google_crash_reporting_api_key = 2132019338;

  public static int firebase_database_url = 2132019286;

  public static int google_storage_bucket = 2132019341;

  public static int project_id = 2132020684;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2132017985;

  public static int profile_barcode_format = 2132020646;
}
