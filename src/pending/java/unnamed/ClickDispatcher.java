/*
 * Serves as one shared click listener whose kind byte selects what a click does with target:
 * finishing an activity, clearing or masking an EditText, picking a color, size or project from a
 * RecyclerView row, posting a fragment result and dismissing a dialog, or running a stored
 * callback. Each case casts target to the one type that case expects, so the kind and target given
 * to the constructor must match. Row-based cases resolve the clicked row with RecyclerView.K and
 * do nothing when it yields -1.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.WebViewActivity;
import com.valnovan.phonto.color.EyedropperActivity;
import com.valnovan.phonto.color.FavoriteColorRecyclerView;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.fontinstall.FontInstallActivity;
import com.valnovan.phonto.image.PlainImageSizeActivity;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectActivity;
import com.valnovan.phonto.project.ProjectRecyclerView;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the case onClick runs; values above 24 and negative bytes both take the default
     * case.
     */
    public final byte kind;
    /**
     * Object the chosen case acts on; a type that does not match that case's cast fails with
     * ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick( final View v )
    {
        Object o = target;
        switch ( kind ) {
            case 0: {
                Runnable0Holder iterator = ( Runnable0Holder ) o;
                iterator.invoke();
                break;
            }
            case 1: {
                ClearTextEndIconDelegate iterator = ( ClearTextEndIconDelegate ) o;
                EditText editText = iterator.editText;
                // Nothing happens without an attached EditText; otherwise focus returns to it only
                // when the clicked view held focus, then the text is cleared and the icon
                // refreshed.
                if ( editText != null ) {
                    Editable editable = editText.getText();
                    if ( v.hasFocus() ) {
                        iterator.editText.requestFocus();
                    }
                    if ( editable != null ) {
                        editable.clear();
                    }
                    iterator.updateIcon();
                }
                break;
            }
            case 2: {
                ClearTextHandler iterator = ( ClearTextHandler ) o;
                iterator.onClearClicked();
                break;
            }
            case 3: {
                EyedropperActivity activity = ( EyedropperActivity ) o;
                activity.finish();
                break;
            }
            case 4: {
                FavoriteColorRecyclerView recyclerView = ( FavoriteColorRecyclerView ) o;
                // A result of -1 drops the click; any other value indexes getColors().
                int position = RecyclerView.K( v );
                if ( position == -1 )
                    break;
                ColorPicker colorPicker = recyclerView.colorPicker;
                if ( colorPicker == null )
                    break;
                ColorItem colorItem = ( ColorItem ) recyclerView.getColors().get( position );
                // Treats the ColorPicker as a ColorStoreHolder and hands its fragment the item's
                // color value.
                FavoriteColorFragment.applyColor( ( ( ColorStoreHolder ) colorPicker ).fragment, colorItem.getValue() );
                break;
            }
            case 5: {
                FontActivity activity = ( FontActivity ) o;
                activity.finish();
                break;
            }
            case 6: {
                ClickTarget iterator = ( ClickTarget ) o;
                FontActivity activity = ( FontActivity ) iterator.first;
                Intent intent = new Intent( activity, WebViewActivity.class );
                Uri url = Uri.parse( "file:///android_asset/" + "font_licenses/IPA_Font_License_Agreement_v1_0.txt" );
                intent.putExtra( "uri", url );
                intent.putExtra( "title", TextFormatEscaper.localizedString( activity, R.string.font_license_ipa ) );
                activity.startActivity( intent );
                break;
            }
            case 7: {
                FontInstallActivity activity = ( FontInstallActivity ) o;
                activity.finish();
                break;
            }
            case 8: {
                FontInstallFragment fontInstallFragment = ( FontInstallFragment ) o;
                // Only dismisses; no result is posted.
                fontInstallFragment.dismissDialog();
                break;
            }
            case 9: {
                FontDialogFragment fontDialogFragment = ( FontDialogFragment ) o;
                final Bundle bundle = new Bundle();
                // The clicked view's id tells the listener for requestKey which button was
                // pressed; the result is posted before the dialog is dismissed.
                bundle.putInt( "VIEW_ID_KEY", v.getId() );
                FragmentResultManager fmManager = fontDialogFragment.resultManager();
                fmManager.postResult( "requestKey", bundle );
                fontDialogFragment.dismissDialog();
                break;
            }
            case 10: {
                PasswordToggle passwordToggle = ( PasswordToggle ) o;
                EditText editText2 = passwordToggle.editText;
                if ( editText2 == null )
                    break;
                // The cursor position is captured before the transformation changes and restored
                // afterwards; a negative value, meaning no selection, is not restored.
                final int selectionEnd = editText2.getSelectionEnd();
                boolean passwordVisible = false;
                EditText editText3 = passwordToggle.editText;
                // passwordVisible is true when the text is currently masked; then the mask is
                // removed, otherwise PasswordTransformationMethod is applied.
                if ( editText3 != null && editText3.getTransformationMethod() instanceof PasswordTransformationMethod ) {
                    passwordVisible = true;
                }
                EditText editText4 = passwordToggle.editText;
                if ( passwordVisible ) {
                    editText4.setTransformationMethod( null );
                }
                else {
                    editText4.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                }
                if ( selectionEnd >= 0 ) {
                    passwordToggle.editText.setSelection( selectionEnd );
                }
                // The icon is refreshed after the toggle so it matches the new state.
                passwordToggle.updateIcon();
                break;
            }
            case 11: {
                PhontoPreferenceActivity activity = ( PhontoPreferenceActivity ) o;
                activity.finish();
                break;
            }
            case 12: {
                PlainImageSizeActivity activity = ( PlainImageSizeActivity ) o;
                activity.finish();
                break;
            }
            case 13: {
                CustomSizeState customSizeState = ( CustomSizeState ) o;
                // Without a listener the click is ignored, even before the row is resolved.
                if ( customSizeState.listener == null )
                    break;
                int position = RecyclerView.K( v );
                if ( position == -1 )
                    break;
                PlainImageSize plainImageSize = ( PlainImageSize ) customSizeState.sizes.get( position );
                PlainImageSizeActivity activity = customSizeState.activity;
                int width = plainImageSize.width;
                final int height = plainImageSize.height;
                // A 0 x 0 entry asks for a custom size: a dialog with width and height fields is
                // shown and CustomSizeWatcher handles its Done button.
                if ( width == 0 && height == 0 ) {
                    // No preset size: ask for a custom one
                    View inflate = LayoutInflater.from( activity ).inflate( R.layout.plain_image_custom_size, null );
                    View findViewById = inflate.findViewById( R.id.width );
                    // getClass() throws NullPointerException here if the inflated layout lacks
                    // this view, before the cast is reached.
                    findViewById.getClass();
                    AppCompatEditText width2 = ( AppCompatEditText ) findViewById;
                    View findViewById2 = inflate.findViewById( R.id.height );
                    findViewById2.getClass();
                    AppCompatEditText height2 = ( AppCompatEditText ) findViewById2;
                    DialogBuilder materialAlertDialogBuilder = new DialogBuilder( activity );
                    // Text, listener and content view are set directly on the builder's
                    // DialogParams before create() builds the dialog.
                    DialogParams alertParams = ( DialogParams ) materialAlertDialogBuilder.params;
                    CustomSizeWatcher watcher = new CustomSizeWatcher( width2, height2, activity );
                    alertParams.positiveText = alertParams.context.getText( R.string.done );
                    alertParams.positiveListener = watcher;
                    materialAlertDialogBuilder.setTitle( null );
                    alertParams.view = inflate;
                    Dialog dialog = materialAlertDialogBuilder.create();
                    // The show listener receives the width field and the dialog itself.
                    dialog.setOnShowListener( new DialogShowListener( width2, dialog, ( byte ) 1 ) );
                    dialog.show();
                }
                else {
                    // Entries of kind 1 are stored through dbHelper before returning, so dbHelper
                    // must be set by then.
                    if ( plainImageSize.kind == 1 ) {
                        AppDatabaseHelper appDatabaseHelper = activity.dbHelper;
                        if ( appDatabaseHelper == null ) {
                            MethodCallCache.throwUninitialized( "dbHelper" );
                            throw null;
                        }
                        appDatabaseHelper.saveSize( width, height );
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra( "width", width );
                    intent2.putExtra( "height", height );
                    // -1 is Activity.RESULT_OK; for a preset of 1080 x 1920 the caller gets extras
                    // width=1080 and height=1920.
                    activity.setResult( -1, intent2 );
                    activity.finish();
                }
                break;
            }
            case 14: {
                ProjectActivity activity = ( ProjectActivity ) o;
                Intent intent = new Intent();
                intent.putStringArrayListExtra( "removedProjectIDList", activity.removedProjectIds );
                // Result code 0 (RESULT_CANCELED) still carries removedProjectIDList, so the
                // caller learns of deletions made before backing out.
                activity.setResult( 0, intent );
                activity.finish();
                break;
            }
            case 15: {
                ProjectRecyclerView recyclerView = ( ProjectRecyclerView ) o;
                int position = RecyclerView.K( v );
                if ( position == -1 )
                    break;
                // The row is ignored when no listener is attached; the listener is taken as a
                // LocalProjectActivityListener whose activity receives the result.
                ProjectActivityListener projectActivityListener = recyclerView.projectListener;
                if ( projectActivityListener == null )
                    break;
                // The file name of the clicked row becomes projectID, returned with RESULT_OK
                // together with the removed IDs.
                File file = ( File ) recyclerView.projectFiles.get( position );
                LocalProjectActivityListener localProjectActivityListener = ( LocalProjectActivityListener ) projectActivityListener;
                String name = file.getName();
                ProjectActivity projectActivity = localProjectActivityListener.activity;
                Intent intent2 = new Intent();
                intent2.putExtra( "projectID", name );
                intent2.putStringArrayListExtra( "removedProjectIDList", projectActivity.removedProjectIds );
                projectActivity.setResult( -1, intent2 );
                projectActivity.finish();
                break;
            }
            case 16: {
                ColorFormatState colorFormatState = ( ColorFormatState ) o;
                // The binding's value is taken as the RadioGroup that holds the format choice.
                RadioGroup radioGroup = ( RadioGroup ) colorFormatState.binding.value;
                int id = radioGroup.getCheckedRadioButtonId();
                // Any checked id other than R.id.png, including -1 when nothing is checked, yields
                // JPEG.
                String string2 = id == R.id.png ? "PNG" : "JPEG";
                FragmentResultManager fmManager2 = colorFormatState.resultManager();
                final Bundle bundle2 = new Bundle();
                bundle2.putString( "compress", string2 );
                // Posts the chosen format under the key compress, then closes the dialog.
                fmManager2.postResult( "requestKey", bundle2 );
                colorFormatState.dismissDialog();
                break;
            }
            case 17: {
                SimpleDialogFragment simpleDialogFragment = ( SimpleDialogFragment ) o;
                // The empty result bundle is posted under this fragment's own requestKey only when
                // sendResult is set; the dialog is dismissed either way.
                if ( simpleDialogFragment.sendResult ) {
                    FragmentResultManager fmManager3 = simpleDialogFragment.resultManager();
                    fmManager3.postResult( simpleDialogFragment.requestKey, new Bundle() );
                }
                simpleDialogFragment.dismissDialog();
                break;
            }
            case 18: {
                ThemeObjectAdapter themeObjectAdapter = ( ThemeObjectAdapter ) o;
                View view = ( View ) v;
                // The clicked view itself is passed on, so it must be an ActionView.
                themeObjectAdapter.clickHandler.invoke( ( ActionView ) view );
                break;
            }
            case 19: {
                WebViewActivity activity = ( WebViewActivity ) o;
                activity.finish();
                break;
            }
            case 20: {
                // Only the Pair's second element is used, and it must be a Runnable.
                Runnable runnable = ( Runnable ) ( ( Pair ) o ).second;
                runnable.run();
                break;
            }
            case 21: {
                HolderWrapper iterator = ( HolderWrapper ) o;
                // The Runnable0Holder is read from the wrapper's holder.value at click time, not
                // when the listener is built.
                Runnable0Holder appOpenAd2 = ( Runnable0Holder ) iterator.holder.value;
                appOpenAd2.invoke();
                break;
            }
            case 22: {
                ads_mobile_sdk.c11 callback = ( ads_mobile_sdk.c11 ) o;
                callback.a$1( 2 );
                break;
            }
            case 23: {
                EventBus eventBus = ( ( ErrorReporter ) o ).eventBus;
                // A Throwable from dispatch is not rethrown: its stack trace goes to each
                // subscriber as a FATAL event, so the click handler itself does not fail.
                try {
                    eventBus.dispatch();
                    break;
                }
                catch ( Throwable th ) {
                    String stackTrace = Log.getStackTraceString( th );
                    // CopyOnWriteArrayList iteration walks a snapshot, so subscribers added or
                    // removed while events are handled do not disturb the loop.
                    for ( EventSubscriber eventSubscriber : ( CopyOnWriteArrayList<EventSubscriber> ) eventBus.subscribers ) {
                        SubscriberHandler subscriberHandler = eventSubscriber.handler;
                        EventTarget eventTarget = eventSubscriber.target;
                        EventMeta eventMeta = eventSubscriber.meta;
                        ColorFormatValue event = new ColorFormatValue( EventLevel.FATAL, eventTarget, eventMeta, stackTrace );
                        subscriberHandler.handle( event );
                    }
                    break;
                }
            }
            case 24: {
                ads_mobile_sdk.o22 adHandler = ( ads_mobile_sdk.o22 ) o;
                adHandler.a( true );
                break;
            }
            default: {
                ads_mobile_sdk.ze3 adState = ( ads_mobile_sdk.ze3 ) o;
                adState.g.set( true );
                break;
            }
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public ClickDispatcher( final Object target, final byte kind ) {
        this.kind = kind;
        this.target = target;
    }
}
