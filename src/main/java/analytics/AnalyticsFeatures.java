/*
 * Turns on four optional analytics components, each only when FeatureManager reports its feature
 * as enabled: AAM leads to MetadataIndexer, RestrictiveDataFiltering to RestrictiveDataManager,
 * PrivacyProtection to ModelManager and EventDeactivation to EventDeactivationManager. Every
 * component is enabled from inside its own callback.
 */
package analytics;

import com.facebook.FacebookSdk;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;

public class AnalyticsFeatures {
  /**
   * Has an effect only after SDK initialization. An earlier call returns without retrying or
   * remembering the request.
   */
  public static void registerFeatures() {
    // Nothing is registered when FacebookSdk.isInitialized() returns false.
    if (!FacebookSdk.isInitialized()) {
      return;
    }

    // The four checks are independent. A disabled feature skips only its own enable call, and the
    // checks for the other features are still issued.
    FeatureManager.checkFeature(
        FeatureManager.Feature.AAM,
        new FeatureManager.Callback() {
          @Override
          public void onCompleted(boolean enabled) {
            if (enabled) {
              MetadataIndexer.enable();
            }
          }
        });

    FeatureManager.checkFeature(
        FeatureManager.Feature.RestrictiveDataFiltering,
        new FeatureManager.Callback() {
          @Override
          public void onCompleted(boolean enabled) {
            if (enabled) {
              RestrictiveDataManager.enable();
            }
          }
        });

    FeatureManager.checkFeature(
        FeatureManager.Feature.PrivacyProtection,
        new FeatureManager.Callback() {
          @Override
          public void onCompleted(boolean enabled) {
            if (enabled) {
              ModelManager.enable();
            }
          }
        });

    FeatureManager.checkFeature(
        FeatureManager.Feature.EventDeactivation,
        new FeatureManager.Callback() {
          @Override
          public void onCompleted(boolean enabled) {
            if (enabled) {
              EventDeactivationManager.enable();
            }
          }
        });
  }
}
