/*
 * A resumable state machine that walks one view for a SequenceVisitor. Its first step hands the
 * view itself to visit and suspends; when resumed, and if the view is a ViewGroup, it hands an
 * iterator over the direct children to collect. create makes a fresh instance bound to the
 * visitor, i starts it, and m advances it on each resume according to label.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import app.sequences.SequenceVisitor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The suspend block of View.allViews (AllViewsSequence.kt) as its compiled class: run with a
 * SequenceVisitor as receiver, it yields the view, then the view's direct children.
 */
public final class AllViewsSequence extends B6.g_2 implements functions.Uploader, T.P_2 {
    public final View view;
    /**
     * Receiver given to create; m casts it to SequenceVisitor, so it must be one.
     */
    public Object scope;
    /**
     * Step reached: 0 before the view is visited, 1 after it, 2 after the children were passed on;
     * any other value makes m throw.
     */
    private int label;

    public AllViewsSequence(View view, Continuation<Object> completion) {
        super(completion);
        this.view = view;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per run, so label starts at 0 and each run begins with the view itself.
        AllViewsSequence continuation = new AllViewsSequence(view, (Continuation<Object>) completion);
        continuation.scope = value;
        return (Continuation) continuation;
    }

    @Override
    public Object i(Object receiver, Object completion) {
        // Creates a fresh run for the receiver and performs its first step at once, with Unit as
        // the resume value.
        return ((AllViewsSequence) (Object) create(receiver, (Continuation<?>) completion)).m(Unit.INSTANCE);
    }

    @Override
    public Object m(Object result) {
        SequenceVisitor visitor = (SequenceVisitor) scope;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before visit so the resume after this suspension enters case 1.
                label = 1;
                visitor.visit(view, this);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(result);
                if (view instanceof ViewGroup) {
                    label = 2;
                    Object collected = visitor.collect(ViewGroupKt.getChildren((ViewGroup) view).iterator(), this);
                    // If collect finishes without suspending, the block ends here; otherwise the
                    // later resume enters case 2.
                    if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return collected;
                    }
                }
                // A view that is not a ViewGroup yields only itself.
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
