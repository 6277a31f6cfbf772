/*
 * Coroutine body whose mode byte picks one of three preview jobs on the activity. Mode 0 renders a
 * mutable copy of the preview bitmap, saves it as a temporary JPEG and returns its file Uri. Mode
 * 1 loads the saved preview PNG. Mode 2 loads the activity's image Uri, processes it and sets it
 * as the preview. invoke builds a fresh instance through create and runs invokeSuspend with the
 * unit value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.valnovan.phonto.PhontoActivity;

import java.io.File;
import java.util.Objects;

public final class PreviewImageTask extends AbstractSuspendLambda implements Function2 {
    public final PhontoActivity activity;
    public final byte mode; // 0, 1, 2

    public PreviewImageTask(PhontoActivity activity, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Any mode other than 0 or 1 is treated as 2; the value argument is not stored.
        switch (mode) {
            case 0:  return new PreviewImageTask(activity, continuation, (byte) 0);
            case 1:  return new PreviewImageTask(activity, continuation, (byte) 1);
            default: return new PreviewImageTask(activity, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        UnitResult unit = UnitResult.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (mode) {
            case 0:  return ((PreviewImageTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 1:  return ((PreviewImageTask) create(continuation, coroutineScope)).invokeSuspend(unit);
            default: return ((PreviewImageTask) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PhontoActivity phontoActivity = activity;
        switch (mode) {
            case 0:
                // Rethrows a failure carried in result before any work is done.
                ResultUtils.throwOnFailure(result);
                int i = PhontoActivity.stateCode;
                Bitmap previewBitmap = phontoActivity.getBinding().previewLayout.getPreviewImageBitmap();
                Objects.requireNonNull(previewBitmap);

                // getConfig can return null, in which case ARGB_8888 is used. The copy is mutable,
                // so renderPreview gets a bitmap separate from the displayed one.
                Bitmap.Config config = previewBitmap.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                Bitmap copy = previewBitmap.copy(config, true);
                Objects.requireNonNull(copy);
                Bitmap renderPreview = phontoActivity.getBinding().previewLayout.renderPreview(copy);
                File tmpFile = BitmapLoader.createFile(phontoActivity, "tmp-preview.jpg");
                BitmapLoader.saveBitmap(renderPreview, tmpFile, Bitmap.CompressFormat.JPEG, 4);
                return Uri.fromFile(tmpFile);

            case 1:
                ResultUtils.throwOnFailure(result);
                File previewFile = BitmapLoader.createFile(phontoActivity, "preview-image.png");
                Uri previewUri = Uri.fromFile(previewFile);
                Objects.requireNonNull(previewUri);
                return BitmapLoader.loadBitmap(previewUri, 0, 0, false);

            default:
                ResultUtils.throwOnFailure(result);
                Uri uri = phontoActivity.imageUri;
                // Throws NullPointerException if no image Uri is set or loading returns null.
                Objects.requireNonNull(uri);
                Bitmap loaded = BitmapLoader.loadBitmap(uri, 0, 0, false);
                Objects.requireNonNull(loaded);
                Bitmap processed = phontoActivity.processPreviewImage(loaded);
                // A null result leaves the current preview as it is and is returned as null.
                if (processed != null) {
                    phontoActivity.setPreviewImage(processed);
                }
                return processed;
        }
    }
}
