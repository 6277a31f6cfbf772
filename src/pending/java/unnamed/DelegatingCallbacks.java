/*
 * Implements several callback interfaces and forwards each call to one target object, whose
 * expected type depends on the callback used. The targets are a pending-task holder, an event
 * receiver, a billing proxy activity, a two-element array of message-info providers, an upload
 * sink and an error sink. Each method casts target to the type it needs. An instance must
 * therefore only be used through the interface matching the object it was built with, or the cast
 * throws ClassCastException. The no-argument constructor stores a new SparseIntArray as the
 * target.
 */
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;
import android.util.SparseIntArray;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class DelegatingCallbacks implements CompletionListener, ReadCallback, ResetCallback, ActivityResultHandler, EventConsumer, MessageInfoProvider {
    public final Object target;

    public DelegatingCallbacks() {
        Object provider = DefaultProvider.INSTANCE;
        this.target = new SparseIntArray();
    }

    public DelegatingCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public final void clearPending() {
        PendingTaskHolder holder = (PendingTaskHolder) this.target;
        // Clears the flag while holding the holder's lock, so other code synchronising on that
        // lock sees the change.
        synchronized (holder.lock) {
            holder.pending = false;
        }
    }

    @Override
    public final void accept(ListenerEvent event) {
        ((EventReceiver) this.target).receive(event);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        BillingResultData billingResultData = (BillingResultData) obj;
        Intent intent = billingResultData.data;
        // Reads the billing response code from the returned Intent. The result receiver, if set,
        // gets that code together with the Intent's extras, or null extras when no Intent came
        // back.
        int responseCode = BillingLogger.getBillingResult(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.E;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int i = billingResultData.resultCode;
        // The call is silent only for RESULT_OK (-1) with response code 0; any other combination
        // logs a warning. The activity finishes in every case.
        if (i != -1 || responseCode != 0) {
            BillingLogger.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + i + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final MessageSchemaInfo infoFor(Class cls) {
        // Asks the two providers in order and returns the first supporter's info, so the first
        // provider wins when both support the class.
        for (int i = 0; i < 2; i++) {
            MessageInfoProvider provider = ((MessageInfoProvider[]) this.target)[i];
            if (provider.isSupported(cls)) {
                return provider.infoFor(cls);
            }
        }
        // Reached only when neither provider supports cls.
        ExceptionThrower.throwUnsupportedWithMessage("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final void readNext() {
        UploadSink sink = (UploadSink) this.target;
        ByteBuffer byteBuffer = sink.buffer;
        // Reads into the sink's own buffer from its data provider, then queues an upload task on
        // the sink's executor.
        sink.dataProvider.read(sink, byteBuffer);
        UploadTask task = new UploadTask(sink, (byte) 14);
        sink.executor.execute(task);
    }

    @Override
    public final boolean isSupported(Class cls) {
        // Same order as infoFor: true as soon as either provider supports the class.
        for (int i = 0; i < 2; i++) {
            if (((MessageInfoProvider[]) this.target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onComplete(CompletedTask task) {
        // Successful tasks are ignored. A failed task's exception must be non-null and goes to the
        // error sink, so a failure without an exception throws NullPointerException here.
        if (!task.isSuccessful()) {
            ErrorSink sink = (ErrorSink) this.target;
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            sink.onError(exception);
        }
    }
}
