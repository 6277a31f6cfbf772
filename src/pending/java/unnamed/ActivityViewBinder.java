/*
 * Runs one of many small deferred tasks behind the Supplier0 interface. The stored byte picks the
 * task and the stored object is what it works on. Most branches inflate an activity layout, look
 * up each required child view by ID, and return a binding that holds them. When a lookup fails
 * they report the first ID that was absent. The other branches build and submit ad requests,
 * create a database helper, remove a listener, post a task to a queue, or pass the object to a
 * conversion or factory call. Kind and target are fixed at construction, so an instance always
 * runs the same branch, and the target must have the class that branch casts it to.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.line.LineMediationAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.RootLayout;
import com.valnovan.phonto.StylePreviewLayout;
import com.valnovan.phonto.TextStyleActivity;
import com.valnovan.phonto.WebViewActivity;
import com.valnovan.phonto.color.ColorPatternActivity;
import com.valnovan.phonto.color.ColorPatternRecyclerView;
import com.valnovan.phonto.color.ColorPatternSlotLayout;
import com.valnovan.phonto.color.ColorPickerLayout;
import com.valnovan.phonto.color.ColorSeekBarLayout;
import com.valnovan.phonto.color.EyedropperActivity;
import com.valnovan.phonto.font.FontActivity;
import com.valnovan.phonto.font.FontInitialListLayout;
import com.valnovan.phonto.font.FontRecyclerView;
import com.valnovan.phonto.fontinstall.FontInstallActivity;
import com.valnovan.phonto.fontinstall.FontInstallRecyclerView;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ImageRecyclerView;
import com.valnovan.phonto.image.PlainImageSizeActivity;
import com.valnovan.phonto.image.ThemeEditActivity;
import com.valnovan.phonto.image.ThemeImageView;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectActivity;
import com.valnovan.phonto.project.ProjectRecyclerView;
import com.valnovan.util.view.SegmentedTabLayout;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Nothing is kept besides the two final fields. Each invoke call repeats its branch's work from
 * scratch: inflating a fresh view tree, building a new request, or creating a new helper.
 */
public final class ActivityViewBinder implements Supplier0 {
    /**
     * Read by the switch in invoke. Values 0 through 21 have their own branch. Any other value,
     * including negative ones since byte is signed, falls through to the web view binding.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch. A kind paired with an object of the wrong class
     * fails with ClassCastException when invoke runs, not when the instance is built.
     */
    public final Object target;

    /**
     * Takes the object first and the kind second, the reverse of the field order. Nothing is
     * checked here, so a mismatched pair only shows up once invoke is called.
     */
    public ActivityViewBinder(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        // Every branch ends in a return, so no case falls into the next one.
        switch (this.kind) {
            case 0: {
                // The request entity below is built from a fixed unit string, new empty sets and
                // maps, an empty Bundle, and null in its two remaining slots. The listener wraps
                // this task with selector 3.
                AdRequestTask adRequestTask = (AdRequestTask) target;
                AdRequestListener listener = new AdRequestListener(adRequestTask, (byte) 3);
                LinkedHashSet firstSet = new LinkedHashSet();
                LinkedHashMap firstMap = new LinkedHashMap();
                Bundle extras = new Bundle();
                HashSet secondSet = new HashSet();
                HashSet thirdSet = new HashSet();
                LinkedHashMap adapterExtras = new LinkedHashMap();
                AdServerEntity entity = new AdServerEntity("ca-app-pub-0000000000000000/0000000000", firstSet, null, firstMap, extras, secondSet, thirdSet, adapterExtras, null);
                AdLoaderHolder adLoaderHolder = AdLoaderRegistry.holder;
                AdLoadCallback callback = new AdLoadCallback(entity);
                // Takes the loader from the z1 provider of the component that d21.a() returns.
                // Both casts assume those exact types and throw ClassCastException otherwise.
                ads_mobile_sdk.vx2 loader = (ads_mobile_sdk.vx2) ((ads_mobile_sdk.vh0) ads_mobile_sdk.d21.a()).z1.get();
                AdDispatcher dispatcher = ads_mobile_sdk.ma3.b;
                // Hands BlockingRunner.run a fresh z24 and a dx2 job that carries the loader, the
                // callback around the entity, and the listener. The Boolean it yields does not
                // affect the return value, which is UnitValue.INSTANCE.
                Boolean loaded = (Boolean) BlockingRunner.run(new ads_mobile_sdk.z24(), new ads_mobile_sdk.dx2(loader, callback, listener, null));
                return UnitValue.INSTANCE;
            }
            case 1: {
                // The cast sits outside the try, so a wrong target type still propagates.
                // Everything after it, up to and including the submit call, is covered by the
                // catch.
                AdCacheTask adCacheTask = (AdCacheTask) target;
                try {
                    String adUnitId = adCacheTask.adUnitId;
                    AdCacheEntry entry = adCacheTask.entry;
                    // The entry is also wrapped in a one-element list, and both the entry and the
                    // list go into the request.
                    List list = ListUtil.listOf(entry);
                    LinkedHashSet firstSet = new LinkedHashSet();
                    LinkedHashMap firstMap = new LinkedHashMap();
                    Bundle extras = new Bundle();
                    HashSet secondSet = new HashSet();
                    HashSet thirdSet = new HashSet();
                    LinkedHashMap adapterExtras = new LinkedHashMap();
                    KeyValue[] pairs = new KeyValue[1];
                    Boolean enableAdSound = Boolean.FALSE;
                    // The single adapter setting turns ad sound off, stored under enableAdSound as
                    // Boolean false.
                    pairs[0] = new KeyValue("enableAdSound", enableAdSound);
                    Bundle adapterBundle = BundleUtil.bundleOf(pairs);
                    // If the adapter class equals the marker class, the adapter settings replace
                    // the general extras Bundle. Otherwise they go into adapterExtras, keyed by
                    // the adapter's fully qualified class name, and extras stays the empty Bundle
                    // created above.
                    if (LineMediationAdapter.class.equals(AdAdapterMarker.class)) {
                        // deepCopy gives the request its own Bundle, so later changes to
                        // adapterBundle cannot reach it.
                        extras = adapterBundle.deepCopy();
                    } else {
                        String name = LineMediationAdapter.class.getName();
                        Bundle copy = adapterBundle.deepCopy();
                        adapterExtras.put(name, copy);
                    }
                    // The trailing null, false and null arguments are fixed for every request this
                    // branch builds. Only the unit ID, entry, list and extras vary.
                    AdCacheRequest request = new AdCacheRequest(adUnitId, firstSet, null, firstMap, extras, secondSet, thirdSet, adapterExtras, null, entry, list, null, false);
                    // A new BitmapLoader is passed on each call. The branch neither waits for nor
                    // inspects any result before returning.
                    adCacheTask.cacheClient.submit(request, new BitmapLoader());
                } catch (Exception ignored) {
                    // caching failures are ignored
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                // The target must be an Object array or null. An array of primitives fails this
                // cast.
                return new ArrayWrapper((Object[]) target);
            case 3: {
                ColorPatternActivity colorPatternActivity = (ColorPatternActivity) target;
                int code = ColorPatternActivity.REQUEST_CODE;
                // Inflated with no parent and with attachToRoot false, so the returned view is the
                // layout's own top view and is not attached anywhere. The binding is the caller's
                // only handle on it.
                View root = colorPatternActivity.getLayoutInflater().inflate(R.layout.activity_color_pattern, null, false);
                // missingId is set to the ID about to be checked before each required lookup. When
                // a lookup returns null, the nesting exits to the report below with that ID. For
                // example, a missing spinner leaves missingId at R.id.spinner.
                int missingId = R.id.color_picker_layout;
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ViewFinder.find(root, R.id.color_picker_layout);
                if (colorPickerLayout != null) {
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.find(root, R.id.layout);
                    LinearLayoutCompat layoutLeft = (LinearLayoutCompat) ViewFinder.find(root, R.id.layout_left);
                    ConstraintLayout layoutRight = (ConstraintLayout) ViewFinder.find(root, R.id.layout_right);
                    missingId = R.id.pattern_recycler_view;
                    ColorPatternRecyclerView colorPatternRecyclerView = (ColorPatternRecyclerView) ViewFinder.find(root, R.id.pattern_recycler_view);
                    if (colorPatternRecyclerView != null) {
                        missingId = R.id.preview_layout;
                        StylePreviewLayout stylePreviewLayout = (StylePreviewLayout) ViewFinder.find(root, R.id.preview_layout);
                        if (stylePreviewLayout != null) {
                            // The root must itself be a ConstraintLayout. Any other top-level type
                            // throws ClassCastException here instead of reaching the missing-view
                            // report.
                            ConstraintLayout constraintLayout = (ConstraintLayout) root;
                            missingId = R.id.seekbar_layout;
                            ColorSeekBarLayout colorSeekBarLayout = (ColorSeekBarLayout) ViewFinder.find(root, R.id.seekbar_layout);
                            if (colorSeekBarLayout != null) {
                                missingId = R.id.slot_layout;
                                ColorPatternSlotLayout colorPatternSlotLayout = (ColorPatternSlotLayout) ViewFinder.find(root, R.id.slot_layout);
                                if (colorPatternSlotLayout != null) {
                                    missingId = R.id.spinner;
                                    Spinner spinner = (Spinner) ViewFinder.find(root, R.id.spinner);
                                    if (spinner != null) {
                                        missingId = R.id.tab_layout;
                                        SegmentedTabLayout segmentedTabLayout = (SegmentedTabLayout) ViewFinder.find(root, R.id.tab_layout);
                                        if (segmentedTabLayout != null) {
                                            missingId = R.id.tab_layout_container;
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.tab_layout_container);
                                            if (linearLayout != null) {
                                                missingId = R.id.tool_bar;
                                                Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                                                if (toolbar != null) {
                                                    // Reached only when the color picker, pattern list,
                                                    // preview, seek bar layout, slot layout, spinner,
                                                    // tab layout, tab container and toolbar were all
                                                    // found.
                                                    return new ColorPatternBinding(colorPickerLayout, colorPatternRecyclerView, stylePreviewLayout, constraintLayout, colorSeekBarLayout, colorPatternSlotLayout, spinner, segmentedTabLayout, linearLayout, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric ID into its full resource name for the
                // message. null is returned only if ErrorReporter2.fail itself returns normally.
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 4: {
                EyedropperActivity eyedropperActivity = (EyedropperActivity) target;
                int code = EyedropperActivity.REQUEST_CODE;
                View root = eyedropperActivity.getLayoutInflater().inflate(R.layout.activity_eyedropper, null, false);
                int missingId;
                // In this branch missingId is assigned in each else arm rather than before each
                // lookup. The outcome is the same: the report names the first absent view in the
                // order image_view, preview_layout, textview, tool_bar.
                EyedropperActivity.EyedropperImageView eyedropperImageView = (EyedropperActivity.EyedropperImageView) ViewFinder.find(root, R.id.image_view);
                if (eyedropperImageView == null) {
                    missingId = R.id.image_view;
                } else {
                    EyedropperActivity.EyedropperPreviewLayout eyedropperPreviewLayout = (EyedropperActivity.EyedropperPreviewLayout) ViewFinder.find(root, R.id.preview_layout);
                    if (eyedropperPreviewLayout != null) {
                        // The root cast happens only after the image view and preview layout are
                        // found, so a wrong root type is reported only when both of those exist.
                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(root, R.id.textview);
                        if (appCompatTextView != null) {
                            Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                            if (toolbar != null) {
                                // Reached only when the image view, preview layout, text view and
                                // toolbar all resolved.
                                return new EyedropperBinding(constraintLayout, appCompatTextView, toolbar);
                            }
                            missingId = R.id.tool_bar;
                        } else {
                            missingId = R.id.textview;
                        }
                    } else {
                        missingId = R.id.preview_layout;
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 5: {
                FontActivity fontActivity = (FontActivity) target;
                int code = FontActivity.REQUEST_CODE;
                View root = fontActivity.getLayoutInflater().inflate(R.layout.activity_font, null, false);
                // Lookups run in the order font_initial_list, progress_bar, recycler_view,
                // tab_layout, tab_layout_container, tool_bar. If only the progress bar is absent,
                // missingId is progress_bar when the chain stops.
                int missingId = R.id.font_initial_list;
                FontInitialListLayout fontInitialListLayout = (FontInitialListLayout) ViewFinder.find(root, R.id.font_initial_list);
                if (fontInitialListLayout != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.find(root, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.recycler_view;
                        FontRecyclerView fontRecyclerView = (FontRecyclerView) ViewFinder.find(root, R.id.recycler_view);
                        if (fontRecyclerView != null) {
                            // The root must be a ConstraintLayout. The cast runs only after the
                            // first three lookups succeed.
                            ConstraintLayout constraintLayout = (ConstraintLayout) root;
                            missingId = R.id.tab_layout;
                            SegmentedTabLayout segmentedTabLayout = (SegmentedTabLayout) ViewFinder.find(root, R.id.tab_layout);
                            if (segmentedTabLayout != null) {
                                missingId = R.id.tab_layout_container;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.tab_layout_container);
                                if (linearLayout != null) {
                                    missingId = R.id.tool_bar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                                    if (toolbar != null) {
                                        // The seven values are the three views found so far, the
                                        // root, the tab layout, its container and the toolbar.
                                        return new FontBinding(fontInitialListLayout, progressBar, fontRecyclerView, constraintLayout, segmentedTabLayout, linearLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 6: {
                ListenerHolder listenerHolder = (ListenerHolder) target;
                // The key is read from a static field, so every instance running this branch
                // removes the same key.
                ListenerKey key = ListenerKeys.key;
                ListenerRegistry registry = listenerHolder.registry;
                // Removes the key from the collection that registry.listeners() returns, then
                // returns UnitValue.INSTANCE whether or not anything was removed.
                registry.listeners().remove(key);
                return UnitValue.INSTANCE;
            }
            case 7: {
                FontInstallActivity fontInstallActivity = (FontInstallActivity) target;
                int code = FontInstallActivity.REQUEST_CODE;
                View root = fontInstallActivity.getLayoutInflater().inflate(R.layout.activity_font_install, null, false);
                int missingId;
                // Checks folder, header, recycler_view, textview and then tool_bar. Each failed
                // check sets missingId in its own else arm, and the success return sits in the
                // innermost block.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(root, R.id.folder);
                if (appCompatImageView == null) {
                    missingId = R.id.folder;
                } else {
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.find(root, R.id.header);
                    if (linearLayoutCompat != null) {
                        FontInstallRecyclerView fontInstallRecyclerView = (FontInstallRecyclerView) ViewFinder.find(root, R.id.recycler_view);
                        if (fontInstallRecyclerView != null) {
                            // The root cast runs only once folder, header and the recycler view
                            // are all present.
                            ConstraintLayout constraintLayout = (ConstraintLayout) root;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(root, R.id.textview);
                            if (appCompatTextView != null) {
                                Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                                if (toolbar != null) {
                                    return new FontInstallBinding(appCompatImageView, linearLayoutCompat, fontInstallRecyclerView, constraintLayout, appCompatTextView, toolbar);
                                }
                                missingId = R.id.tool_bar;
                            } else {
                                missingId = R.id.textview;
                            }
                        } else {
                            missingId = R.id.recycler_view;
                        }
                    } else {
                        missingId = R.id.header;
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 8: {
                DatabaseOpenParams databaseOpenParams = (DatabaseOpenParams) target;
                DatabaseCallback callback = databaseOpenParams.callback;
                Context context = databaseOpenParams.context;
                // The name may be null. It decides both whether a file path is built and what the
                // helper receives as its name.
                String name = databaseOpenParams.name;
                SQLiteOpenHelper databaseHelper;
                // a named database may be placed in the no-backup directory
                if (name != null && databaseOpenParams.useNoBackupDirectory) {
                    // The File is only used to produce an absolute path inside the app's no-backup
                    // directory, which Android leaves out of automatic backup. No file is created
                    // here.
                    File file = new File(context.getNoBackupFilesDir(), name);
                    // Both helper variants get a CorruptionHandler with selector 10 and the same
                    // callback. Only the name argument differs, as a full path here or the raw
                    // name below.
                    databaseHelper = new DatabaseHelper(context, file.getAbsolutePath(), new CorruptionHandler((byte) 10), callback);
                } else {
                    // Taken when the name is null or the no-backup flag is off. A null name is
                    // passed on as is, and the flag has no effect without a name.
                    databaseHelper = new DatabaseHelper(context, name, new CorruptionHandler((byte) 10), callback);
                }
                // Applied to the helper before it is returned, so the logging mode is set before
                // the caller first opens a database through it.
                databaseHelper.setWriteAheadLoggingEnabled(databaseOpenParams.writeAheadLoggingEnabled);
                return databaseHelper;
            }
            case 9: {
                ImageActivity imageActivity = (ImageActivity) target;
                int code = ImageActivity.REQUEST_CODE;
                View root = imageActivity.getLayoutInflater().inflate(R.layout.activity_image, null, false);
                // missingId starts at recycler_view. Each later miss assigns its own ID in an else
                // arm: tab_layout, then tab_layout_container, then textview.
                int missingId = R.id.recycler_view;
                ImageRecyclerView imageRecyclerView = (ImageRecyclerView) ViewFinder.find(root, R.id.recycler_view);
                if (imageRecyclerView != null) {
                    // The root must be a ConstraintLayout, checked only after the recycler view is
                    // found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    SegmentedTabLayout segmentedTabLayout = (SegmentedTabLayout) ViewFinder.find(root, R.id.tab_layout);
                    if (segmentedTabLayout != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.tab_layout_container);
                        if (linearLayout != null) {
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(root, R.id.textview);
                            if (appCompatTextView != null) {
                                return new ImageBinding(imageRecyclerView, constraintLayout, segmentedTabLayout, linearLayout, appCompatTextView);
                            }
                            missingId = R.id.textview;
                        } else {
                            missingId = R.id.tab_layout_container;
                        }
                    } else {
                        missingId = R.id.tab_layout;
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 10:
                // Whatever findJavaDeclaration returns on the holder's source, null included, is
                // passed back unchanged.
                return ((DeclarationHolder) target).source.findJavaDeclaration();
            case 11:
                // A null target passes the String cast, so convert receives null in that case. Any
                // non-String target throws ClassCastException.
                return StringConverter.convert((String) target);
            case 12:
                // A new provider is built on every call, so repeated invokes return distinct
                // objects.
                return new AdSignalProvider((AdSignalInput) target);
            case 13: {
                PhontoActivity phontoActivity = (PhontoActivity) target;
                int code = PhontoActivity.START_CODE;
                View root = phontoActivity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                int missingId;
                // The root is cast to DrawerLayout before any lookup. A different top-level type
                // throws before any missing ID can be reported.
                DrawerLayout drawerLayout = (DrawerLayout) root;
                NavigationView navigationView = (NavigationView) ViewFinder.find(root, R.id.navigation);
                if (navigationView != null) {
                    PreviewLayout previewLayout = (PreviewLayout) ViewFinder.find(root, R.id.preview);
                    if (previewLayout != null) {
                        // From here on missingId is set before each lookup instead of in else
                        // arms. Both styles still name the first absent view, for example
                        // preview_wrapper if that lookup returns null.
                        missingId = R.id.preview_wrapper;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.preview_wrapper);
                        if (linearLayout != null) {
                            missingId = R.id.root;
                            RootLayout rootLayout = (RootLayout) ViewFinder.find(root, R.id.root);
                            if (rootLayout != null) {
                                Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                                if (toolbar != null) {
                                    return new MainBinding(drawerLayout, navigationView, previewLayout, linearLayout, rootLayout, toolbar);
                                }
                                // Reached when every other view is present but the toolbar lookup
                                // returned null.
                                missingId = R.id.tool_bar;
                            }
                        }
                    } else {
                        missingId = R.id.preview;
                    }
                } else {
                    missingId = R.id.navigation;
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 14: {
                PhontoPreferenceActivity phontoPreferenceActivity = (PhontoPreferenceActivity) target;
                int code = PhontoPreferenceActivity.REQUEST_CODE;
                View root = phontoPreferenceActivity.getLayoutInflater().inflate(R.layout.activity_preference, null, false);
                // Starts at tool_bar. If the settings container is found but the toolbar is not,
                // the report names tool_bar without another assignment.
                int missingId = R.id.tool_bar;
                // The root must be a LinearLayout. The cast runs before either lookup.
                LinearLayout linearLayout = (LinearLayout) root;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.find(root, R.id.settings_container);
                if (frameLayout != null) {
                    Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                    if (toolbar != null) {
                        // Reached only when both the settings container and the toolbar were
                        // found. Only the root and the toolbar go into the binding.
                        return new PreferenceBinding(linearLayout, toolbar);
                    }
                } else {
                    missingId = R.id.settings_container;
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 15: {
                PlainImageSizeActivity plainImageSizeActivity = (PlainImageSizeActivity) target;
                int code = PlainImageSizeActivity.REQUEST_CODE;
                View root = plainImageSizeActivity.getLayoutInflater().inflate(R.layout.activity_plain_image_size, null, false);
                // Defaults to tool_bar and is switched to recycler_view only when the recycler
                // view lookup fails, so each possible miss names the right ID.
                int missingId = R.id.tool_bar;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(root, R.id.recycler_view);
                if (recyclerView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                    if (toolbar != null) {
                        return new PlainImageSizeBinding(recyclerView, constraintLayout, toolbar);
                    }
                } else {
                    missingId = R.id.recycler_view;
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 16: {
                ProjectActivity projectActivity = (ProjectActivity) target;
                int code = ProjectActivity.REQUEST_CODE;
                View root = projectActivity.getLayoutInflater().inflate(R.layout.activity_project, null, false);
                // Starts at recycler_view. The textview and tool_bar misses overwrite it in their
                // own arms.
                int missingId = R.id.recycler_view;
                ProjectRecyclerView projectRecyclerView = (ProjectRecyclerView) ViewFinder.find(root, R.id.recycler_view);
                if (projectRecyclerView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(root, R.id.textview);
                    if (appCompatTextView != null) {
                        Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                        if (toolbar != null) {
                            return new ProjectBinding(projectRecyclerView, constraintLayout, appCompatTextView, toolbar);
                        }
                        missingId = R.id.tool_bar;
                    } else {
                        missingId = R.id.textview;
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 17:
                // Passes the request to AdSignalUtil.create and returns its result unchanged.
                return AdSignalUtil.create((AdSignalRequest) target);
            case 18: {
                // The target is cast to AdSignalCallback and held as its AdSignalBase supertype.
                // The task posted with selector 0 keeps that base, and the branch returns without
                // waiting for the queue to run it.
                AdSignalBase adSignalBase = (AdSignalCallback) target;
                adSignalBase.taskQueue().post(new AdSignalTask(adSignalBase, (byte) 0));
                return UnitValue.INSTANCE;
            }
            case 19: {
                AdTaskInput adTaskInput = (AdTaskInput) target;
                // process receives the whole input together with its own options field as a
                // separate argument.
                return AdTasks.process(adTaskInput, adTaskInput.options);
            }
            case 20: {
                TextStyleActivity textStyleActivity = (TextStyleActivity) target;
                int code = TextStyleActivity.REQUEST_CODE;
                View root = textStyleActivity.getLayoutInflater().inflate(R.layout.activity_text_style, null, false);
                // Starts at layout. It stays there if the color picker is found but the layout
                // lookup fails, and is overwritten in every other failure path.
                int missingId = R.id.layout;
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ViewFinder.find(root, R.id.color_picker);
                if (colorPickerLayout != null) {
                    // The layout view is tested only for presence; it is not kept.
                    if (((LinearLayoutCompat) ViewFinder.find(root, R.id.layout)) != null) {
                        LinearLayoutCompat layoutRight = (LinearLayoutCompat) ViewFinder.find(root, R.id.layout_right);
                        // This branch reads the preview from R.id.preview, not the preview_layout
                        // ID used by the color pattern branch.
                        StylePreviewLayout stylePreviewLayout = (StylePreviewLayout) ViewFinder.find(root, R.id.preview);
                        if (stylePreviewLayout != null) {
                            // The root must be a LinearLayoutCompat. The cast runs only after the
                            // color picker, layout and preview are found.
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) root;
                            missingId = R.id.seekbar_container;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(root, R.id.seekbar_container);
                            if (linearLayout != null) {
                                // Uses the Material TabLayout here rather than the
                                // SegmentedTabLayout used by the other tabbed screens.
                                TabLayout tabLayout = (TabLayout) ViewFinder.find(root, R.id.tab_layout);
                                if (tabLayout != null) {
                                    Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                                    if (toolbar != null) {
                                        return new TextStyleBinding(colorPickerLayout, stylePreviewLayout, linearLayoutCompat, linearLayout, tabLayout, toolbar);
                                    }
                                    missingId = R.id.tool_bar;
                                } else {
                                    missingId = R.id.tab_layout;
                                }
                            }
                        } else {
                            missingId = R.id.preview;
                        }
                    }
                } else {
                    missingId = R.id.color_picker;
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            case 21: {
                ThemeEditActivity themeEditActivity = (ThemeEditActivity) target;
                int code = ThemeEditActivity.REQUEST_CODE;
                View root = themeEditActivity.getLayoutInflater().inflate(R.layout.activity_theme_edit, null, false);
                // The longest chain. It checks nine IDs in order: bottom_buttons, cancel_button,
                // content, content_wrapper, frame_layout, preview, save_button, size_button,
                // use_button. missingId moves forward before each one.
                int missingId = R.id.bottom_buttons;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(root, R.id.bottom_buttons);
                if (constraintLayout != null) {
                    missingId = R.id.cancel_button;
                    AppCompatButton cancelButton = (AppCompatButton) ViewFinder.find(root, R.id.cancel_button);
                    if (cancelButton != null) {
                        missingId = R.id.content;
                        LinearLayout content = (LinearLayout) ViewFinder.find(root, R.id.content);
                        if (content != null) {
                            missingId = R.id.content_wrapper;
                            // content_wrapper is kept as a plain View, so any view type under that
                            // ID is accepted.
                            View contentWrapper = ViewFinder.find(root, R.id.content_wrapper);
                            if (contentWrapper != null) {
                                missingId = R.id.frame_layout;
                                LinearLayout frameLayout = (LinearLayout) ViewFinder.find(root, R.id.frame_layout);
                                if (frameLayout != null) {
                                    LinearLayout layoutLeft = (LinearLayout) ViewFinder.find(root, R.id.layout_left);
                                    missingId = R.id.preview;
                                    ThemeImageView themeImageView = (ThemeImageView) ViewFinder.find(root, R.id.preview);
                                    if (themeImageView != null) {
                                        // The root must be a LinearLayout. The cast runs only
                                        // after the first six checks succeed.
                                        LinearLayout linearLayout = (LinearLayout) root;
                                        missingId = R.id.save_button;
                                        AppCompatButton saveButton = (AppCompatButton) ViewFinder.find(root, R.id.save_button);
                                        if (saveButton != null) {
                                            missingId = R.id.size_button;
                                            AppCompatButton sizeButton = (AppCompatButton) ViewFinder.find(root, R.id.size_button);
                                            if (sizeButton != null) {
                                                missingId = R.id.use_button;
                                                AppCompatButton useButton = (AppCompatButton) ViewFinder.find(root, R.id.use_button);
                                                if (useButton != null) {
                                                    // Reached only when all nine checked views were
                                                    // found.
                                                    return new ThemeEditBinding(cancelButton, content, contentWrapper, frameLayout, themeImageView, linearLayout, saveButton, sizeButton, useButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
            default: {
                // Reached for any kind value without its own case above, so the target must then
                // be a WebViewActivity.
                WebViewActivity webViewActivity = (WebViewActivity) target;
                int code = WebViewActivity.REQUEST_CODE;
                View root = webViewActivity.getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
                // The toolbar is checked first and web_view second. missingId moves to web_view
                // only after the toolbar is found.
                int missingId = R.id.tool_bar;
                // The root must be a LinearLayoutCompat. The cast runs before either lookup.
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) root;
                Toolbar toolbar = (Toolbar) ViewFinder.find(root, R.id.tool_bar);
                if (toolbar != null) {
                    missingId = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.find(root, R.id.web_view);
                    if (webView != null) {
                        // The binding takes the root, the toolbar and the web view, in that order.
                        return new WebViewBinding(linearLayoutCompat, toolbar, webView);
                    }
                }
                ErrorReporter2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return null;
            }
        }
    }
}
