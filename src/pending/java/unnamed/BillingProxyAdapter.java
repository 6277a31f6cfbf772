/*
 * Adapter whose single target object is cast differently per callback: a billing proxy activity
 * when a result arrives, a provider task on execute, a signal source on create and a File on
 * openChannel. Each method assumes its own target type, so calling one whose type the target lacks
 * throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;

public final class BillingProxyAdapter implements OnItemClickListener, Loader, Completable, SignalSourceHolder {

    public final Object target;

    public BillingProxyAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResult result = (ActivityResult) value;
        Intent intent = result.data;
        // The billing response code comes from the result intent, not from the activity result
        // code.
        int responseCode = BillingLogger.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.B;
        if (resultReceiver != null) {
            // Forwards the code and extras to the activity's receiver when one is set; a missing
            // intent sends null extras.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // Logs unless resultCode is -1 (Activity.RESULT_OK) and responseCode is 0; the activity
        // finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            BillingLogger.warn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void execute() {
        try {
            ProviderTask providerTask = (ProviderTask) this.target;
            OutputChannel outputChannel = (OutputChannel) providerTask;
            // Opens the connection only on the first run; later runs reuse the stored channel and
            // go straight to resubmitting.
            if (outputChannel.channel == null) {
                HttpConnection httpConnection = outputChannel.httpConnection;
                httpConnection.state = 10;
                URLConnection connection = outputChannel.connection;
                // setDoOutput must come before connect, since URLConnection rejects it once
                // connected.
                connection.setDoOutput(true);
                connection.connect();
                httpConnection.state = 12;
                OutputStream outputStream = connection.getOutputStream();
                outputChannel.outputStream = outputStream;
                outputChannel.channel = Channels.newChannel(outputStream);
            }
            // Resets the pending count before queuing the next read.
            providerTask.pending.set(0);
            ProviderSyncTask providerSyncTask = new ProviderSyncTask(providerTask);
            providerTask.submit(providerSyncTask, "readFromProvider");
        } catch (Throwable thrown) {
            // Checked exceptions from connect or getOutputStream pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object create() {
        Signal signal = SignalHolder.instance;
        AdSignalUtil.validate(signal);
        return new SignalWrapper((SignalSource) this.target, signal);
    }

    @Override // unnamed.Loader
    public final FileChannel openChannel() throws FileNotFoundException {
        // Each call opens a new stream; closing the returned channel also closes that stream.
        return new FileInputStream((File) this.target).getChannel();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked, so the throwable is not converted. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
