/*
 * Shows one image, given as the "bitmapUri" intent extra, full screen with a fade-in on open and a
 * fade-out on close. onCreate loads the bitmap through ImageUtil and hands the Uri and this
 * activity to a ClickDispatcher2 on the root view. finish applies the close animation, using the
 * per-activity API on Android 14 and up and the pending-transition call below that.
 */
package com.valnovan.phonto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;

import com.valnovan.util.ImageUtil;

import unnamed.ClickDispatcher2;

public final class ImagePreviewActivity extends AppCompatActivity {
   public static final int DEFAULT_CODE;

   static {
      DEFAULT_CODE = 0;
   }

   @Override
   public final void finish() {
      super.finish();
      // This runs after super.finish() so the fade-out applies to this exit.
      if (Build.VERSION.SDK_INT >= 34) {
         this.overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.animator.still, R.animator.fade_out);
      } else {
         this.overridePendingTransition(R.animator.still, R.animator.fade_out);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_image_preview);
      if (Build.VERSION.SDK_INT >= 34) {
         this.overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.animator.fade_in, R.animator.still);
      } else {
         this.overridePendingTransition(R.animator.fade_in, R.animator.still);
      }

      // On API 34 and up the close animation is also registered at creation, not only inside
      // finish().
      if (Build.VERSION.SDK_INT >= 34) {
         if (Build.VERSION.SDK_INT >= 34) {
            this.overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.animator.still, R.animator.fade_out);
         } else {
            this.overridePendingTransition(R.animator.still, R.animator.fade_out);
         }
      }

      View root = (ConstraintLayout) this.findViewById(R.id.root);
      AppCompatImageView imageView = (AppCompatImageView) this.findViewById(R.id.imageview);
      Uri bitmapUri;
      Bitmap bm;
      // The image is set only when the extra exists and loading returns a bitmap; otherwise the
      // view stays empty.
      if ((bitmapUri = (Uri) IntentCompat.getParcelableExtra(this.getIntent(), "bitmapUri", Uri.class)) != null && (bm = ImageUtil.loadBitmap(bitmapUri, 0, 0, false)) != null) {
         imageView.setImageBitmap(bm);
      }

      // The listener gets the Uri even if loading failed, and it is null when the extra was
      // missing.
      root.setOnClickListener(new ClickDispatcher2(bitmapUri, this, (byte) 4));
   }
}
