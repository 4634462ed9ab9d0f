/*
 * Registers each AdKit configuration key with the string name the circumstance engine uses for it,
 * so remote engine values can be looked up per key. The provider only writes pairs into the
 * builder it is handed; the caller owns that builder and builds the final mapping. Keys and names
 * pair one to one, and each name appears once.
 */
package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.CircumstanceEngine;
import com.belrorix.adkit.internal.CircumstanceEngineConfigsProvider;
import com.belrorix.adkit.internal.EngineConfigs;

/** Maps AdKit configuration keys to their circumstance engine names. */
public final class AdKitCircumstanceEngineConfigsBinding
    implements CircumstanceEngineConfigsProvider {
  /**
   * Called with a builder the caller supplies, and each put adds one key-to-name pair. What a
   * repeated key does depends on EngineConfigs.Builder, so keep keys unique when adding entries.
   */
  @Override
  public void addCircumstanceEngineConfigs(
      EngineConfigs.Builder<CircumstanceEngine, String> builder) {
    builder.put(AdKitCofConfiguration.GRAPHENE_LITE_ENABLE, "graphene_lite_enable");
    builder.put(AdKitCofConfiguration.GRAPHENE_LITE_SAMPLE_RATE, "graphene_lite_sample_rate");
    builder.put(AdKitCofConfiguration.HEADER_BIDDING_ENABLE, "header_bidding_enable");
    builder.put(AdKitCofConfiguration.END_CARD_AFFORDANCE, "end_card_affordance");
    builder.put(AdKitCofConfiguration.AD_DISMISS_DELAY_ENABLE, "ad_dismiss_delay_enable");
    builder.put(AdKitCofConfiguration.AD_DISMISS_DELAY_SECONDS, "ad_dismiss_delay_seconds");
    builder.put(AdKitCofConfiguration.AD_END_CARD_DISMISS_DELAY_SECONDS, "ad_end_card_dismiss_delay_seconds");
    // The engine name here is ad_kit_disabled, not a spelled-out form of AD_DISABLED. Changing the
    // string changes which engine value this key reads.
    builder.put(AdKitCofConfiguration.AD_DISABLED, "ad_kit_disabled");
    builder.put(AdKitCofConfiguration.ENABLE_CRASH_REPORTER, "adkit_crash_report_enable");
    builder.put(AdKitCofConfiguration.ENABLE_LOG_APP_ID, "enable_crash_log_app_id");
    builder.put(AdKitCofConfiguration.DEVICE_CLUSTER, "ad_kit_device_cluster");
    builder.put(AdKitCofConfiguration.ENABLE_REMOTE_WEBVIEW_ADS, "adkit_android_remote_webview");
    builder.put(AdKitCofConfiguration.ENABLE_DPA_ADS, "adkit_android_enable_dpa_ads");
    builder.put(
        AdKitCofConfiguration.ENABLE_DPA_REMOTE_WEBVIEW_ADS, "adkit_android_dpa_remote_webview");
    builder.put(AdKitCofConfiguration.ENABLE_DPA_APP_INSTALL_ADS, "adkit_android_dpa_app_install");
    builder.put(AdKitCofConfiguration.ENDPOINT_LOGGING_WHITELIST, "ad_kit_log_endpoint_whitelist");
    builder.put(AdKitCofConfiguration.LOG_ENDPOINT, "ad_kit_endpoint_logging");
    builder.put(AdKitCofConfiguration.LOG_COUNTRY, "ad_kit_enable_country_logging");
    // URL settings come in pairs for register, init, serve (GET) and track. Each pair has a
    // FORCE_COF key mapped to an override name and a DEFAULT key mapped to a default name.
    builder.put(AdKitCofConfiguration.FORCE_COF_REGISTER_URL, "ad_kit_override_register_url");
    builder.put(AdKitCofConfiguration.DEFAULT_REGISTER_URL, "ad_kit_default_register_url");
    builder.put(AdKitCofConfiguration.FORCE_COF_INIT_URL, "ad_kit_override_init_url");
    builder.put(AdKitCofConfiguration.DEFAULT_INIT_URL, "ad_kit_default_init_url");
    builder.put(AdKitCofConfiguration.FORCE_COF_GET_URL, "ad_kit_override_serve_url");
    builder.put(AdKitCofConfiguration.DEFAULT_GET_URL, "ad_kit_default_serve_url");
    builder.put(AdKitCofConfiguration.FORCE_COF_TRACK_URL, "ad_kit_override_track_url");
    builder.put(AdKitCofConfiguration.DEFAULT_TRACK_URL, "ad_kit_default_track_url");
    // Unlike the other settings, this one has a time unit in its engine name: the sync interval is
    // expressed in minutes.
    builder.put(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES,
        "ad_kit_cof_sync_interval_minutes");
  }
}
