/*
 * Orders objects by extracted keys in turn, with later keys breaking ties.
 */
package app.sort;

import androidx.annotation.NonNull;

import kotlin.comparisons.ComparisonsKt;

import functions.BindingFunction;

import java.util.Comparator;

public final class CompositeComparator implements Comparator
{
	@NonNull
	public final BindingFunction[] extractors;

	public CompositeComparator(@NonNull final BindingFunction[] extractors)
	{
		this.extractors = extractors;
	}

	@Override
	public int compare(final Object left, final Object right)
	{
		int comparison;
		for (final BindingFunction extractor : extractors)
		{
			// compareValues sorts null before non-null; with extractors [name, age], equal names
			// let age decide, and an empty array makes every pair equal.
			comparison = ComparisonsKt.compareValues((Comparable) extractor.invoke(left), (Comparable) extractor.invoke(right));
			if (comparison != 0) return comparison;
		}
		return 0;
	}
}
