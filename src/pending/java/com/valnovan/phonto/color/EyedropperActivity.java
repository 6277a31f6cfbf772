/*
 * Shows an image passed through the "bitmapUri" intent extra and picks the pixel color under a
 * pointer held at the center of the preview layout. The Save item returns that color in the
 * "color" extra with RESULT_OK. onCreate loads the bitmap, falling back to a 1x1 bitmap and an
 * error label on failure, then links the preview layout to the image view and gives it a touch
 * listener built with this activity. detectColor turns the pointer's center into a fraction of the
 * image view's size and then into a bitmap pixel. EyedropperImageView sizes itself to the bitmap's
 * aspect ratio, and EyedropperPreviewLayout keeps the pointer centered and drawn on top.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;

import java.util.Locale;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.BindingFactory;
import unnamed.BitmapLoader;
import unnamed.EyedropperBinding;
import unnamed.IntentExtras;
import unnamed.LazyBinding;
import unnamed.NavigationClickListener;
import unnamed.PointerView;
import unnamed.TransitionCompat;
import unnamed.WindowInsetsUtils;

public final class EyedropperActivity extends BaseActivity {

    public static final int requestCode = 0;
    /**
     * The binding is built on the first getValue call, which getBinding makes in onCreate.
     */
    public final LazyBinding binding = new LazyBinding(new BindingFactory(this, (byte) 5));

    public Bitmap bitmap;
    public EyedropperImageView imageView;
    public EyedropperPreviewLayout previewLayout;
    public boolean loadFailed;
    /**
     * Fully transparent black; this is what Save returns if no pixel has been picked yet.
     */
    public int pickedColor = Color.argb(0, 0, 0, 0);

    // [Activity Override]

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(getBinding().root);

        // 화면 시작 시 화면 전체에 인셋을 적용한다.
        WindowInsetsUtils.applyInsetsPadding(getBinding().root, null, 30);

        WindowInsetsUtils.enableEdgeToEdge(this);

        // Toolbar
        setSupportActionBar(getBinding().toolbar);
        // The action bar is present here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().applyDisplayOptions();
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 3));

        // Info
        AppCompatTextView infoText = getBinding().colorText;
        // Dark shadow with radius 4 and offset 1,1 behind the label text, whose background later
        // becomes whatever color was picked.
        infoText.setShadowLayer(4, 1, 1, Color.rgb(12, 12, 12));

        // Bitmap
        Uri bitmapUri = (Uri) IntentExtras.getParcelable(getIntent(), "bitmapUri", Uri.class);
        if (bitmapUri != null) {
            bitmap = BitmapLoader.loadBitmap(bitmapUri, 0, 0, false);
        }

        // Covers both a missing extra (bitmap never assigned) and a failed load.
        if (bitmap == null) {
            loadFailed = true;
            // 1x1 placeholder bitmap.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

            infoText.setText("Failed to load image.");
            infoText.setTypeface(Typeface.DEFAULT);
            infoText.setBackgroundColor(Color.argb(255, 200, 62, 42));
        }

        // Image
        imageView = (EyedropperImageView) findViewById(R.id.image_view);
        imageView.setBackgroundBitmap(bitmap);
        // A factor of 1.25 makes the image view 25% larger than the smaller available edge, for
        // example 1000 px wide in an 800x1200 space, so it can extend past the visible area.
        imageView.setScaleFactor(1.25f);

        // Preview
        previewLayout = (EyedropperPreviewLayout) findViewById(R.id.preview_layout);
        // The preview layout must have the image view before detectColor calls getImageViewRect,
        // or that call would hit a null imageView.
        previewLayout.setImageView(imageView);
        previewLayout.setOnTouchListener(new EyedropperTouchListener(this));
    }

    // [Activity Getter/Setter]

    public final EyedropperBinding getBinding() {return (EyedropperBinding) binding.getValue();}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Objects.requireNonNull(menu);
        // With the placeholder bitmap no Save item exists, so this screen never returns RESULT_OK
        // for a failed load.
        if (!loadFailed) {
            getMenuInflater().inflate(R.menu.eyedropper, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Objects.requireNonNull(item);
        if (item.getItemId() == R.id.save) {
            Intent intent = new Intent();
            intent.putExtra("color", pickedColor);
            setResult(RESULT_OK, intent);
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        // Running after super.finish() applies the still/fade_out pair to this exit; API 34 and
        // above go through TransitionCompat, and older versions use overridePendingTransition.
        super.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionCompat.overrideTransition(this, R.animator.still, R.animator.fade_out);
        } else {
            overridePendingTransition(R.animator.still, R.animator.fade_out);
        }
    }

    // [함수]

    public final void detectColor() {
        // Bounds of the pointer.
        Rect pointerRect = previewLayout.getPointerRect();
        // Bounds of the image view.
        Rect imageViewRect = previewLayout.getImageViewRect();

        // Pointer center measured from the image view's left and top edges; a pointer spanning 100
        // to 140 over an image starting at 20 gives centerX 100.
        float centerX = (pointerRect.left + (pointerRect.width() * 0.5f)) - imageViewRect.left;
        float centerY = (pointerRect.top + (pointerRect.height() * 0.5f)) - imageViewRect.top;

        // Fraction across the view: centerX 100 on a 400 px wide view gives 0.25, which on a 1000
        // px wide bitmap selects column 250.
        float rateX = centerX / imageView.getWidth();
        float rateY = centerY / imageView.getHeight();

        // The fractions are computed first but are unused on the placeholder image, so the label
        // keeps its error text.
        if (loadFailed) return;
        // A pointer center outside the image leaves pickedColor and the label unchanged.
        if (rateX < 0 || rateX > 1) return;
        if (rateY < 0 || rateY > 1) return;

        try {
            // A fraction of exactly 1 maps to the bitmap's width, which getPixel rejects by
            // throwing; the catch logs it and pickedColor keeps its earlier value.
            pickedColor = bitmap.getPixel((int) (rateX * bitmap.getWidth()), (int) (rateY * bitmap.getHeight()));
            // Drops the alpha and keeps the RGB as six hex digits: 0xFF3366CC becomes "3366CC".
            String hex = String.format(Locale.ROOT, "%06X", pickedColor & 0xFFFFFF);
            getBinding().colorText.setText("#" + hex);
            // The label's background takes the picked color including its alpha, while the text
            // shows only the RGB digits.
            getBinding().colorText.setBackgroundColor(pickedColor);
        } catch (Exception e) {
            Log.e("EyedropperActivity", "detectColor Error " + e.getMessage());
        }
    }

    /**
     * 이미지
     */
    public static final class EyedropperImageView extends StylePreviewLayout {
        public int offsetX;
        public int offsetY;
        public int currentX;
        public int currentY;
        public boolean moving;
        public boolean scaling;
        /**
         * Multiplies the smaller measure-spec edge in onMeasure; 1.0 leaves it unscaled.
         */
        public float scaleFactor = 1.0f;

        public EyedropperImageView(Context context, AttributeSet attrs) {
            super(context, attrs);

            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        public int getCurrentX() {
            return currentX;
        }

        public void setCurrentX(int currentX) {
            this.currentX = currentX;
        }

        public int getCurrentY() {
            return currentY;
        }

        public void setCurrentY(int currentY) {
            this.currentY = currentY;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        public boolean getMoving() {
            return moving;
        }

        public void setMoving(boolean moving) {
            this.moving = moving;
        }

        public boolean getScaling() {
            return scaling;
        }

        public void setScaling(boolean scaling) {
            this.scaling = scaling;
        }

        public float getScaleFactor() {
            return scaleFactor;
        }

        public void setScaleFactor(float scaleFactor) {
            this.scaleFactor = scaleFactor;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Without a background bitmap there is no aspect ratio to follow, so default measuring
            // applies.
            if (getBackgroundBitmap() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // Smaller edge.
            float size = Math.min(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)) * scaleFactor;

            // Width is size, and height is size times bitmap height over bitmap width: a size of
            // 1000 with a 2000x1000 bitmap gives 1000x500, and the 1x1 placeholder gives a square.
            setMeasuredDimension((int) size,
                (int) (getBackgroundBitmap().getHeight() * 1.0f / getBackgroundBitmap().getWidth() * size));
        }
    }

    /**
     * 레이아웃
     */
    public static final class EyedropperPreviewLayout extends RelativeLayout {

        public EyedropperImageView imageView;
        /**
         * Field initializers run after the superclass constructor, so getContext() already returns
         * the context here.
         */
        public final PointerView pointerView = new PointerView(Objects.requireNonNull(getContext()));

        public EyedropperPreviewLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Added in the constructor, before any inflated children, so the pointer starts as the
            // first child; onLayout later moves it to the front.
            addView(pointerView);
        }

        public EyedropperImageView getImageView() {
            return imageView;
        }

        public void setImageView(EyedropperImageView imageView) {
            Objects.requireNonNull(imageView);
            this.imageView = imageView;
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // super.onLayout has already sized the pointer, so these values center it: a 1080 px
            // wide layout with an 80 px pointer gives x = 500.
            int x = (int) ((getWidth() - pointerView.getWidth()) * 0.5);
            int y = (int) ((getHeight() - pointerView.getHeight()) * 0.5);
            pointerView.layout(x, y, x + pointerView.getWidth(), y + pointerView.getHeight());
            // Moving the pointer to the end of the child list makes it draw above the image view.
            bringChildToFront(pointerView);
        }

        // Rect of EyedropperImageView.
        public Rect getImageViewRect() {
            // Returns a new Rect on each call, built from the image view's current bounds, which
            // are relative to its parent.
            return new Rect(
                getImageView().getLeft(),
                getImageView().getTop(),
                getImageView().getRight(),
                getImageView().getBottom());
        }

        // Rect of the pointer view.
        public Rect getPointerRect() {
            return new Rect(
                pointerView.getLeft(),
                pointerView.getTop(),
                pointerView.getRight(),
                pointerView.getBottom());
        }
    }
}
