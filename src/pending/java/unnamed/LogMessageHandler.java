/*
 * Logs the message map's "string" entry with a fixed prefix and completes at once with
 * UnitResult.INSTANCE; getType reports 29.
 */
package unnamed;

import java.util.Map;

public final class LogMessageHandler implements LogHandler {
    @Override
    public final Object handleLogMessage(Map map, Continuation continuation) {
        AdsLogger logger = ads_mobile_sdk.q.a_7;
        ads_mobile_sdk.q.b("Received log message: " + map.get("string"), null);
        return UnitResult.INSTANCE;
    }

    @Override
    public final int getType() {
        return 29;
    }
}
