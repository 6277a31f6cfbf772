/*
 * Pairs abstract view-drag callbacks with unrelated static helpers: serialized logging, set
 * hashing and equality, integer arithmetic, codec strings, coroutine plumbing and a font catalog.
 * The font helpers share static lists on FontItem. loadSystemFonts fills downloadedFonts,
 * loadDownloadedFonts fills userFonts, and loadBuiltInFonts fills systemFonts after setting
 * FontItem.fontDir, which createBuiltinFont reads. Each list is built only when its field is null
 * (systemFonts also when empty) and is then returned as is. Saved font lists are name lists kept
 * under a caller-given key in the PREF_FONT_NAME preferences and resolved back to FontItem objects
 * by name.
 */
package unnamed

import ads_mobile_sdk.ma3
import ads_mobile_sdk.x31
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable
import android.os.PowerManager
import android.system.Os
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EdgeEffect
import android.widget.FrameLayout
import com.valnovan.phonto.R
import java.io.File
import java.io.Serializable
import java.math.RoundingMode
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.SortedSet
import java.util.concurrent.CancellationException
import kotlin.math.abs
import sun.misc.Unsafe

/**
 * Subclasses must decide capture, horizontal clamping, release and position changes. The other
 * callbacks default to doing nothing or returning 0. The default vertical clamp returns the
 * child's current top, so a proposed top is ignored unless it is overridden.
 */
abstract class CommonUtils {

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    open fun clampViewPositionVertical(child: View, top: Int): Int = child.getTop()
    open fun getEdgeSize(): Int = 0
    open fun getViewDragRange(child: View): Int = 0
    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {}
    open fun onDragStopped() {}

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)
    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}
    open fun onViewDragStateChanged(state: Int) {}

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean
    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    companion object {
        // Sums element hash codes, counting null as 0, so the result does not depend on iteration
        // order. Int addition wraps on overflow. Example: elements hashing to 3, null and 4 give
        // 7.
        @JvmStatic
        fun hashOfSet(c: Set<*>): Int {
            var h = 0
            for (o in c) {
                h += o?.hashCode() ?: 0
            }
            return h
        }
        @JvmField
        val ONE_BYTES: ByteArray = ByteArray(4) { if (it == 3) 1 else 0 }
        // Indexed by generalProfileSpace in buildHvc1CodecString: index 0 adds no letter and
        // indices 1 to 3 add A to C. Any other index throws ArrayIndexOutOfBoundsException.
        @JvmField
        val LETTER_LABELS = arrayOf("", "A", "B", "C")
        // Returns true only for another Set of the same size whose every element a contains.
        // containsAll may throw on null or foreign element types, and those exceptions count as
        // not equal instead of propagating.
        @JvmStatic
        fun setsEqual(a: Set<*>, b: Any?): Boolean {
            if (a === b) return true
            if (b is Set<*>) {
                val c = b
                try {
                    return a.size == c.size && a.containsAll(c)
                } catch (e: NullPointerException) {
                    return false
                } catch (e: ClassCastException) {
                    return false
                }
            }
            return false
        }

        /**
         * Filters the given set with the given predicate. If the set is already a [j92],
         * the predicate is combined with its existing predicate.
         */
        @JvmStatic
        fun wrapSortedSetWithComparator(u: Set<*>, c: yt1): j92 {
            // SortedSet inputs are wrapped in k92 with their sorted source, and all other inputs
            // in j92. When the input is already a j92, its source u.a is unwrapped and its
            // predicate u.b is joined with c in a zt1 built from [existing, c]. Repeated filtering
            // therefore gives one wrapper over the original set, not a chain of wrappers.
            if (u is SortedSet<*>) {
                if (u is j92) {
                    val existing = u.b
                    val list = Arrays.asList(existing, c)
                    val combined = zt1(list)
                    // The cast assumes that a j92 which is also a SortedSet holds a SortedSet
                    // source; otherwise it throws ClassCastException.
                    val source = u.a as SortedSet<*>
                    return k92(source, combined)
                }
                return k92(u, c)
            }
            return if (u is j92) {
                val existing = u.b
                val list = Arrays.asList(existing, c)
                val combined = zt1(list)
                val source = u.a as Set<*>
                j92(source, combined)
            } else {
                j92(u, c)
            }
        }
        // Shared monitor for every log helper here and for the throwable formatting in
        // formatLogMessage.
        @JvmField
        val LOG_LOCK = Any()
        // Formats and writes while holding LOG_LOCK, so output from these helpers is serialized
        // across threads. The info, warning and error helpers follow the same pattern.
        @JvmStatic
        fun logDebug(component: String, message: String) {
            synchronized(LOG_LOCK) {
                Log.d(component, formatLogMessage(message, null))
            }
        }
        @JvmStatic
        fun logInfo(component: String, message: String) {
            synchronized(LOG_LOCK) {
                Log.i(component, formatLogMessage(message, null))
            }
        }
        @JvmStatic
        fun logWarning(component: String, message: String) {
            synchronized(LOG_LOCK) {
                Log.w(component, formatLogMessage(message, null))
            }
        }
        // formatLogMessage takes LOG_LOCK again while formatting t. JVM monitors are reentrant, so
        // the nested lock does not block the calling thread.
        @JvmStatic
        fun logWarningWithThrowable(component: String, message: String, t: Throwable?) {
            synchronized(LOG_LOCK) {
                Log.w(component, formatLogMessage(message, t))
            }
        }
        // A direct buffer returns at once; any other buffer is passed to o62.k with the message
        // below.
        @JvmStatic
        fun checkDirectBuffer(byteBuffer: ByteBuffer) {
            if (byteBuffer.isDirect) {
                return
            }
            o62.k("byteBuffer must be a direct ByteBuffer.")
        }
        // Maps by ma3's declaration position, so reordering ma3's constants changes the result
        // without a compile error. Ordinals outside 0 to 9 call v33.a() and yield null.
        @JvmStatic
        fun toAdFormat(format: ma3): x31? = when (format.ordinal) {
            0 -> x31.FORMAT_UNKNOWN
            1 -> x31.FORMAT_APP_OPEN
            2 -> x31.FORMAT_BANNER
            3 -> x31.FORMAT_ICON
            4 -> x31.FORMAT_INTERSTITIAL
            5 -> x31.FORMAT_NATIVE
            6 -> x31.FORMAT_REWARDED
            7 -> x31.FORMAT_REWARDED_INTERSTITIAL
            8 -> x31.FORMAT_SQUEEZEBACK
            9 -> x31.FORMAT_SWIPEABLE_INTERSTITIAL
            else -> {
                v33.a()
                null
            }
        }

        // Uses the same ordinal switch as toAdFormat, but the codes it returns are not in ordinal
        // order: ordinal 1 gives 6 and ordinal 2 gives 2. An unknown ordinal calls v33.a() and
        // yields 0, which marks it as unmapped.
        @JvmStatic
        fun toAdFormatCode(format: ma3): Int = when (format.ordinal) {
            0 -> 1
            1 -> 6
            2 -> 2
            3 -> 8
            4 -> 3
            5 -> 7
            6 -> 4
            7 -> 5
            8 -> 10
            9 -> 9
            else -> {
                v33.a()
                0
            }
        }

        // Checks the candidates from kl3.i(4) in order and returns the first one whose kl3.a value
        // equals value, so the result is the candidate, not the input. If none matches, b13 is
        // thrown with ENUM_UNKNOWN_ORIENTATION_TYPE and the rejected value.
        @JvmStatic
        fun fromOrientationValue(value: Int): Int {
            for (type in kl3.i(4)) {
                if (kl3.a(type) == value) {
                    return type
                }
            }
            throw b13(dg3.ENUM_UNKNOWN_ORIENTATION_TYPE, value)
        }
        // Resolves the name list saved under pref into FontItem objects, reusing currentList when
        // it already has entries. A missing or empty saved string yields an empty new list, never
        // null.
        @JvmStatic
        fun loadFontList(ctx: Context, currentList: ArrayList<FontItem>?, pref: String): ArrayList<FontItem>? {
            if (currentList != null && currentList.isNotEmpty()) {
                return currentList
            }
            val newList = ArrayList<FontItem>()
            val gson = rs0()
            var statusList = ArrayList<String>()
            val prefs = ctx.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE)
            val json = prefs.getString(pref, "") ?: ""
            if (json.isNotEmpty()) {
                // The parsed result is cast to ArrayList<String>, one font display name per
                // element, as written by saveFontToPrefs or by this method.
                val token: up2<*> = StringListState()
                statusList = gson.b(json, up2<ArrayList<String>>(token.b)) as ArrayList<String>
            }
            if (statusList.isNotEmpty()) {
                val allFonts = ArrayList<FontItem>()
                // This call must come first because the next line reads FontItem.downloadedFonts,
                // which stays null until loadSystemFonts fills it. The later call inside
                // loadBuiltInFonts does nothing once the list exists.
                loadSystemFonts(ctx)
                FontItem.downloadedFonts?.let { allFonts.addAll(it) }
                loadDownloadedFonts(ctx)?.let { allFonts.addAll(it) }
                loadBuiltInFonts(ctx)?.let { allFonts.addAll(it) }
                // Fonts are searched in the order downloadedFonts, then userFonts, then
                // systemFonts, and the break keeps only the first font with a matching name. The
                // output follows the saved order, and names with no loaded font are dropped.
                for (name in statusList) {
                    for (font in allFonts) {
                        if (name == font.name) {
                            newList.add(font)
                            break
                        }
                    }
                }
                // When a saved name was dropped, the pruned names are written back so stale
                // entries leave preferences. Example: saved [A, X, B] with X missing resolves to
                // [A, B]; 2 differs from 3, so [A, B] is saved.
                if (newList.size != statusList.size) {
                    Log.d("MyFont", "Updated Gson list: " + newList.size + " << " + statusList.size)
                    val updatedNames = ArrayList<String>(hu.j0(newList, 10))
                    for (f in newList) {
                        updatedNames.add(f.name)
                    }
                    val updatedJson = gson.g(updatedNames)
                    val p = ctx.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE)
                    val ed = p.edit()
                    ed.putString(pref, updatedJson)
                    ed.apply()
                }
            }
            return newList
        }

        // Rebuilds FontItem.systemFonts when it is null or empty and returns the shared list,
        // which is non-null after this runs.
        @JvmStatic
        fun loadBuiltInFonts(mContext: Context): ArrayList<FontItem>? {
            loadSystemFonts(mContext)
            val builtInFonts = FontItem.systemFonts
            if (builtInFonts == null || builtInFonts.isEmpty()) {
                FontItem.systemFonts = ArrayList()
                val assetManager = mContext.resources.assets
                // Each entry's key is an asset file name without extension and its value the
                // display name. An asset that fails to load is skipped without logging.
                for (entry in gd1.t0(
                    rq1("KFhimaji", "KFひま字"),
                    rq1("HuiFont", "ふい字"),
                    rq1("MakibaFont", "まきばフォント")
                ).entries) {
                    val fileName = entry.key as String
                    val fontName = entry.value as String
                    try {
                        val path = "fonts/$fileName.ttf"
                        val typeface: Typeface? = Typeface.createFromAsset(assetManager, path)
                        FontItem.systemFonts!!.add(FontItem(fontName, typeface, 1, path))
                    } catch (_: Exception) {
                    }
                }
                // fontDir must be set before the createBuiltinFont calls below, because each of
                // them builds its file path from FontItem.fontDir.
                val fontsDir = getFontsDir(mContext)
                val downloadDir = File(fontsDir, ".downloaded")
                FontItem.fontDir = downloadDir
                val fontDedicatedProvider = FontProvider()
                // Every entry here is added even when its file is absent; createBuiltinFont then
                // leaves the typeface null and records a thumbnail drawable. Entries given
                // fontDedicatedProvider all share that one instance, and the rest carry null.
                FontItem.systemFonts?.apply {
                    add(createBuiltinFont("おひさまフォント", "OhisamaFont.ttf", R.drawable.font_ohisama, null))
                    add(createBuiltinFont("たぬき油性マジック", "TanukiMagic.ttf", R.drawable.font_tanukipermanentmarker, null))
                    add(createBuiltinFont("しねきゃぷしょん", "Cinecaption.ttf", R.drawable.font_cinecaption, null))
                    add(createBuiltinFont("07やさしさアンチック", "07YasashisaAntique.otf", R.drawable.font_yasashisaantique, fontDedicatedProvider))
                    add(createBuiltinFont("07やさしさゴシック", "YasashisaGothic.ttf", R.drawable.font_yasashisagothic, fontDedicatedProvider))
                    add(createBuiltinFont("07やさしさゴシック ボールド", "YasashisaGothic-Bold.ttf", R.drawable.font_yasashisagothicbold, fontDedicatedProvider))
                    add(createBuiltinFont("じゃっきーふぉんと", "jackeyfont.ttf", R.drawable.font_jackeyfont, null))
                    add(createBuiltinFont("うずらフォント", "uzura.ttf", R.drawable.font_uzura, null))
                    add(createBuiltinFont("じゆうちょうフォント", "Jiyucho.ttf", R.drawable.font_jiyucho, null))
                    add(createBuiltinFont("ぎゃーてーるみねっせんす", "Gyate-Luminescence.ttf", R.drawable.font_gyateluminescence, null))
                    add(createBuiltinFont("フォントポにほんご", "FontopoNIHONGO.otf", R.drawable.font_fontoponihongo, fontDedicatedProvider))
                    add(createBuiltinFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, fontDedicatedProvider))
                    add(createBuiltinFont("こども丸ゴシック", "KodomoRounded.otf", R.drawable.font_kodomorounded, null))
                    add(createBuiltinFont("こども丸ゴシック 細め", "KodomoRounded-Light.otf", R.drawable.font_kodomoroundedlight, null))
                    add(createBuiltinFont("はんなり明朝", "Hannari.otf", R.drawable.font_hannarimincho, fontDedicatedProvider))
                    add(createBuiltinFont("出島明朝", "dejima-mincho-r227.ttf", R.drawable.font_dejima, fontDedicatedProvider))
                    add(createBuiltinFont("あおぞら明朝 Heavy", "AozoraMinchoHeavy.ttf", R.drawable.font_aozoraminchoheavy, fontDedicatedProvider))
                    add(createBuiltinFont("青柳衡山フォント", "AoyagiKouzanTOTF.otf", R.drawable.font_aoyagikouzanfont, fontDedicatedProvider))
                    add(createBuiltinFont("01フロップデザイン", "FlopDesignFONT.otf", R.drawable.font_flopdesign, fontDedicatedProvider))
                    add(createBuiltinFont("モフ字", "mofuji.ttf", R.drawable.font_mofuji, null))
                    add(createBuiltinFont("吐き溜", "hakidame.ttf", R.drawable.font_hakidame, null))
                    add(createBuiltinFont("水面字", "minamoji.ttf", R.drawable.font_minamoji, null))
                    add(createBuiltinFont("オバケ", "obake.ttf", R.drawable.font_obake, null))
                    add(createBuiltinFont("自由の翼フォント", "JiyunoTsubasa.ttf", R.drawable.font_jiyunotsubasa, null))
                    add(createBuiltinFont("JoJo Mix", "jojomix.ttf", R.drawable.font_jojomix, null))
                    add(createBuiltinFont("アストロ", "AstroN.ttf", R.drawable.font_astron, null))
                    add(createBuiltinFont("ドラゴンバード", "DragonBird.ttf", R.drawable.font_dragonbird, null))
                    add(createBuiltinFont("ハッピーチキン", "HappyChicken.ttf", R.drawable.font_happychicken, null))
                    add(createBuiltinFont("ロボダッチ", "Robodatch.ttf", R.drawable.font_robodatch, null))
                    add(createBuiltinFont("ビタミンタブレットJ", "VitaminTabletJ.ttf", R.drawable.font_vitamintabletj, null))
                    add(createBuiltinFont("Potted", "Potted.ttf", R.drawable.font_potted, null))
                    add(createBuiltinFont("アトミック", "GauFontAtomic.ttf", R.drawable.font_gaufontatomic, null))
                    add(createBuiltinFont("ドーナツショップ", "GauFontDonutShop.ttf", R.drawable.font_gaufontdonutshop, null))
                    add(createBuiltinFont("しろうさぎ", "GauFontShirousagi.ttf", R.drawable.font_gaufontshirousagi, null))
                    add(createBuiltinFont("たんぽぽ", "GauFontTampopo.ttf", R.drawable.font_gaufonttampopo, null))
                }
            }
            // Unlike the loading above, this step runs on every call, and any exception from it is
            // ignored so the list is still returned.
            try {
                val comparator = FontComparator(mContext, 1.toByte())
                FontItem.systemFonts?.let {
                    ku.k0(it, comparator)
                }
            } catch (_: Exception) {
            }
            return FontItem.systemFonts
        }

        /**
         * Returns a reusable cancellable continuation for [delegate] when one can be claimed,
         * otherwise a new one.
         */
        @JvmStatic
        fun getOrCreateCancellableContinuation(delegate: uz): jp? {
            // A delegate that is not a w80 always gets a fresh jp built with 1. A w80 delegate
            // goes through the claim loop below and falls back to a jp built with 2.
            if (delegate !is w80) {
                return jp(1, delegate)
            }
            // The loop reads the w80 field at offset w80.h through Unsafe. Null is replaced by the
            // marker k11.i and leaves nothing to reuse. A jp is swapped for the marker by
            // compare-and-swap and becomes the claimed instance. The marker itself or a Throwable
            // makes the loop read again. Any other value is passed to r30.k, and null is returned.
            val reusableClaimed = k11.i
            val offset = w80.h
            var unsafe: Unsafe = ce.a
            var claimed: jp?
            outer@ while (true) {
                unsafe = ce.a
                val state = unsafe.getObjectVolatile(delegate, offset)
                if (state == null) {
                    unsafe.putObjectVolatile(delegate, offset, reusableClaimed)
                    claimed = null
                    break
                }
                if (state is jp) {
                    // A failed swap is retried only while the field still holds the same jp; if
                    // the value changed, the outer loop restarts and classifies the new value.
                    do {
                        unsafe = ce.a
                        if (unsafe.compareAndSwapObject(delegate, w80.h, state, reusableClaimed)) {
                            claimed = state
                            break@outer
                        }
                    } while (unsafe.getObjectVolatile(delegate, offset) === state)
                    continue
                }
                if (state !== reusableClaimed && state !is Throwable) {
                    r30.k(state, "Inconsistent state ")
                    return null
                }
            }
            var reused: jp? = null
            // A claimed jp whose state is a cw with non-null d gets n() called and is not reused,
            // so a new jp is built instead. Otherwise its int field at jp.f and its state at jp.h
            // are reset and the same object is returned.
            if (claimed != null) {
                val stateOffset = jp.h
                val state = unsafe.getObjectVolatile(claimed, stateOffset)
                if (state is cw && state.d != null) {
                    claimed.n()
                } else {
                    unsafe.putIntVolatile(claimed, jp.f, 536870911)
                    unsafe.putObjectVolatile(claimed, stateOffset, b3.a)
                    reused = claimed
                }
                if (reused != null) {
                    return reused
                }
            }
            return jp(2, delegate)
        }

        // On API 34 and later the lookup goes through t1.d with the class. Earlier versions read
        // the extra untyped and return it only when clazz.isInstance accepts it, so a missing
        // extra or one of another type yields null.
        @JvmStatic
        fun getParcelableExtraCompat(
            intent: Intent,
            name: String,
            clazz: Class<*>
        ): Any? = if (Build.VERSION.SDK_INT >= 34) {
            t1.d(intent, name, clazz)
        } else {
            @Suppress("DEPRECATION")
            val obj: Parcelable? = intent.getParcelableExtra<Parcelable>(name)
            if (clazz.isInstance(obj)) {
                obj
            } else {
                null
            }
        }
        // Returns a folder under the app's external files directory, with the child path joined by
        // wl2.m from three parts. The directory is not created here.
        @JvmStatic
        fun getFontsDir(ctx: Context): File {
            return File(
                ctx.getExternalFilesDir(null),
                wl2.m("Phonto", File.separator, "fonts")
            )
        }

        /**
         * Creates a typeface for [path]: type 0 is a system font, 1 an asset and 2 a downloaded file.
         */
        @JvmStatic
        fun createTypeface(mContext: Context, path: String?, type: Int): Typeface? {
            // A null path returns null at once. Any failure inside a branch is printed and becomes
            // null instead of being thrown, and a type other than 0, 1 or 2 returns null.
            if (path == null) {
                return null
            }
            return when (type) {
                0 -> try {
                    var file = File(path)
                    if (file.exists()) {
                        Typeface.createFromFile(file)
                    } else {
                        file = File("/system/fonts/", file.name)
                        if (file.exists()) {
                            Typeface.createFromFile(file)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                1 -> try {
                    val assets = mContext.assets
                    Typeface.createFromAsset(assets, path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                2 -> try {
                    val file = File(path)
                    if (file.exists()) {
                        Typeface.createFromFile(file)
                    } else {
                        val str = File(getFontsDir(mContext), ".downloaded").absolutePath
                        val filePath = file.absolutePath
                        val file1 = if (yf2.n0(filePath, str, false)) {
                            File(File(getFontsDir(mContext), ".downloaded"), file.name)
                        } else {
                            File(getFontsDir(mContext), file.name)
                        }
                        if (file1.exists()) {
                            Typeface.createFromFile(file1)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                else -> null
            }
        }

        // Scans the fonts directory only while FontItem.userFonts is null. After that the cached
        // list is returned, even if it is empty or the directory was missing at the first scan.
        @JvmStatic
        fun loadDownloadedFonts(mContext: Context): ArrayList<FontItem>? {
            if (FontItem.userFonts == null) {
                FontItem.userFonts = ArrayList()
                val fontsDir0 = getFontsDir(mContext)
                if (!fontsDir0.exists()) return FontItem.userFonts
                val files = fontsDir0.listFiles()!!
                for (file in files) {
                    // Subdirectories are skipped, including .downloaded, where createBuiltinFont
                    // files live, so only top-level files become user fonts.
                    if (file.isDirectory) continue
                    val fileName = file.name
                    try {
                        // The last four characters are dropped as the extension, so Foo.ttf
                        // becomes Foo. A name shorter than four characters throws here and is
                        // skipped by the catch, as is any file the typeface loader rejects.
                        val displayName = fileName.substring(0, fileName.length - 4)
                        val typeface = Typeface.createFromFile(file)
                        val item = FontItem(displayName, typeface, 2, file.path)
                        FontItem.userFonts!!.add(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    FontItem.userFonts?.apply {
                        ku.k0(this, FontListComparator(4.toByte()))
                    }
                } catch (_: Exception) {
                }
            }
            return FontItem.userFonts
        }

        // Reads the object stored at offset in target through uw3.c. When its dz3 flag a is set,
        // it is returned as is. Otherwise cv3.c produces a replacement with a new capacity, which
        // is stored back at the same offset and returned, so later reads see it. Capacity is 10
        // for an empty list and double the size otherwise, so size 6 gives 12.
        @JvmStatic
        fun mutableListField(offset: Long, target: Any?): qr3 {
            val proto = uw3.c(offset, target) as qr3
            return if ((proto as dz3).a) {
                proto
            } else {
                val size = proto.size
                val newCapacity = if (size == 0) 10 else size shl 1
                val grown = (proto as cv3).c(newCapacity)
                uw3.i(offset, target, grown)
                grown
            }
        }

        // Returns the message unchanged when there is no throwable or the formatted trace is
        // empty. Otherwise the trace is trimmed, tabs become four spaces, each of its lines is
        // indented two spaces below the message, and a newline ends the result. Example: fail with
        // trace lines E and a tab before at X gives fail, two spaces and E, six spaces and at X.
        @JvmStatic
        fun formatLogMessage(message: String, t: Throwable?): String {
            val log = if (t != null) {
                synchronized(CommonUtils.LOG_LOCK) {
                    var rec: Throwable? = t
                    // Walks the cause chain. If any cause is an UnknownHostException, the whole
                    // trace is replaced by one short line.
                    while (rec != null) {
                        if (rec is UnknownHostException) {
                            break
                        }
                        rec = rec.cause
                    }
                    if (rec is UnknownHostException) {
                        "UnknownHostException (no network)"
                    } else {
                        Log.getStackTraceString(t).trim().replace("\t", "    ")
                    }
                }
            } else {
                null
            }
            return if (!TextUtils.isEmpty(log)) {
                StringBuilder(message)
                    .append("\n  ")
                    .append(log!!.replace("\n", "\n  "))
                    .append('\n')
                    .toString()
            } else {
                message
            }
        }

        @JvmField
        val SHARED_MARKER: mx = mx()
        @JvmStatic
        fun logError(component: String, message: String) {
            synchronized(LOG_LOCK) {
                Log.e(component, formatLogMessage(message, null))
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(component: String, message: String, t: Throwable?) {
            synchronized(LOG_LOCK) {
                Log.e(component, formatLogMessage(message, t))
            }
        }

        // Binary GCD, with each argument passed to d21.i with its name first. A zero input returns
        // the other one, so gcd(0, 0) is 0.
        @JvmStatic
        fun gcdOfLongs(a: Long, b: Long): Long {
            d21.i(a, "a")
            d21.i(b, "b")
            if (a == 0L) return b
            if (b == 0L) return a

            // Shared powers of two are stripped first and restored at the end as the smaller
            // trailing-zero count. The odd parts are then reduced by subtraction.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var aOld = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var bOld = b shr bTwos

            while (aOld != bOld) {
                val delta = aOld - bOld
                // delta and (delta shr 63) is delta when delta is negative and 0 otherwise.
                // Without branching, aOld becomes the absolute difference and bOld the smaller
                // value, then aOld drops its trailing zeros. Example: gcd(12, 18) starts from 3
                // and 9; delta -6 makes aOld 6, then 3, and bOld 3; they match, and 3 shl 1
                // returns 6.
                val minDeltaOrZero = delta and (delta shr 63)
                aOld = delta - minDeltaOrZero - minDeltaOrZero
                bOld += minDeltaOrZero
                aOld = aOld shr java.lang.Long.numberOfTrailingZeros(aOld)
            }
            return aOld shl minOf(aTwos, bTwos)
        }

        // Joins the profile-space letter, profile idc, compatibility flags in hex, tier letter H
        // or L with the level, and the constraint bytes as two-digit hex. Example: space 0, idc 1,
        // flags 0x60, tier false, level 93 and constraints [0x90, 0, 0, 0, 0, 0] give
        // hvc1.1.60.L93.90.
        @JvmStatic
        fun buildHvc1CodecString(generalProfileSpace: Int, generalTierFlag: Boolean, generalProfileIdc: Int, generalProfileCompatibilityFlags: Int, constraintBytes: IntArray, generalLevelIdc: Int): String {
            val sdkInt = ls2.a
            val codec = String.format(
                Locale.US, "hvc1.%s%d.%X.%c%d",
                LETTER_LABELS[generalProfileSpace],
                generalProfileIdc,
                generalProfileCompatibilityFlags,
                if (generalTierFlag) 'H' else 'L',
                generalLevelIdc
            )
            val sb = StringBuilder(codec)
            // Counts back over trailing zero bytes; if every byte is zero, no constraint suffix is
            // added.
            var i = constraintBytes.size
            while (i > 0 && constraintBytes[i - 1] == 0) {
                i--
            }
            var j = 0
            while (j < i) {
                sb.append(String.format(".%02X", constraintBytes[j]))
                j++
            }
            return sb.toString()
        }
        // Builds FontItem.downloadedFonts only while it is null, from every file in /system/fonts
        // and in the asset fonts folder; later calls return without work.
        @JvmStatic
        fun loadSystemFonts(mContext: Context) {
            if (FontItem.downloadedFonts == null) {
                FontItem.downloadedFonts = ArrayList()
                val prefs = mContext.getSharedPreferences(nu1.a(mContext), Context.MODE_PRIVATE)
                val loadNotoFonts = prefs.getBoolean("pref_load_system_noto_fonts", true)
                val systemFontDir = File("/system/fonts/")
                val systemFonts = systemFontDir.listFiles()!!
                for (f1 in systemFonts) {
                    val name = f1.name
                    // When the stored preference is false, system files for which yf2.n0 holds
                    // against Noto are left out. The preference defaults to true, which keeps
                    // them.
                    if (!loadNotoFonts && yf2.n0(name, "Noto", false)) {
                        continue
                    }
                    try {
                        // As with user fonts, the last four characters are taken as the extension.
                        // A failure skips the file and prints its stack trace.
                        val fontName = name.substring(0, name.length - 4)
                        val typeface = Typeface.createFromFile(f1)
                        val ttf = FontItem(fontName, typeface, 0, f1.path)
                        FontItem.downloadedFonts?.add(ttf)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failure to list the assets is logged, and the system fonts collected so far
                // stay in the list.
                try {
                    val assets = mContext.resources.assets
                    val embeddedFiles = assets.list("fonts")!!
                    for (f1 in embeddedFiles) {
                        try {
                            val name = f1.substring(0, f1.length - 4)
                            val typeface = Typeface.createFromAsset(assets, "fonts/$f1")
                            val ttf = FontItem(name, typeface, 1, "fonts/$f1")
                            FontItem.downloadedFonts?.add(ttf)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (ex: Exception) {
                    Log.e("MyFont", ex.message!!)
                }

                FontItem.downloadedFonts?.apply {
                    try {
                        ku.k0(this, FontListComparator(5.toByte()))
                    } catch (_: Exception) {
                    }
                }
            }
        }

        /**
         * Collects [index] into [collector]; an upstream failure is returned instead of thrown,
         * while failures raised by the collector itself or by cancellation are rethrown.
         */
        @JvmStatic
        fun collectSuspending(index: al0, collector: bl0, complication: uz): Serializable? {
            // The continuation holds its step in v. The sign bit marks a resumption of an existing
            // hl0 and is cleared before dispatch; any other continuation is wrapped in a new hl0
            // at step 0.
            val continuation = if (complication is hl0 && (complication.v and Int.MIN_VALUE) != 0) {
                complication.v = complication.v - Int.MIN_VALUE
                complication
            } else {
                hl0(complication)
            }
            val result: Any? = continuation.u
            val localCollector: o02
            val thisContinuation: Throwable
            when (continuation.v) {
                0 -> {
                    q03.N(result)
                    // The same o02 goes to the jl0 wrapper and into t, so step 1 can read it after
                    // resuming. Step 1 is set before collect, and the call ends with the
                    // suspension marker or null.
                    localCollector = o02()
                    thisContinuation = try {
                        val safeCollector = jl0(collector, localCollector)
                        continuation.t = localCollector
                        continuation.v = 1
                        val collected = index.collect(safeCollector, continuation)
                        return if (collected === t00.COROUTINE_SUSPENDED) t00.COROUTINE_SUSPENDED else null
                    } catch (e: Throwable) {
                        e
                    }
                }
                1 -> {
                    // On resumption the result is passed to q03.N; a throw from it falls through
                    // to the classification below.
                    localCollector = continuation.t
                    thisContinuation = try {
                        q03.N(result)
                        return null
                    } catch (e: Throwable) {
                        e
                    }
                }
                else -> {
                    // A step other than 0 or 1 is passed to v33.p, and null is returned.
                    v33.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // localCollector.a holds any failure recorded on the collector side. The caught
            // exception is rethrown unchanged if it equals that failure, or if it equals the
            // cancellation of a cancelled parent job found under ls0.d.
            val e2 = localCollector.a as Throwable?
            if (e2 == null || e2 != thisContinuation) {
                val parentJob = continuation.context.get(ls0.d) as s31?
                val parent: CancellationException? =
                    if (parentJob != null && parentJob.isCancelled) parentJob.h() else null
                if (parent == null || parent != thisContinuation) {
                    // No recorded failure means the caught exception came from upstream, so it is
                    // returned as the result instead of thrown.
                    if (e2 == null) {
                        return thisContinuation
                    }
                    // When both failures exist and differ, a caught cancellation is given with the
                    // recorded failure to q03.f and the recorded failure is thrown. Otherwise the
                    // recorded failure goes to q03.f with the caught one, and the caught one is
                    // thrown.
                    if (thisContinuation is CancellationException) {
                        q03.f(e2, thisContinuation)
                        throw e2
                    }
                    q03.f(thisContinuation, e2)
                    throw thisContinuation
                }
            }
            throw thisContinuation
        }

        // Returns element only when d21.f matches element.key against key; otherwise returns null.
        @JvmStatic
        fun getElementIfKeyMatches(element: g00, key: h00): g00? = if (d21.f(element.key, key)) element else null

        // A matching key yields te0.a; a non-matching key returns element itself, cast to i00.
        @JvmStatic
        fun minusKey(element: g00, key: h00): i00 = if (d21.f(element.key, key)) te0.a else element as i00

        // Always returns a FontItem with the stored name, type and path. The typeface is null when
        // createTypeface yields nothing, as for the unset default type -1 or a path that no longer
        // resolves.
        @JvmStatic
        fun loadCurrentFont(mContext: Context): FontItem {
            val prefs = mContext.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE)
            val path = prefs.getString("fontFilePath", "")!!
            val type = prefs.getInt("fontType", -1)
            val name = prefs.getString("fontFamilyName", "")!!
            val customTypeface = createTypeface(mContext, path, type) ?: return FontItem(name, null, type, path)
            return FontItem(name, customTypeface, type, path)
        }
        @JvmField
        val EMPTY_SERIALIZER: o13 = o13(11.toByte())
        // Both arguments go through ot3.l with the labels set1 and set2 before i92 is built from
        // them in that order.
        @JvmStatic
        fun combineSets(limit: m01, commonSet: m01): i92 {
            ot3.l(limit, "set1")
            ot3.l(commonSet, "set2")
            return i92(limit, commonSet)
        }
        // A null list is left alone and nothing is saved. Removing the font first, by FontItem
        // equality, keeps it in the list only once, moved to the front or the back.
        @JvmStatic
        fun saveFontToPrefs(ctx: Context, font: FontItem, currentList: ArrayList<FontItem>?, pref: String, maxSize: Int, putFront: Boolean) {
            if (currentList == null) return
            currentList.remove(font)
            if (putFront) {
                currentList.add(0, font)
            } else {
                currentList.add(font)
            }
            // The list grows by at most one per call, so dropping the oldest element (at maxSize
            // with putFront, otherwise at 0) restores the cap if the list was within it before.
            // Example: with maxSize 3 and putFront, a list of 3 becomes 4, and the last entry is
            // dropped.
            if (currentList.size > maxSize) {
                currentList.removeAt(if (putFront) maxSize else 0)
            }
            // The names of the whole list are serialized by rs0().g and replace the value under
            // pref. apply writes in the background.
            val namesList = ArrayList<String>(hu.j0(currentList, 10))
            for (f in currentList) {
                namesList.add(f.name)
            }
            val json = rs0().g(namesList)
            val prefs = ctx.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(pref, json)
            editor.apply()
        }

        // Acts only when currentList contains font. It removes the first matching name from the
        // saved names, saves them, and then removes font from currentList, so both lists change
        // together.
        @JvmStatic
        fun removeFontFromPrefs(ctx: Context, font: FontItem, currentList: ArrayList<FontItem>?, pref: String) {
            if (currentList != null && currentList.contains(font)) {
                val prefs = ctx.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE)
                val json = prefs.getString(pref, "")
                if (json != null) {
                    val gson = rs0()
                    val token: up2<*> = StringListTypeToken()
                    val names = gson.b(json, up2<ArrayList<String>>(token.b)) as ArrayList<String>
                    names.remove(font.name)
                    val updatedJson = gson.g(names)
                    val editor = prefs.edit()
                    editor.putString(pref, updatedJson)
                    editor.apply()
                    currentList.remove(font)
                }
            }
        }

        // Describes a file under FontItem.fontDir, which loadBuiltInFonts sets before calling
        // this. The item always has type 2 and the file's path. The typeface is loaded only if the
        // file exists; a load error is printed and leaves it null. The thumbnail records the file
        // name and drawable id.
        @JvmStatic
        fun createBuiltinFont(name: String, fileName: String, drawableId: Int, provider: FontProvider?): FontItem {
            val dir = FontItem.fontDir
            val file = File(dir, fileName)
            var typeface: Typeface? = null
            try {
                if (file.exists()) {
                    typeface = Typeface.createFromFile(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val path = file.path
            val thumbnail = FontThumbnail()
            thumbnail.fileName = fileName
            thumbnail.drawableId = drawableId
            val item = FontItem(name, typeface, 2, path, thumbnail)
            item.provider = provider
            return item
        }

        /**
         * Returns [element] combined with [other], or [element] alone when [other] is empty.
         */
        @JvmStatic
        fun foldElements(element: g00, other: i00): i00 {
            // element is cast to i00 and, unless other is te0.a, serves as the starting
            // accumulator for other.fold with ee(3).
            val acc = element as i00
            return if (other == te0.a) {
                acc
            } else {
                other.fold(acc, ee(3.toByte())) as i00
            }
        }
        // Before API 31 this returns 0; from API 31, dd0.b supplies the distance.
        @JvmStatic
        fun getEdgeEffectDistance(e: EdgeEffect): Float = if (Build.VERSION.SDK_INT >= 31) {
            dd0.b(e)
        } else {
            0f
        }

        // From API 31 the consumed distance comes from dd0.c. Earlier versions call onPull and
        // report the whole deltaDistance as consumed.
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return dd0.c(effect, deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @JvmField
        val FONT_LOCK = Any()
        // c is the truncated quotient and r the remainder, which has the sign of m. An exact
        // division returns c in every mode, and a d of 0 throws ArithmeticException from the
        // division.
        @JvmStatic
        fun divideRounded(m: Long, d: Long, n: RoundingMode): Long {
            val c = m / d
            val r = m - d * c
            if (r == 0L) return c
            // increment is the sign of the true quotient: (m xor d) shr 63 is -1 when the signs
            // differ and 0 otherwise, and or 1 turns it into -1 or 1. Example: m -7, d 2 with
            // FLOOR gives c -3, r -1 and increment -1, so the result is -4.
            val increment = (m xor d).shr(63).toInt() or 1
            val increase = when (n) {
                RoundingMode.UNNECESSARY -> {
                    if (r == 0L)  return c
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                }
                RoundingMode.DOWN -> return c
                RoundingMode.UP -> return c + increment
                RoundingMode.CEILING -> increment > 0
                RoundingMode.FLOOR -> increment < 0
                else -> {
                    // Half modes compare the remainder with the rest of the divisor: a positive
                    // err means past half, and zero means exactly half. Example: m 7, d 2 with
                    // HALF_EVEN gives c 3 and err 1 - 1 = 0 with c odd, so the result is 4;
                    // HALF_DOWN would keep 3.
                    val absdiff = abs(r)
                    val err = absdiff - (abs(d) - absdiff)
                    err > 0 || err == 0L && (n == RoundingMode.HALF_UP || n == RoundingMode.HALF_EVEN && c and 1L != 0L)
                }
            }
            return if (increase) c + increment else c
        }

        /** Multiplies two longs, clamping to [Long.MIN_VALUE] or [Long.MAX_VALUE] on overflow. */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // Sums the leading zeros of a, its complement, b and its complement. Above 65 the
            // product fits and is returned directly. Example: 3 and 5 give 62 + 0 + 61 + 0 = 123,
            // so the result is 15.
            val leadingZerosA = java.lang.Long.numberOfLeadingZeros(a)
            val withInverseA = java.lang.Long.numberOfLeadingZeros(a.inv()) + leadingZerosA
            val withB = java.lang.Long.numberOfLeadingZeros(b) + withInverseA
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(b.inv()) + withB
            if (leadingZeros > 65) {
                return a * b
            }
            // Adding the sign bit of a xor b turns Long.MAX_VALUE into Long.MIN_VALUE when the
            // signs differ.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // A sum below 64, or a negative a with b equal to Long.MIN_VALUE, means overflow, so
            // limit is returned. Otherwise the product is checked by dividing back. Example: a and
            // b both 2^32 give 31 + 0 + 31 + 0 = 62, so the result is Long.MAX_VALUE.
            if (((if (leadingZeros < 64) 1 else 0) or ((if (a < 0L) 1 else 0) and (if (b == Long.MIN_VALUE) 1 else 0))) == 0) {
                val result = a * b
                if (a == 0L || result / a == b) {
                    return result
                }
            }
            return limit
        }

        @JvmStatic
        fun createDefault(): lx = lx()

        // The layout is made neither clickable nor focusable even when no image is given. A
        // non-empty string is decoded as Base64 with default flags and tiled on both axes at the
        // display density. Malformed Base64 returns with the background unchanged.
        @JvmStatic
        fun setTiledBackground(ctx: Context, layout: FrameLayout, base64: String?) {
            layout.isClickable = false
            layout.isFocusable = false
            if (!TextUtils.isEmpty(base64)) {
                val appContext = ctx.applicationContext
                val resources: Resources? = (appContext ?: ctx).resources
                if (resources != null) {
                    val metrics: DisplayMetrics? = resources.displayMetrics
                    if (metrics != null) {
                        val bytes = try {
                            Base64.decode(base64, 0)
                        } catch (e: IllegalArgumentException) {
                            return
                        }
                        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        val drawable = BitmapDrawable(resources, bitmap)
                        drawable.setTargetDensity(metrics.densityDpi)
                        val mode = Shader.TileMode.REPEAT
                        drawable.setTileModeXY(mode, mode)
                        layout.background = drawable
                    }
                }
            }
        }

        /** Returns false only while this process is in the foreground on an unlocked, interactive screen. */
        @JvmStatic
        fun isAppInBackground(ctx: Context): Boolean {
            // A missing system service or a null process list returns false, the foreground
            // answer. Only the entry with this process's pid is checked, and importance 100 is
            // IMPORTANCE_FOREGROUND. If no entry has this pid, true is returned.
            val keyguardManager = ctx.getSystemService(KeyguardManager::class.java) ?: return false
            val powerManager = ctx.getSystemService(PowerManager::class.java) ?: return false
            val activityManager = ctx.getSystemService(ActivityManager::class.java) ?: return false
            val processes = activityManager.runningAppProcesses ?: return false
            for (info in processes) {
                if (android.os.Process.myPid() != info.pid) {
                    continue
                }
                if (powerManager.isInteractive && !keyguardManager.isKeyguardLocked && info.importance == 100) {
                    return false
                }
                break
            }
            return true
        }

        // Maps each primitive class and void to its boxed class, so int gives Integer. Any other
        // class, boxed ones included, is returned unchanged.
        @JvmStatic
        fun wrapPrimitiveType(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            return if (type == Void.TYPE) Void::class.java else type
        }

        // Always ends by throwing e. Before that, the tracker keeps e as the current thread's
        // record and f as the previous one. A thread matching neither gets a new record from
        // tracker.b with its id, native tid and name, which becomes e while the old e moves to f.
        @JvmStatic
        fun throwWithStackTrace(kr: kr1, e: Throwable) {
            val tracker = kr.b
            val thread = Thread.currentThread()
            val id = thread.id
            var current = tracker.e
            val previous = tracker.f
            if (current == null || current.d != id) {
                if (previous != null && previous.d == id) {
                    current = previous
                } else {
                    current = tracker.b(id, Os.gettid(), thread.name)
                    tracker.f = tracker.e
                    tracker.e = current
                }
            }
            val threadState = current.a
            val stackTrace = e.stackTrace
            for (traceElement in stackTrace) {
                traceElement.className
                traceElement.methodName
                traceElement.fileName
                traceElement.lineNumber
            }
            throw e
        }
    }

    open fun setNextNode(a: a1, b: a1) {
        a.b = b
    }
    open fun setOwnerThread(a: a1, b: Thread) {
        a.a = b
    }
    /**
     * Compare-and-set under a1's monitor. update is stored only if the field holds the very object
     * expect (identity, not equals), and the result says whether it was stored. The next two
     * methods apply the same rule to fields a and c.
     */
    open fun compareAndSetCallbackA(
        a1: b1, expect: x0?, update: x0?): Boolean =
       synchronized(a1) {
           if (a1.b !== expect) return false
           a1.b = update
           true
       }
    open fun compareAndSetValue(
        a1: b1, expect: Any?, update: Any?): Boolean =
        synchronized(a1) {
            if (a1.a !== expect) return false
            a1.a = update
            true
        }
    open fun compareAndSetNode(
        a1: b1, expect: a1?, update: a1?): Boolean =
        synchronized(a1) {
            if (a1.c !== expect) return false
            a1.c = update
            true
        }
}
