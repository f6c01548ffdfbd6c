// Stand-in for the Android SDK's compile-time nullness annotation (in the SDK's android.jar, in no served artifact).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
