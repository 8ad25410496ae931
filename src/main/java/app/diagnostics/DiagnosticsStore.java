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

/**
 * Static diagnostics sink. Every public entry point returns early while logDirectory is null, and
 * all file work is queued on the single writer thread so writes never run concurrently.
 */
public abstract class DiagnosticsStore {
   public static JSONObject sessionJson;
   public static volatile File logDirectory;
   public static SecureStore crypto;
   public static boolean enabled;
   /**
    * A single thread keeps queued events in submission order, so the start, event and end records
    * of an attempt are written in the order they were called.
    */
   public static final ExecutorService writerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
   public static final q4.W_2 writerDispatcher;
   public static final s4.i_2 eventChannel;
   public static final T3.k_2 eventBuffer;
   public static final LinkedHashMap recordsByKey;
   public static volatile String currentAttemptId;

   static {
      writerDispatcher = new q4.W_2(writerExecutor);
      eventChannel = f3.i_2.e(-1, 6, null);
      eventBuffer = new T3.k_2();
      recordsByKey = new LinkedHashMap<>();
      currentAttemptId = "";
   }

   /**
    * Caller must pass a payload holding an int "sequence" and an "events" array. Each appended
    * event gets a fresh copy carrying the next sequence number.
    */
   public static void appendEvent(JSONObject payload, JSONObject event) throws JSONException {
      int sequence = payload.getInt("sequence") + 1;
      payload.put("sequence", sequence);
      payload.getJSONArray("events").put((new JSONObject(event.toString())).put("sequence", sequence));
      JSONArray events = payload.getJSONArray("events");

      // Drop the oldest events after the first one until both the count and the encoded size fit.
      while (true) {
         // Trimming removes index 1, so the first event is always kept. With 301 events one
         // removal brings the count to 300, and then the size check alone decides.
         if (events.length() <= 300) {
            byte[] bytes = payload.toString().getBytes(o4.a_2.a);
            if (bytes.length <= 180000) {
               return;
            }
         }
         events.remove(1);
      }
   }

   /**
    * The id is published before the task is queued, so events logged right after this call already
    * carry it.
    */
   public static void startAttempt(String id, String deviceId, String scope) {
      if (logDirectory == null) {
         return;
      }
      currentAttemptId = id;
      DiagnosticTask task = new DiagnosticTask(id, deviceId, scope, 1);
      CallbackRunnable runnable = new CallbackRunnable(task, 0);
      writerExecutor.execute(runnable);
   }

   public static void endAttempt(String id, String outcome) {
      if (logDirectory == null) {
         return;
      }
      AttemptOutcomeTask task = new AttemptOutcomeTask(id, 1, outcome);
      CallbackRunnable runnable = new CallbackRunnable(task, 0);
      writerExecutor.execute(runnable);
      // The current id is cleared only when it still names this attempt, so ending an older
      // attempt leaves a newer one in place.
      if (g4.k_2.a(currentAttemptId, id)) {
         currentAttemptId = "";
      }
   }

   /**
    * A null capabilities object means no active network. In that case "connected" is false and the
    * other transport flags are logged as null rather than false.
    */
   public static void logNetworkState(Context context, String stage) {
      try {
         ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
         NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
         S3.h_2 connected = new S3.h_2("connected", capabilities != null);
         S3.h_2 validated = new S3.h_2("validated",
               capabilities != null ? Boolean.valueOf(capabilities.hasCapability(16)) : null);
         S3.h_2 wifi = new S3.h_2("wifi",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(1)) : null);
         S3.h_2 cellular = new S3.h_2("cellular",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(0)) : null);
         S3.h_2 vpn = new S3.h_2("vpn",
               capabilities != null ? Boolean.valueOf(capabilities.hasTransport(4)) : null);
         S3.h_2 powerSave = new S3.h_2("powerSave", context.getSystemService(PowerManager.class).isPowerSaveMode());

         logEvent(stage, new S3.h_2[]{connected, validated, wifi, cellular, vpn, powerSave});
      } catch (Exception error) {
         // Any failure while reading system services is logged as an event instead of being thrown
         // to the caller.
         logError("environment.failed", error, new S3.h_2("stage", stage));
      }
   }

   /**
    * Records the cause chain joined with " <- ", the first 12 stack frames and the caller's own
    * fields, with the stack text capped at 2000 characters.
    */
   public static void logError(String event, Throwable error, S3.h_2... fields) {
      n4.g_2 causes = n4.i_2.S(error, new ThrowableFunctions(3));
      String chain = n4.i_2.T(causes instanceof n4.d_2 ? ((n4.d_2) causes).b() : new n4.n_2(causes), " <- ",
            new ThrowableFunctions(4), 30);
      A4.p_2 builder = new A4.p_2(3);
      builder.h(fields);
      builder.f(new S3.h_2("errorTypes", chain));
      StackTraceElement[] stackTrace = error.getStackTrace();
      List frames;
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
         frames = T3.l_2.e0(stackTrace);
      }

      String stack = o4.e_2.B0(T3.m_2.z0(frames, "\n", null, null, null, 62), 2000);
      builder.f(new S3.h_2("stack", stack));
      ArrayList collected = builder.k;
      logEvent(event, (S3.h_2[]) collected.toArray(new S3.h_2[collected.size()]));
   }

   /**
    * Every string value is cut to 2000 characters and a null becomes JSONObject.NULL, so the key
    * still appears in the output.
    */
   public static JSONObject buildEvent(String event, S3.h_2[] fields) {
      try {
         JSONObject details = (new JSONObject()).put("pid", android.os.Process.myPid())
               .put("thread", Thread.currentThread().getName());

         for (S3.h_2 field : fields) {
            String key = (String) field.k;
            Object value = field.l;
            if (value instanceof String) {
               value = o4.e_2.B0((String) value, 2000);
            } else if (value == null) {
               value = JSONObject.NULL;
            }

            details.put(key, value);
         }

         return (new JSONObject()).put("timeUtc", Instant.now().toString())
               .put("elapsedMs", SystemClock.elapsedRealtime()).put("event", event).put("details", details);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Returns each report once, including one that exists only as a ".bak" file. A missing or
    * unreadable directory gives an empty list.
    */
   public static List listPendingFiles() {
      File directory = logDirectory;
      File[] files;
      if (directory != null) {
         files = directory.listFiles();
      } else {
         files = null;
      }
      if (files == null) {
         files = new File[0];
      }

      ArrayList<File> reportFiles = new ArrayList<>();
      for (File file : files) {
         String name = file.getName();
         if (o4.l_2.T(name, ".json", false) || o4.l_2.T(file.getName(), ".json.bak", false)) {
            reportFiles.add(file);
         }
      }

      // Backup files map to their primary path so each report is listed once.
      ArrayList<File> baseFiles = new ArrayList<>(T3.o_2.l0(reportFiles));
      for (File file : reportFiles) {
         baseFiles.add(new File(o4.e_2.s0(file.getPath(), ".bak")));
      }

      HashSet<String> seenNames = new HashSet<>();
      ArrayList<File> distinctFiles = new ArrayList<>();
      for (File file : baseFiles) {
         // Names are de-duplicated with the first occurrence winning, and all primary files come
         // before the backup-derived paths.
         if (seenNames.add(file.getName())) {
            distinctFiles.add(file);
         }
      }

      return T3.m_2.F0(distinctFiles, new Comparators(4));
   }

   /**
    * Returns null when neither the file nor its backup exists. The crypto field must be set first,
    * or an IllegalArgumentException is thrown.
    */
   public static JSONObject readSavedReport(AtomicFile file) {
      try {
         FileInputStream input = file.openRead();
         byte[] raw;
         try {
            raw = I4.l_2.M(input);
         } catch (Throwable throwable) {
            a.a_2.k(input, throwable);
            throw throwable;
         }
         a.a_2.k(input, null);

         SecureStore key = crypto;
         if (key == null) {
            throw new IllegalArgumentException("Required value was null.");
         }
         EnvelopeFormat format = SecureStore.format;
         if (EnvelopeFormat.isEncrypted(raw)) {
            // The file name is part of the key context, so a report decrypts only under the name
            // it was written with.
            return new JSONObject(new String(key.decrypt("share-diagnostics:" + file.getBaseFile().getName(), raw),
                  o4.a_2.a));
         }

         // Plain reports from older versions are stored again in encrypted form.
         JSONObject report = new JSONObject(new String(raw, o4.a_2.a));
         writeFile(file, report);
         return report;
      } catch (FileNotFoundException missing) {
         return null;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * The attempt id is read before the event is built, tying the event to the attempt that was
    * current at call time.
    */
   public static void logEvent(String event, S3.h_2... fields) {
      if (logDirectory == null) {
         return;
      }
      String attemptId = currentAttemptId;
      JSONObject object = buildEvent(event, fields);
      DiagnosticTask task = new DiagnosticTask(event, object, attemptId);
      CallbackRunnable runnable = new CallbackRunnable(task, 0);
      writerExecutor.execute(runnable);
   }

   public static void resumeAttempt(LocalStateEntity row) {
      // An empty stored id or one that is already current does nothing, which avoids starting a
      // duplicate attempt.
      if (row.attemptId.length() > 0 && !g4.k_2.a(currentAttemptId, row.attemptId)) {
         startAttempt(row.attemptId, row.deviceId, row.scope);
      }
   }

   /**
    * Writes the report first and then deletes every listed report past the first 30 in sorted
    * order.
    */
   public static void writeAndPrune(AtomicFile file, JSONObject object) throws IOException {
      writeFile(file, object);
      for (File oldFile : (List<File>) T3.m_2.r0(30, listPendingFiles())) {
         new AtomicFile(oldFile).delete();
      }
   }

   /**
    * A null policy logs its three thresholds as null. Extra fields are appended after the row
    * fields.
    */
   public static void logAttemptState(String event, LocalStateEntity row, WatchPolicy policy, S3.h_2... fields) {
      A4.p_2 builder = new A4.p_2(15);
      builder.f(new S3.h_2("attempt", row.attemptId));
      builder.f(new S3.h_2("scope", row.scope));
      builder.f(new S3.h_2("startElapsedMs", row.startElapsedMs));
      builder.f(new S3.h_2("startWallMs", row.startWallMs));
      builder.f(new S3.h_2("departureElapsedMs", row.departureElapsedMs));
      builder.f(new S3.h_2("memberShares", row.memberShares));
      builder.f(new S3.h_2("watchShares", row.watchShares));
      builder.f(new S3.h_2("trialUsed", row.trialUsed));
      builder.f(new S3.h_2("memberOpened", row.memberOpenedAt != null));
      builder.f(new S3.h_2("memberExpiresAt", row.memberExpiresAt));
      builder.f(new S3.h_2("rejected", row.rejected));
      builder.f(new S3.h_2("minimumSeconds",
            policy != null ? Integer.valueOf(policy.getShareMinimumSeconds()) : null));
      builder.f(new S3.h_2("requiredWatchShares",
            policy != null ? Integer.valueOf(policy.getRequiredShareCount()) : null));
      builder.f(new S3.h_2("requiredMemberShares",
            policy != null ? Integer.valueOf(policy.getMemberRequiredShares()) : null));
      builder.h(fields);
      ArrayList collected = builder.k;
      logEvent(event, (S3.h_2[]) collected.toArray(new S3.h_2[collected.size()]));
   }

   public static void writeFile(AtomicFile file, JSONObject object) throws IOException {
      SecureStore key = crypto;
      if (key == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      byte[] bytes = object.toString().getBytes(o4.a_2.a);
      // Encryption uses the same name-based context that readSavedReport expects.
      byte[] encrypted = key.encrypt("share-diagnostics:" + file.getBaseFile().getName(), bytes);
      FileOutputStream output = file.startWrite();
      try {
         output.write(encrypted);
         // On failure the partial write is discarded and the previous file stays intact.
         file.finishWrite(output);
      } catch (Exception error) {
         file.failWrite(output);
         throw error;
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
