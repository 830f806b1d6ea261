package androidx.lifecycle;

/** MutableLiveData under its short name. */
public class t_2<T> extends MutableLiveData<T> {
}
