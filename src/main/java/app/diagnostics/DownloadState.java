/*
 * Immutable state of an update download: version code, percent, whether a download is running, the
 * finished file and any error. Equality and hashing use all five fields.
 */
package app.diagnostics;

import java.io.File;

public final class DownloadState {
   public final int versionCode;
   public final int percent;
   public final boolean downloading;
   public final File readyFile;
   public final String error;

   public DownloadState(int versionCode, int percent, boolean downloading, File readyFile, String error) {
      this.versionCode = versionCode;
      this.percent = percent;
      this.downloading = downloading;
      this.readyFile = readyFile;
      this.error = error;
   }

   // Bits of the mask select which arguments fall back to their defaults.
   public DownloadState(int versionCode, int percent, boolean downloading, File readyFile, String error, int mask) {
      // Defaults are 0, 0, false, null and null. For example, mask 6 sets percent to 0 and
      // downloading to false while keeping the given versionCode, readyFile and error.
      this((mask & 1) != 0 ? 0 : versionCode, (mask & 2) != 0 ? 0 : percent, (mask & 4) == 0 ? downloading : false,
            (mask & 8) != 0 ? null : readyFile, (mask & 0x10) != 0 ? null : error);
   }

   @Override
   public final String toString() {
      // The class is labelled State and readyFile appears as ready in this text.
      return "State(versionCode=" + this.versionCode + ", percent=" + this.percent + ", downloading=" + this.downloading + ", ready=" + this.readyFile + ", error=" + this.error + ")";
   }

   @Override
   public final int hashCode() {
      // Each field is folded in with a multiplier of 31, and a null file or error adds 0.
      int result = Integer.hashCode(this.versionCode);
      result = result * 31 + Integer.hashCode(this.percent);
      result = result * 31 + Boolean.hashCode(this.downloading);
      result = result * 31 + (this.readyFile == null ? 0 : this.readyFile.hashCode());
      result = result * 31;
      String error = this.error;
      return result + (error == null ? 0 : error.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadState)) {
         return false;
      } else {
         DownloadState state = (DownloadState)other;
         if (this.versionCode != state.versionCode) {
            return false;
         } else if (this.percent != state.percent) {
            return false;
         } else if (this.downloading != state.downloading) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.readyFile, state.readyFile)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.error, state.error);
         }
      }
   }
}
