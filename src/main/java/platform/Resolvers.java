package platform;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;

/** Ways of reading a library's version at run time. */
public final class Resolvers {
    private Resolvers() {
    }

    /** Reads a version from the Context (Firebase's LibraryVersionComponent.VersionExtractor). */
    public interface Resolver extends LibraryVersionComponent.VersionExtractor<Context> {
        String resolve(Context context);

        @Override
        default String extract(Context context) {
            return resolve(context);
        }
    }
}
