/*
 * Continuation object for a suspending function. It keeps locals in L$0 to L$5 across suspensions
 * and records the resume point in label. m stores the resumed result, sets the sign bit of label
 * and calls this$0.b with itself, so the function carries on from that point.
 */
package app.sessions2;

import B6.e_2;

import java.util.Iterator;
import java.util.Map;

@e_2(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = 124, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends B6.c_2 {
    public Map L$0;
    public Iterator L$1;
    public d4.c_2.a_2 L$2;
    public b7.a_2 L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final /* synthetic */ d4.a_2 this$0;
    
    public RegisteredSubscribersContinuation(final d4.a_2 this$0, final B6.c_2 c_2) {
        super(c_2);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object m(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b((RegisteredSubscribersContinuation)this);
    }
}
