package app.resources4;

import me.ondoc.patient.R;

/**
 * The fields are non-final and are copied from R when StringRes is first initialized.
 */
public final class StringRes {
  public static int app_name = R.string.app_name;

  public static int title_health = R.string.title_health;

  public static int default_web_client_id = R.string.default_web_client_id;

  public static int gcm_defaultSenderId = R.string.gcm_defaultSenderId;

  public static int google_app_id = R.string.google_app_id;

  public static int google_api_key = R.string.google_api_key;

  public static int google_crash_reporting_api_key = R.string.google_crash_reporting_api_key;

  public static int firebase_database_url = R.string.firebase_database_url;

  public static int google_storage_bucket = R.string.google_storage_bucket;

  public static int project_id = R.string.project_id;

  public static int com_google_firebase_crashlytics_mapping_file_id = R.string.com_google_firebase_crashlytics_mapping_file_id;

  public static int profile_barcode_format = R.string.profile_barcode_format;
}
