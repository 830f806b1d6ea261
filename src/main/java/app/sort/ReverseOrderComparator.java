/*
 * Singleton comparator that flips natural order by calling compareTo on the second argument;
 * reversed() returns NaturalOrderComparator.INSTANCE.
 */
package app.sort;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator<Comparable<Object>>
{
	@NonNull
	public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

	@NonNull
	@Override
	public Comparator<Comparable<Object>> reversed()
	{
		return (Comparator<Comparable<Object>>) NaturalOrderComparator.INSTANCE;
	}

	@Override
	public int compare(final Comparable<Object> a, final Comparable<Object> b)
	{
		// For example, comparing 3 with 5 gives a positive result, which places 5 first.
		return b.compareTo(a);
	}
}
