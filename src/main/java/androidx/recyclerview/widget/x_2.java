package androidx.recyclerview.widget;

/** LinearSnapHelper under its short name: a is attachToRecyclerView. */
public class x_2 extends LinearSnapHelper {
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
