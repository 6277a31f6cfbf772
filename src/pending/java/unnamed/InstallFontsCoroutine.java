/*
 * Suspendable lambda with three bodies, selected by the variant byte. Variant 0 builds a wrapped
 * response when a service is stored in the request attributes. Variant 1 unpacks the archive
 * chosen in FontInstallActivity into a fresh cache directory and returns the font files it
 * collects there. Any other variant deletes each directory in a list. invoke calls create to get a
 * fresh instance bound to its argument or to the stored receiver, then runs invokeSuspend on that
 * instance, and every throwable from the bodies is rethrown without being wrapped.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.valnovan.phonto.fontinstall.FontInstallActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class InstallFontsCoroutine extends hh2 implements rq0 {
   /**
    * Selects the body in create, invoke and invokeSuspend: 0, 1, or any other value for the delete
    * body.
    */
   public final byte variant;
   /**
    * Holds each variant's input: the response for 0, the activity for 1 and the directory list
    * otherwise. For variant 0 it is set only in create.
    */
   public Object receiver;

   /**
    * Binds the receiver up front, for variants other than 0, and passes arity 2 to the base.
    */
   public InstallFontsCoroutine(Object receiver, uz completion, byte variant) {
      super(2, completion);
      this.variant = variant;
      this.receiver = receiver;
   }

   /**
    * Variant-0 constructor, which leaves receiver null until create assigns it.
    */
   public InstallFontsCoroutine(int arity, uz completion) {
      super(arity, completion);
      this.variant = 0;
   }

   @Override
   public final uz create(uz completion, Object value) {
      // Variant 0 binds the new instance to the value passed in. Variant 1 ignores that value and
      // carries this instance's receiver over. Any variant other than 0 or 1 produces variant 2.
      switch (this.variant) {
         case 0:
            InstallFontsCoroutine coroutine = new InstallFontsCoroutine(2, completion);
            coroutine.receiver = value;
            return coroutine;
         case 1:
            return new InstallFontsCoroutine((FontInstallActivity) this.receiver, completion, (byte) 1);
         default:
            return new InstallFontsCoroutine((ArrayList) this.receiver, completion, (byte) 2);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      UnitResult unit = UnitResult.UNIT;
      // Variants 0 and 1 return what invokeSuspend produced. The default branch discards that
      // result and always returns unit.
      switch (this.variant) {
         case 0: {
            jx0 response = (jx0) value;
            return ((InstallFontsCoroutine) this.create((uz) completion, response)).invokeSuspend(unit);
         }
         case 1: {
            s00 scope = (s00) value;
            return ((InstallFontsCoroutine) this.create((uz) completion, scope)).invokeSuspend(unit);
         }
         default: {
            s00 scope = (s00) value;
            ((InstallFontsCoroutine) this.create((uz) completion, scope)).invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch (this.variant) {
            case 0: {
               jx0 response = (jx0) this.receiver;
               q03.N(result);
               jx0 wrapped = null;
               // The service is read from the session request's attributes, and without one this
               // body returns null.
               ServiceHolder service = (ServiceHolder) response.getSession().getRequest().getAttributes().get(ListenerKeys.SERVICE_KEY);
               if (service != null) {
                  mv0 session = response.getSession();
                  SwitchCallback callback = new SwitchCallback(service, (byte) 3);
                  ut0 defaults = session.getScope().getDefaults();
                  defaults.getClass();
                  n70 builder = new n70(session.context);
                  xw0 request = session.getRequest();
                  // The builder is given a loader for the request and a resolver over the scope,
                  // callback and defaults before build is called.
                  builder.loader = new RequestLoader(builder, request, (byte) 0);
                  jx0 scope = session.getScope();
                  builder.resolver = new ScopeResolver(builder, scope, callback, defaults);
                  wrapped = builder.build();
               }
               return wrapped;
            }
            case 1: {
               q03.N(result);
               FontInstallActivity activity = (FontInstallActivity) this.receiver;
               Uri uri = activity.fontUri;
               // A missing URI throws NullPointerException here, and requireNonNull below does the
               // same for a URI that has no path.
               uri.getClass();
               String path = uri.getPath();
               File sourceFile = new File(Objects.requireNonNull(path));
               File outputDir = FileUtils.getCacheDirectory(activity, ".fontinstall");
               // Deleting and then recreating the directory means the listing below sees only this
               // run's output.
               if (outputDir.exists()) {
                  FileUtils.deleteRecursively(outputDir);
               }
               outputDir.mkdirs();
               try {
                  InputStream inputStream = Files.newInputStream(sourceFile.toPath());
                  String encoding;
                  // try-with-resources closes the buffered stream, and the file stream beneath it,
                  // before extraction begins.
                  try (BufferedInputStream bufferedStream = new BufferedInputStream(inputStream)) {
                     encoding = CharsetDetector.detect(bufferedStream);
                  }
                  Log.d("FontInstallActivity", "encoding = " + encoding);
                  // With a detected encoding the file is processed using that charset, and
                  // otherwise null is passed. In both cases the file is first copied into the
                  // output directory.
                  if (encoding != null) {
                     Charset charset = Charset.forName(encoding);
                     ArchiveUtils.COPIER.copy(sourceFile, outputDir);
                     ArchiveUtils.processFile(sourceFile, new DispatchingHolder(outputDir, (byte) 24), charset);
                  } else {
                     ArchiveUtils.COPIER.copy(sourceFile, outputDir);
                     ArchiveUtils.processFile(sourceFile, new DispatchingHolder(outputDir, (byte) 24), null);
                  }
               } catch (Exception e) {
                  // Only IllegalArgumentException, DecodeException and IOException are logged and
                  // tolerated. The first also covers an unknown charset name from Charset.forName.
                  // Any files extracted before the failure are still listed below, and any other
                  // exception propagates.
                  if (!(e instanceof IllegalArgumentException) && !(e instanceof DecodeException) && !(e instanceof IOException)) {
                     throw e;
                  }
                  String message = e.getMessage();
                  // String.valueOf turns a null message into the text "null".
                  message = String.valueOf(message);
                  Log.e("FontInstallActivity", message);
               }

               File[] fontFiles = outputDir.listFiles();
               File[] collected;
               // An empty directory, or a null listing from an I/O error, yields an empty array
               // rather than null.
               if (fontFiles != null && fontFiles.length != 0) {
                  ArrayList fileList = new ArrayList<>();
                  File[] allFiles = outputDir.listFiles();
                  allFiles.getClass();
                  // The directory is listed a second time and handed to collectFontFiles, and
                  // whatever that call adds to fileList becomes the result.
                  FontInstallActivity.collectFontFiles(allFiles, fileList);
                  collected = (File[]) fileList.toArray(new File[0]);
               } else {
                  collected = new File[0];
               }
               return collected;
            }
            default: {
               q03.N(result);
               // Each directory in the list is logged by name and then deleted recursively. An
               // empty list does nothing and still returns unit.
               Iterator iterator = ((ArrayList) this.receiver).iterator();
               while (iterator.hasNext()) {
                  File dir = (File) iterator.next();
                  Log.d("ProjectActivity", "Deleting... " + dir.getName());
                  FileUtils.deleteRecursively(dir);
               }
               return UnitResult.UNIT;
            }
         }
      } catch (Throwable thrown) {
         // Every throwable leaves unchanged, checked or not. The throw of the returned value is
         // never reached, because rethrow always throws.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
      // throwable is thrown as it is.
      throw (T) thrown;
   }
}
