/*
 * Singleton comparator using each value's own compareTo; reversed() hands back the
 * ReverseOrderComparator singleton, so reversing twice returns INSTANCE.
 */
package app.sort;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator<Comparable<Object>>
{
	@NonNull
	public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

	@NonNull
	@Override
	public Comparator<Comparable<Object>> reversed()
	{
		return (Comparator<Comparable<Object>>) ReverseOrderComparator.INSTANCE;
	}

	@Override
	public int compare(final Comparable<Object> a, final Comparable<Object> b)
	{
		// A null first argument throws.
		return a.compareTo(b);
	}
}
