/*
 * Holds a path as raw bytes for the byte-level helpers in PathUtils, which measure its root;
 * root() returns a fresh copy of those bytes, not a view.
 */
package bytes;

import app.fs.path.PathUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

/**
 * A file system path held as bytes, separators as written.
 */
public final class FsPath {
    public static final String DIRECTORY_SEPARATOR = File.separator;

    public final ByteStr bytes;

    public FsPath(ByteStr bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        this.bytes = bytes;
    }

    /** The root prefix, such as "/", "C:\" or "\\server", or null for a relative path. */
    public final FsPath root() {
        int length = PathUtils.rootLength(this);
        // A length of -1 means no root; otherwise only the first length bytes are copied, so
        // "C:\x" has a root length of 3 and gives the path "C:\".
        return length == -1 ? null : new FsPath(new ByteStr(Arrays.copyOf(bytes.data, length)));
    }
}
