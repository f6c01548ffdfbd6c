/*
 * Splits, joins and normalizes byte-string file paths that may use either '/' or '\' as separator,
 * covering Unix roots, UNC roots and drive letters. resolve picks a separator from the parent,
 * then the child, then FsPath.DIRECTORY_SEPARATOR, joins the two paths and hands the buffer to
 * normalize, which consumes it. normalize rebuilds the path from a root prefix and the remaining
 * segments, optionally collapsing "..", and yields "." for an empty result. The separator and dot
 * constants are built once in the static initializer and shared by the methods.
 */
package app.fs.path;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import bytes.Buffer;
import bytes.ByteStr;
import bytes.FsPath;

import java.util.ArrayList;
import java.util.List;

public final class PathUtils {
   public static final ByteStr SLASH;
   public static final ByteStr BACKSLASH;
   public static final ByteStr SLASH_BACKSLASH;
   public static final ByteStr DOT;
   public static final ByteStr DOT_DOT;

   static {
      SLASH = ByteStr.Companion.encodeUtf8("/");
      BACKSLASH = ByteStr.Companion.encodeUtf8("\\");
      SLASH_BACKSLASH = ByteStr.Companion.encodeUtf8("/\\");
      DOT = ByteStr.Companion.encodeUtf8(".");
      DOT_DOT = ByteStr.Companion.encodeUtf8("..");
   }

   /**
    * Searches for '\' only when no '/' exists anywhere, so "a\b/c" gives 3, the index of '/',
    * rather than 1.
    */
   public static final int indexOfFirstSeparator(FsPath path) {
      int index = ByteStr.indexOf$default(path.bytes, SLASH, 0, 2, null);
      int result = index;
      if (index == -1) {
         result = ByteStr.indexOf$default(path.bytes, BACKSLASH, 0, 2, null);
      }

      return result;
   }

   /**
    * Returns the byte length of the root prefix, or -1 for an empty or relative path: "/usr" gives
    * 1, "\foo" gives 1, "C:\x" gives 3 and "a/b" gives -1.
    */
   public static final int rootLength(FsPath path) {
      if (path.bytes.size() != 0) {
         if (path.bytes.getByte(0) == (byte) 47) {
            return 1;
         }

         if (path.bytes.getByte(0) == (byte) 92) {
            // A leading double backslash starts a UNC root that runs up to the next backslash.
            if (path.bytes.size() > 2 && path.bytes.getByte(1) == (byte) 92) {
               // For "\\server\share" the next backslash is at 8, so the root is "\\server"; with
               // no further backslash the whole path is the root.
               int index = path.bytes.indexOf(BACKSLASH.data, 2);
               return index == -1 ? path.bytes.size() : index;
            }

            return 1;
         }

         // Drive letter root such as "C:\".
         if (path.bytes.size() > 2 && path.bytes.getByte(1) == (byte) 58 && path.bytes.getByte(2) == (byte) 92) {
            // The first byte must be an ASCII letter, so "1:\x" yields -1, as does "C:x", which
            // lacks the backslash.
            char letter = (char) path.bytes.getByte(0);
            boolean isLetter;
            if ('a' <= letter && letter <= 'z') {
               isLetter = true;
            } else {
               isLetter = false;
            }

            if (!isLetter) {
               if ('A' <= letter && letter <= 'Z') {
                  isLetter = true;
               } else {
                  isLetter = false;
               }

               if (!isLetter) {
                  return -1;
               }
            }

            return 3;
         }
      }

      return -1;
   }

   /**
    * Returns child unchanged when it has a root by either rootLength or child.root(); otherwise
    * the result is the normalized join of parent and child.
    */
   public static final FsPath resolve(FsPath parent, FsPath child, boolean collapseParents) {
      if (rootLength(child) == -1) {
         boolean hasRoot;
         if (child.root() == null) {
            hasRoot = false;
         } else {
            hasRoot = true;
         }

         if (!hasRoot) {
            // The parent's separator wins, e.g. parent "a\b" and child "c/d" join as "a\b\c/d",
            // which normalize turns into "a\b\c\d".
            ByteStr parentSeparator = findSeparator(parent);
            ByteStr separator = parentSeparator;
            if (parentSeparator == null) {
               ByteStr childSeparator = findSeparator(child);
               separator = childSeparator;
               if (childSeparator == null) {
                  separator = separatorOfString(FsPath.DIRECTORY_SEPARATOR);
               }
            }

            Buffer buffer = new Buffer();
            buffer.writeByteString(parent.bytes);
            // An empty parent gets no separator, so the child is normalized on its own.
            if (buffer.size > 0L) {
               buffer.writeByteString(separator);
            }

            buffer.writeByteString(child.bytes);
            return normalize(buffer, collapseParents);
         }
      }

      return child;
   }

   /**
    * Prefers '/' whenever it appears anywhere in the path, then '\', and returns null when the
    * path has neither.
    */
   public static final ByteStr findSeparator(FsPath path) {
      if (ByteStr.lastIndexOf$default(path.bytes, SLASH, 0, 2, null) != -1) {
         return SLASH;
      } else {
         return ByteStr.lastIndexOf$default(path.bytes, BACKSLASH, 0, 2, null) != -1 ? BACKSLASH : null;
      }
   }

   /**
    * Reads source to exhaustion and returns a new path; every segment is rejoined with one
    * separator, the first one found, e.g. "a/b\c" becomes "a/b/c".
    */
   public static final FsPath normalize(Buffer source, boolean collapseParents) {
      Buffer result = new Buffer();
      ByteStr slash = null;
      int index = 0;
      int leadingSlashes = 0;

      // Consume the leading separators, remembering the first one seen.
      while (true) {
         if (!source.startsWith(0L, SLASH)) {
            if (!source.startsWith(0L, BACKSLASH)) {
               break;
            }
         }

         byte separator = source.readByte();
         if (slash == null) {
            slash = separatorOfByte(separator);
         }

         ++leadingSlashes;
      }

      boolean windowsUnc;
      // Two or more leading backslashes mark a UNC path, which keeps both; any other run of
      // leading separators collapses to one, so "//a" becomes "/a".
      if (leadingSlashes >= 2 && Intrinsics.areEqual(slash, BACKSLASH)) {
         windowsUnc = true;
      } else {
         windowsUnc = false;
      }

      if (windowsUnc) {
         Intrinsics.checkNotNull(slash);
         result.writeByteString(slash);
         result.writeByteString(slash);
      } else if (leadingSlashes > 0) {
         Intrinsics.checkNotNull(slash);
         result.writeByteString(slash);
      } else {
         // For a relative path the separator comes from the first '/' or '\' in it, falling back
         // to the platform separator when there is none.
         long limit = source.indexOfElement(SLASH_BACKSLASH);
         if (slash == null) {
            if (limit == -1L) {
               slash = separatorOfString(FsPath.DIRECTORY_SEPARATOR);
            } else {
               slash = separatorOfByte(source.getByte(limit));
            }
         }

         // Keep a drive letter prefix such as "C:" or "C:\".
         boolean driveLetter;
         if (Intrinsics.areEqual(slash, BACKSLASH) && source.size >= 2L && source.getByte(1L) == (byte) 58) {
            char letter = (char) source.getByte(0L);
            if (('a' <= letter && letter <= 'z') || ('A' <= letter && letter <= 'Z')) {
               driveLetter = true;
            } else {
               driveLetter = false;
            }
         } else {
            driveLetter = false;
         }

         if (driveLetter) {
            // A separator at index 2 means the prefix is "C:\" and three bytes are copied;
            // otherwise only "C:" is taken.
            if (limit == 2L) {
               result.write(source, 3L);
            } else {
               result.write(source, 2L);
            }
         }
      }

      boolean absolute;
      // Any written prefix, including a bare "C:", makes the path count as absolute for the ".."
      // rules below.
      if (result.size > 0L) {
         absolute = true;
      } else {
         absolute = false;
      }

      List<ByteStr> segments = new ArrayList<>();

      while (!source.exhausted()) {
         long limit = source.indexOfElement(SLASH_BACKSLASH);
         ByteStr segment;
         if (limit == -1L) {
            segment = source.readByteString();
         } else {
            segment = source.readByteString(limit);
            // Consumes the separator that ended the segment, so the next read starts at the
            // following segment.
            source.readByte();
         }

         if (Intrinsics.areEqual(segment, DOT_DOT)) {
            // ".." above an absolute root is dropped.
            if (absolute && segments.isEmpty()) {
               continue;
            }

            // Collapsing pops the previous segment unless it is itself "..": with collapseParents,
            // "a/b/.." gives "a", while "a/../.." gives ".." because a relative ".." with nothing
            // left to pop is kept.
            if (collapseParents && (absolute || !segments.isEmpty() && !Intrinsics.areEqual(CollectionsKt.last(segments), DOT_DOT))) {
               // In a UNC path the server name is never popped, so "\\server\.." stays "\\server".
               if (windowsUnc && segments.size() == 1 || segments.isEmpty()) {
                  continue;
               }

               segments.remove(CollectionsKt.getLastIndex(segments));
               continue;
            }

            segments.add(segment);
            continue;
         }

         // Empty segments from doubled separators and "." are dropped, so "a//./b" gives "a/b".
         if (!Intrinsics.areEqual(segment, DOT) && !Intrinsics.areEqual(segment, ByteStr.EMPTY)) {
            segments.add(segment);
         }
      }

      int count = segments.size();
      if (count > 0) {
         while (true) {
            int next = index + 1;
            // The separator goes only between segments, after any root prefix already written.
            if (index > 0) {
               result.writeByteString(slash);
            }

            result.writeByteString(segments.get(index));
            if (next >= count) {
               break;
            }

            index = next;
         }
      }

      // An empty result, as from "" or from "a/.." with collapsing, becomes ".".
      if (result.size == 0L) {
         result.writeByteString(DOT);
      }

      return new FsPath(result.readByteString());
   }

   /**
    * Accepts only the bytes for '/' and '\'; any other byte throws IllegalArgumentException.
    */
   public static final ByteStr separatorOfByte(byte value) {
      ByteStr separator;
      if (value == (byte) 47) {
         separator = SLASH;
      } else {
         if (value != (byte) 92) {
            StringBuilder message = new StringBuilder();
            message.append("not a directory separator: ");
            message.append(value);
            throw new IllegalArgumentException(message.toString());
         }

         separator = BACKSLASH;
      }

      return separator;
   }

   /**
    * Same mapping for a one-character string, used for FsPath.DIRECTORY_SEPARATOR; any other
    * string throws IllegalArgumentException.
    */
   public static final ByteStr separatorOfString(String value) {
      ByteStr separator;
      if (Intrinsics.areEqual(value, "/")) {
         separator = SLASH;
      } else {
         if (!Intrinsics.areEqual(value, "\\")) {
            StringBuilder message = new StringBuilder();
            message.append("not a directory separator: ");
            message.append(value);
            throw new IllegalArgumentException(message.toString());
         }

         separator = BACKSLASH;
      }

      return separator;
   }
}
