/*
 * Intercepts rich content committed by an input method and feeds it to an AppCompatEditText
 * through ViewCompatHelper.receiveContent as a ClipData payload. The wrapped InputConnection
 * handles the commit instead when the permission request throws or when receiveContent returns a
 * non-null result.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ContentCommitInputConnection extends InputConnectionWrapper
{
    /**
     * Its target is taken as the AppCompatEditText that receives committed content.
     */
    public final ConnectionTaskHandler handler;

    @Override
    public final boolean commitContent( InputContentInfo inputContentInfo, int flags, Bundle opts ) {
        final ContentInfoWrapper wrapper = ( inputContentInfo == null ) ?
            null :
            new ContentInfoWrapper( new ContentInfoImpl( inputContentInfo, ( byte ) 13 ), ( byte ) 12 );
        final AppCompatEditText appCompatEditText = ( AppCompatEditText ) this.handler.target;
        Bundle extras;
        // Bit 0x1 of flags asks for a temporary read grant; requestPermission is called first, and
        // if it throws the wrapped connection handles the commit.
        if ( ( flags & 0x1 ) != 0x0 ) {
            try {
                ( ( InputContentInfo ) ( ( ContentInfoImpl ) wrapper.impl ).info ).requestPermission();
            }
            catch ( final Exception ex ) {
                Log.w( "InputConnectionCompat" , "Can't insert content from IME; requestPermission() failed" , ex );
                return super.commitContent( inputContentInfo , flags , opts );
            }
            final InputContentInfo id = ( InputContentInfo ) ( ( ContentInfoImpl ) wrapper.impl ).info;
            // opts is copied rather than changed, then the InputContentInfo is added under the
            // androidx extra key.
            extras = ( ( opts == null ) ? new Bundle() : new Bundle( opts ) );
            extras.putParcelable( "androidx.core.view.extra.INPUT_CONTENT_INFO" , id );
        }
        else {
            extras = opts;
        }
        final InputContentInfo info = ( InputContentInfo ) ( ( ContentInfoImpl ) wrapper.impl ).info;
        // The content URI becomes the single ClipData item, described by the info's own
        // description.
        final ClipData clipData = new ClipData( info.getDescription() , new ClipData.Item( info.getContentUri() ) );
        ContentBuilder builder;
        // API 31 and above use the platform builder; older versions fill the compat builder's clip
        // and source fields directly, both with source 2.
        if ( Build.VERSION.SDK_INT >= 31 ) {
            builder = new PlatformContentBuilder( clipData , 2 );
        }
        else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri( info.getLinkUri() );
        builder.setExtras( extras );
        // A null result counts as handled and returns true.
        if ( ViewCompatHelper.receiveContent( appCompatEditText , builder.build() ) == null ) {
            return true;
        }
        return super.commitContent( inputContentInfo , flags , opts );
    }

    public ContentCommitInputConnection( final InputConnection inputConnection , final ConnectionTaskHandler holder ) {
        super( inputConnection, false );
        this.handler = holder;
    }
}
