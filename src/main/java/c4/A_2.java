package c4;

import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The sessions library's installation id under its short name: the Firebase installation id and its auth token. */
public final class A_2 {
    public final String fid;
    public final String authToken;

    public A_2(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    /** The companion: a creates the id from Firebase installations, suspending on both tasks. */
    public static final class a_2 {
        public static final a_2 INSTANCE = new a_2();

        /**
         * Suspends until the installation id and then its token are fetched (z_2 keeps the state
         * between the steps). A failed fetch gives an empty value.
         */
        public Object a(Object installations, B6.c_2 completion) {
            z_2 continuation;
            if (completion instanceof z_2 && (((z_2) completion).u & Integer.MIN_VALUE) != 0) {
                continuation = (z_2) completion;
                continuation.u -= Integer.MIN_VALUE;
            } else {
                continuation = new z_2(this, completion);
            }
            Object result = continuation.s;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (continuation.u) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    FirebaseInstallationsApi api = (FirebaseInstallationsApi) installations;
                    continuation.r = api;
                    continuation.u = 1;
                    result = awaitOrEmpty(api.getId(), continuation);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // fall through
                case 1: {
                    String fid = result instanceof String ? (String) result : "";
                    FirebaseInstallationsApi api = (FirebaseInstallationsApi) continuation.r;
                    continuation.r = fid;
                    continuation.u = 2;
                    result = awaitOrEmpty(api.getToken(false), continuation);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // fall through
                case 2: {
                    String token = result instanceof InstallationTokenResult
                            ? ((InstallationTokenResult) result).getToken() : "";
                    return new A_2((String) continuation.r, token);
                }
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }

        private static Object awaitOrEmpty(com.google.android.gms.tasks.Task task, z_2 continuation) {
            try {
                return c7.b_2.a(y2.i.of(task), continuation);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
