// Stand-in for the measurement SDK's API interface (AppMeasurementSdk's calls, as the app's
// MeasurementBridge implements them).
package sdk;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    int getMaxUserProperties(String origin);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeAll);

    void clearConditionalUserProperty(String name);

    void logEvent(String origin, String name, Bundle bundle);

    void setConditionalUserProperty(Bundle bundle);

    void logEventTimed(String origin, String name, Bundle bundle);

    void resetAnalyticsData(String name);

    long generateEventId();
}
