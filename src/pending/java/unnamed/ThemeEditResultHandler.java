/*
 * Applies a result delivered back to a ThemeEditActivity. In mode 0 an OK result carrying a
 * ThemeColor makes the active theme object active, sets its color and updates the color button.
 * Any other mode reads a width and height, shows them as text, sets the output image rect to that
 * size and scales the theme view to fit its container while keeping the aspect ratio.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.image.ThemeColor;
import com.valnovan.phonto.image.ThemeEditActivity;

public final class ThemeEditResultHandler implements Completable{

    /**
     * 0 handles a color result; any other value handles a size result.
     */
    public final byte mode;

    public final ThemeEditActivity activity;

    public ThemeEditResultHandler(ThemeEditActivity caller,byte mode){
        this.mode=mode;
        this.activity=caller;
    }

    @Override
    public final void onResult(Object result){
        switch (mode){
            case 0:{
                // Any result code other than RESULT_OK leaves the screen unchanged.
                BillingResultData data=(BillingResultData)result;

                // 戻り値の結果をチェック
                if (data.resultCode == Activity.RESULT_OK) {
                    // 色情報を取得
                    ThemeColor color = (ThemeColor) CommonUtils.getParcelableExtraCompat(data.data, "themeColor", ThemeColor.class);
                    if (color != null) {

                        // Throws if the activity's layout property was never set; the throw null
                        // after it is never reached.
                        if (activity.themeObjectLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("themeObjectLayout");
                            throw null;
                        }

                        // 対象のImageViewを取得
                        ActionView view = activity.themeObjectLayout.getActiveThemeObjectImageView();
                        // Without an active image view, nothing is updated.
                        if (view != null) {
                            // 色の値を更新
                            view.getThemeObject().setActive(true);
                            view.getThemeObject().setColor(color);

                            // ボタンの画像を更新
                            ColorPatternButton button = activity.colorButton;
                            if (button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorButton");
                                throw null;
                            }

                            button.setThemeColor(color);

                            // The same colorButton field is used as a button, a TextView and a
                            // View, and each use repeats the uninitialized check.
                            TextView buttonText = activity.colorButton;
                            if (buttonText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorButton");
                                throw null;
                            }

                            // The label goes back to the plain color string after a color is
                            // picked.
                            buttonText.setText(R.string.color);

                            View buttonView = activity.colorButton;
                            if (buttonView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorButton");
                                throw null;
                            }

                            buttonView.invalidate();

                            view.invalidate();

                            // Runs after both views are invalidated, so the activity refreshes
                            // with the new color in place.
                            activity.updateViews();
                        }
                    }
                }
                break;
            }
            default:{
                BillingResultData data=(BillingResultData)result;
                Intent intent=data.data;
                if(data.resultCode==Activity.RESULT_OK){

                    // Missing extras read as 0.
                    int width=intent.getIntExtra("width",0);
                    int height=intent.getIntExtra("height",0);

                    activity.getBinding().sizeText.setText(width+" x "+height);
                    Rect rect=new Rect(0,0,width,height);

                    // The output rect keeps the full requested size, while only the on-screen view
                    // is scaled below.
                    activity.getBinding().themeView.getThemeManager().setOutputImageRect(rect);

                    int containerWidth=activity.getBinding().container.getWidth();

                    int containerHeight=activity.getBinding().container.getHeight();

                    float aspectRatio=(float) rect.width()/rect.height();

                    LayoutSize size;

                    // 枠に収まるように縦横比を保ってサイズを決める
                    if((float)containerWidth/containerHeight>=aspectRatio){
                        size=new LayoutSize((int)(containerHeight*aspectRatio),containerHeight,(byte) 0);}
                    else{
                        size=new LayoutSize(containerWidth,(int)(containerWidth/aspectRatio),(byte) 0);

                    }

                    // The casts to int truncate, so the view never exceeds the container.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(size.width, size.height);

                    activity.getBinding().themeView.setLayoutParams(layoutParams);

                    activity.getBinding().themeView.invalidate();

                }
            }
        }
    }
}
