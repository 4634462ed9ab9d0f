/*
 * Answers the client service's settings queries mostly by delegating to the configuration
 * provider. User data is instead read from the data store and passed through the shared Encryptor
 * before it is returned.
 */
package com.belrorix.adkit.config;

import com.belrorix.adkit.internal.AdUserDataStore;
import com.belrorix.adkit.internal.ClientServiceSettings;
import com.belrorix.adkit.internal.Encryptor;

public final class AdKitClientServiceSettings implements ClientServiceSettings {
  private final AdUserDataStore preferencesAdUserDataStore;
  private final AdKitConfigurationProvider adKitConfigurationProvider;

  public AdKitClientServiceSettings(
      AdUserDataStore preferencesAdUserDataStore,
      AdKitConfigurationProvider adKitConfigurationProvider) {
    this.preferencesAdUserDataStore = preferencesAdUserDataStore;
    this.adKitConfigurationProvider = adKitConfigurationProvider;
  }

  @Override
  public byte[] getEncryptedUserData() {
    // Reads the stored user data on every call and encrypts it anew; nothing is cached in this
    // object.
    return Encryptor.INSTANCE.encrypt(this.preferencesAdUserDataStore.getUserData());
  }

  @Override
  public long getLastInitTimestamp() {
    return adKitConfigurationProvider.getLastInitResponseTimestamp();
  }

  public String getPixelToken() {
    return adKitConfigurationProvider.getPixelToken();
  }

  @Override
  public boolean shouldDisableServeRequest() {
    return adKitConfigurationProvider.shouldDisableServeRequest();
  }

  public boolean shouldEnablePetra() {
    // Has no @Override and falls back to the interface's default implementation in DefaultImpls,
    // passing this instance.
    return ClientServiceSettings.DefaultImpls.shouldEnablePetra(this);
  }

  @Override
  public boolean shouldSendGeoLocation() {
    return adKitConfigurationProvider.shouldSendGeoLocation();
  }
}
