/*
 * Records diagnostic events for share attempts in encrypted JSON files under a no-backup
 * directory. Public entry points return early until init sets logDirectory. Events are built on
 * the caller thread and handed as tasks to one single-threaded executor, so writes run one at a
 * time in submission order. The volatile currentAttemptId is shared state: startAttempt sets it,
 * endAttempt clears it, and logEvent reads it at call time to tie each event to an attempt. Files
 * go through AtomicFile and SecureStore, and writeAndPrune keeps only the first 30 reports in
 * listPendingFiles order.
 */
package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AtomicFile;

import app.crypto.EnvelopeFormat;
import app.functions.ThrowableFunctions;
import app.sorting.Comparators;
import app.storage.LocalStateEntity;

import com.dramaswipe.app.data.model.WatchPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class DiagnosticsStore {
   public static JSONObject processStartEvent;
   public static volatile File logDirectory;
   /**
    * Null until init; writeFile and readSavedReport throw IllegalArgumentException while it is
    * unset.
    */
   public static SecureStore crypto;
   public static boolean enabled;
   /**
    * Every task goes through this one thread, so file updates never overlap and run in the order
    * they were queued.
    */
   public static final ExecutorService writerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
   /**
    * Wraps the same writer thread, so coroutines dispatched here are serialized with the queued
    * tasks.
    */
   public static final ExecutorCoroutineDispatcher writerDispatcher;
   public static final Channel eventChannel;
   public static final ArrayDeque eventBuffer;
   public static final LinkedHashMap uploadedSequences;
   public static volatile String currentAttemptId;

   static {
      writerDispatcher = ExecutorsKt.from(writerExecutor);
      // Conflated: a send replaces any element not yet received, so a receiver sees only the
      // latest one.
      eventChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
      eventBuffer = new ArrayDeque();
      uploadedSequences = new LinkedHashMap<>();
      // The empty string means no attempt is active; logEvent tags events with whatever value it
      // reads.
      currentAttemptId = "";
   }

   /**
    * Opens the store: reports go to no-backup files/share-diagnostics, sealed with the
    * installation's SecureStore keys. Until this runs every entry point returns early.
    */
   public static void init(Context context) throws IOException, NoSuchAlgorithmException {
      crypto = new SecureStore(context);
      File directory = new File(context.getNoBackupFilesDir(), "share-diagnostics");
      directory.mkdirs();
      // Assigned last: this volatile write publishes crypto too, so any thread that sees a
      // non-null directory also sees the key.
      logDirectory = directory;
   }

   /**
    * The payload must already hold an int sequence and an events array. The counter is bumped and
    * the new number is stamped on a copy of the event; for example, sequence 7 becomes 8 on both
    * payload and event.
    */
   public static void appendEvent(JSONObject payload, JSONObject event) throws JSONException {
      int sequence = payload.getInt("sequence") + 1;
      payload.put("sequence", sequence);
      // The toString round trip adds a copy, so the caller's event object is not modified.
      payload.getJSONArray("events").put((new JSONObject(event.toString())).put("sequence", sequence));
      JSONArray events = payload.getJSONArray("events");

      // Drop the oldest events after the first one until both the count and the encoded size fit.
      while (true) {
         // The count is checked before the encoded size. For example, with 301 events index 1 is
         // removed without encoding; at 300 the payload is encoded and trimmed further only if it
         // exceeds 180000 bytes.
         if (events.length() <= 300) {
            byte[] bytes = payload.toString().getBytes(Charsets.UTF_8);
            if (bytes.length <= 180000) {
               return;
            }
         }
         events.remove(1);
      }
   }

   public static void startAttempt(String id, String deviceId, String scope) {
      if (logDirectory == null) {
         return;
      }
      // Set before the task is queued, so logEvent calls made right after this are attributed to
      // the new id.
      currentAttemptId = id;
      DiagnosticTask task = new DiagnosticTask(id, deviceId, scope, 1);
      writerExecutor.execute(new CallbackRunnable(task, 0));
   }

   public static void endAttempt(String id, String outcome) {
      if (logDirectory == null) {
         return;
      }
      AttemptOutcomeTask task = new AttemptOutcomeTask(id, 1, outcome);
      writerExecutor.execute(new CallbackRunnable(task, 0));
      // Clears the id only if it is still current, so ending a superseded attempt does not detach
      // events from a newer one.
      if (Intrinsics.areEqual(currentAttemptId, id)) {
         currentAttemptId = "";
      }
   }

   public static void logNetworkState(Context context, String stage) {
      try {
         ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
         NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
         // With no active network the capabilities are null: connected is false and the other
         // network flags become JSON null in buildEvent.
         Pair connected = new Pair("connected", capabilities != null);
         Pair validated = new Pair("validated",
               capabilities != null ? Boolean.valueOf(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) : null);
         Pair wifi = new Pair("wifi",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) : null);
         Pair cellular = new Pair("cellular",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) : null);
         Pair vpn = new Pair("vpn",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) : null);
         Pair powerSave = new Pair("powerSave", context.getSystemService(PowerManager.class).isPowerSaveMode());

         logEvent(stage, new Pair[]{connected, validated, wifi, cellular, vpn, powerSave});
      } catch (Exception error) {
         // Any failure here, including a missing system service, is recorded under
         // environment.failed instead of propagating.
         logError("environment.failed", error, new Pair("stage", stage));
      }
   }

   public static void logError(String event, Throwable error, Pair... fields) {
      Sequence causes = SequencesKt.generateSequence(error, new ThrowableFunctions(3));
      // At most the first 10 elements of the sequence that starts from error are joined with " <-
      // ".
      String chain = SequencesKt.joinToString(SequencesKt.take(causes, 10), " <- ", "", "", -1, "...",
            new ThrowableFunctions(4));
      SpreadBuilder builder = new SpreadBuilder(3);
      // Caller fields go first; buildEvent puts keys in order, so a caller field named errorTypes
      // or stack is overwritten.
      builder.addSpread(fields);
      builder.add(new Pair("errorTypes", chain));
      StackTraceElement[] stackTrace = error.getStackTrace();
      List frames;
      // Only the first 12 frames are kept, and the joined text is then capped at 2000 characters;
      // a 30-frame trace becomes 12 lines, cut further only if longer than that.
      if (12 < stackTrace.length) {
         ArrayList firstFrames = new ArrayList<>(12);
         int count = 0;
         for (StackTraceElement element : stackTrace) {
            firstFrames.add(element);
            if (++count == 12) {
               break;
            }
         }
         frames = firstFrames;
      } else {
         frames = ArraysKt.toList(stackTrace);
      }

      String stack = StringsKt.take(CollectionsKt.joinToString(frames, "\n", "", "", -1, "...", null), 2000);
      builder.add(new Pair("stack", stack));
      logEvent(event, (Pair[]) builder.toArray(new Pair[builder.size()]));
   }

   public static JSONObject buildEvent(String event, Pair[] fields) {
      try {
         // pid and thread are put first, so a field with either name replaces them.
         JSONObject details = (new JSONObject()).put("pid", android.os.Process.myPid())
               .put("thread", Thread.currentThread().getName());

         for (Pair field : fields) {
            String key = (String) field.getFirst();
            Object value = field.getSecond();
            if (value instanceof String) {
               value = StringsKt.take((String) value, 2000);
            } else if (value == null) {
               // JSONObject.put with a null value removes the key, so JSONObject.NULL keeps the
               // field present with an explicit null.
               value = JSONObject.NULL;
            }

            details.put(key, value);
         }

         // timeUtc is the ISO-8601 wall clock; elapsedMs is time since boot, which system clock
         // changes do not affect.
         return (new JSONObject()).put("timeUtc", Instant.now().toString())
               .put("elapsedMs", SystemClock.elapsedRealtime()).put("event", event).put("details", details);
      } catch (Throwable undeclared) {
         // JSONException is rethrown unchecked, so this method needs no throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   public static List listPendingFiles() {
      File directory = logDirectory;
      File[] files;
      if (directory != null) {
         files = directory.listFiles();
      } else {
         files = null;
      }
      // A missing directory or a failed listing yields an empty list, not an error.
      if (files == null) {
         files = new File[0];
      }

      ArrayList<File> reportFiles = new ArrayList<>();
      for (File file : files) {
         String name = file.getName();
         // The suffix match is case-sensitive, so names ending in upper-case .JSON are ignored.
         if (StringsKt.endsWith(name, ".json", false) || StringsKt.endsWith(file.getName(), ".json.bak", false)) {
            reportFiles.add(file);
         }
      }

      // Backup files map to their primary path so each report is listed once.
      ArrayList<File> baseFiles = new ArrayList<>(reportFiles.size());
      for (File file : reportFiles) {
         baseFiles.add(new File(StringsKt.removeSuffix(file.getPath(), ".bak")));
      }

      HashSet<String> seenNames = new HashSet<>();
      ArrayList<File> distinctFiles = new ArrayList<>();
      for (File file : baseFiles) {
         // The first file with a given name wins, so report.json and report.json.bak count as one.
         if (seenNames.add(file.getName())) {
            distinctFiles.add(file);
         }
      }

      // This order decides which reports writeAndPrune keeps.
      return CollectionsKt.sortedWith(distinctFiles, new Comparators(4));
   }

   public static JSONObject readSavedReport(AtomicFile file) {
      try {
         // AtomicFile.openRead restores the .bak copy when one exists, which is why listing maps
         // backups to their primary name.
         FileInputStream input = file.openRead();
         byte[] raw;
         try {
            raw = ByteStreamsKt.readBytes(input);
         } catch (Throwable throwable) {
            // Closes the stream with the read error attached and then rethrows it.
            CloseableKt.closeFinally(input, throwable);
            throw throwable;
         }
         CloseableKt.closeFinally(input, null);

         SecureStore key = crypto;
         if (key == null) {
            throw new IllegalArgumentException("Required value was null.");
         }
         if (EnvelopeFormat.isEncrypted(raw)) {
            // Decryption is given the same name-derived string that writeFile passed to encrypt
            // for this file.
            return new JSONObject(new String(key.decrypt("share-diagnostics:" + file.getBaseFile().getName(), raw),
                  Charsets.UTF_8));
         }

         // Plain reports from older versions are stored again in encrypted form.
         JSONObject report = new JSONObject(new String(raw, Charsets.UTF_8));
         // Plaintext that fails to parse throws before this rewrite, so such a file is left
         // unchanged.
         writeFile(file, report);
         return report;
      } catch (FileNotFoundException missing) {
         // A report that no longer exists reads as null.
         return null;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   public static void logEvent(String event, Pair... fields) {
      if (logDirectory == null) {
         return;
      }
      String attemptId = currentAttemptId;
      // Built on the caller thread, so the time, elapsed value and thread name reflect the moment
      // of the call rather than when the writer runs.
      JSONObject object = buildEvent(event, fields);
      DiagnosticTask task = new DiagnosticTask(event, object, attemptId);
      writerExecutor.execute(new CallbackRunnable(task, 0));
   }

   public static void resumeAttempt(LocalStateEntity row) {
      // An empty pending id means no attempt is stored; a matching id means the attempt is already
      // active, so nothing is queued.
      if (row.pendingShareId.length() > 0 && !Intrinsics.areEqual(currentAttemptId, row.pendingShareId)) {
         startAttempt(row.pendingShareId, row.deviceId, row.pendingShareScope);
      }
   }

   public static void writeAndPrune(AtomicFile file, JSONObject object) throws IOException {
      writeFile(file, object);
      // Everything after the first 30 in sorted order is deleted; with 33 reports the last 3 go.
      // AtomicFile.delete also removes each .bak copy.
      for (File oldFile : (List<File>) CollectionsKt.drop(listPendingFiles(), 30)) {
         new AtomicFile(oldFile).delete();
      }
   }

   public static void logAttemptState(String event, LocalStateEntity row, WatchPolicy policy, Pair... fields) {
      SpreadBuilder builder = new SpreadBuilder(15);
      builder.add(new Pair("attempt", row.pendingShareId));
      builder.add(new Pair("scope", row.pendingShareScope));
      builder.add(new Pair("startElapsedMs", row.pendingShareStarted));
      builder.add(new Pair("startWallMs", row.pendingShareWall));
      builder.add(new Pair("departureElapsedMs", row.pendingShareLeft));
      builder.add(new Pair("memberShares", row.memberShareCount));
      builder.add(new Pair("watchShares", row.watchShareCount));
      builder.add(new Pair("trialUsed", row.trialUsedCount));
      // Only whether the member open time is set is recorded, not the time itself.
      builder.add(new Pair("memberOpened", row.memberOpenedAt != null));
      builder.add(new Pair("memberExpiresAt", row.memberExpiresAt));
      builder.add(new Pair("rejected", row.shareRejected));
      builder.add(new Pair("minimumSeconds",
            policy != null ? Integer.valueOf(policy.getShareMinimumSeconds()) : null));
      builder.add(new Pair("requiredWatchShares",
            policy != null ? Integer.valueOf(policy.getRequiredShareCount()) : null));
      builder.add(new Pair("requiredMemberShares",
            policy != null ? Integer.valueOf(policy.getMemberRequiredShares()) : null));
      // Caller fields are added last, so one with a standard key replaces that value in the event.
      builder.addSpread(fields);
      SpreadBuilder collected = builder;
      logEvent(event, (Pair[]) collected.toArray(new Pair[collected.size()]));
   }

   public static void writeFile(AtomicFile file, JSONObject object) throws IOException {
      SecureStore key = crypto;
      if (key == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      byte[] bytes = object.toString().getBytes(Charsets.UTF_8);
      // The string given to encrypt is built from the file's base name, so the matching read must
      // use the same name.
      byte[] encrypted = key.encrypt("share-diagnostics:" + file.getBaseFile().getName(), bytes);
      FileOutputStream output = file.startWrite();
      try {
         output.write(encrypted);
         // finishWrite completes the AtomicFile write; until then readers still see the previous
         // content.
         file.finishWrite(output);
      } catch (Exception error) {
         // failWrite discards the partial output and leaves the old file in place before the error
         // is rethrown.
         file.failWrite(output);
         throw error;
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type lets callers write throw and end
      // the branch.
      throw (T) thrown;
   }
}
