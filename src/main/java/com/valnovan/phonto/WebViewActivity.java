/*
 * Shows a local file, named by the "uri" intent extra, in a WebView under a toolbar, and can share
 * that file through a send intent. onCreate reads the "share", "uri" and "title" extras into
 * shareRequested and file, which the menu callbacks use later.
 */
package com.valnovan.phonto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.IntentCompat;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;

import unnamed.ActivityBindingFactory;
import unnamed.ClickHandler;
import unnamed.LocalWebViewClient;
import unnamed.WebViewBinding;
import unnamed.WindowInsetsListener;

public final class WebViewActivity extends AppCompatActivity {

  /**
   * Lazily built, so the views are inflated on the first getValue call in onCreate.
   */
  public final Lazy binding;

  public boolean shareRequested;
  public File file;

  public WebViewActivity() {
    final ActivityBindingFactory bindingFactory = new ActivityBindingFactory(this, (byte) 25);
    this.binding = LazyKt.lazy(bindingFactory);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    EdgeToEdge.enable(this);
    super.onCreate(savedInstanceState);
    final Lazy binding = this.binding;
    setContentView(((WebViewBinding) binding.getValue()).root);
    final LinearLayoutCompat root = ((WebViewBinding) binding.getValue()).root;
    // Edge-to-edge drawing lets content reach under the system bars, so the root view gets an
    // insets listener.
    WindowInsetsListener insetsPolicy = new WindowInsetsListener(true, false, null);
    ViewCompat.setOnApplyWindowInsetsListener(root, insetsPolicy);
    setSupportActionBar(((WebViewBinding) binding.getValue()).toolbar);
    ActionBar bar = getSupportActionBar();
    bar.setDisplayHomeAsUpEnabled(true);
    ActionBar bar2 = getSupportActionBar();
    bar2.setDisplayShowHomeEnabled(true);
    ((WebViewBinding) binding.getValue()).toolbar.setNavigationOnClickListener(new ClickHandler(this, (byte) 19));
    // Read before the uri check, so the share item's visibility is set even when no file is given.
    this.shareRequested = getIntent().getBooleanExtra("share", false);
    final Uri uri = (Uri) IntentCompat.getParcelableExtra(getIntent(), "uri", Uri.class);
    // Without a uri, the title and WebView stay unset and file stays null.
    if (uri == null) {
      return;
    }
    // Uses the uri's path as a file path; an opaque uri with no path throws NullPointerException.
    this.file = new File(Objects.requireNonNull(uri.getPath()));
    getSupportActionBar().setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : file.getName());
    final WebView webView = ((WebViewBinding) binding.getValue()).webView;
    // Needed because the page is loaded from a file: URL.
    webView.getSettings().setAllowFileAccess(true);
    webView.setWebViewClient(new LocalWebViewClient((byte) 0));
    webView.loadUrl("file:///" + file.getAbsolutePath());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.web_view, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.open) {
      // Locale.ROOT keeps "PDF" matching "pdf" on every device locale.
      final String string = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
      final Intent intent = new Intent("android.intent.action.SEND");

      // Only "pdf" and "html" get their own types; "htm" or anything else is sent as text/plain.
      intent.setType(string.equals("pdf") ? "application/pdf" : string.equals("html") ? "text/html" : "text/plain");
      // The authority must match a provider declared for the app, and the file must lie in one of
      // its configured paths.
      intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.valnovan.phonto.fileprovider", file));
      // 0x10000003 is FLAG_ACTIVITY_NEW_TASK plus read and write uri grant flags.
      intent.setFlags(268435459);
      startActivity(intent);
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // The share item is shown only when the "share" extra was true.
    menu.findItem(R.id.open).setVisible(shareRequested);
    return true;
  }

}
