/*
 * Holds fixed-size count buffers and static helpers for four run counts: a ratio test on the
 * counts, and single-step corrections that move the count with the lowest or highest error.
 */
package app.patterns;

import F4.j_2;

public abstract class RunLengthScanner extends j_2 {
    public final int[] stateCounts = new int[4];
    public final float[] stateSums = new float[4];
    public final float[] stateAverages = new float[4];
    public final int[] runLengths = new int[8];
    /**
     * minCounts and maxCounts are half the length of runLengths, four entries each.
     */
    public final int[] minCounts = new int[runLengths.length / 2];
    public final int[] maxCounts = new int[runLengths.length / 2];

    // The first two counts must make up the expected share of all four, and no count may be ten times another.
    public static boolean isFinderRatio(int[] counts) {
        // Example: counts {4, 4, 1, 1} give 8/10 = 0.8, inside the range, and the largest 4 is
        // under 1 * 10, so the result is true; {10, 10, 1, 1} give 20/22, about 0.91, above the
        // upper bound, so the result is false.
        int firstTwoSum = counts[0] + counts[1];
        float ratio = ((float) firstTwoSum) / ((float) (firstTwoSum + counts[2] + counts[3]));
        if (ratio < 0.7916667f || ratio > 0.89285713f) {
            return false;
        }
        int maxInt = Integer.MIN_VALUE;
        int minInt = Integer.MAX_VALUE;
        for (int count : counts) {
            if (count > maxInt) {
                maxInt = count;
            }
            if (count < minInt) {
                minInt = count;
            }
        }
        // Any zero count makes minInt * 10 zero, so the result is false.
        return maxInt < minInt * 10;
    }

    // Decrements the count whose error is the lowest.
    public static void decrementLowest(int[] counts, float[] errors) {
        // Ties keep the earliest index because the comparison is strict; errors must be at least
        // as long as counts.
        int lowestIndex = 0;
        float averageItem = errors[0];
        for (int index = 1; index < counts.length; index++) {
            float error = errors[index];
            if (error < averageItem) {
                lowestIndex = index;
                averageItem = error;
            }
        }
        counts[lowestIndex] = counts[lowestIndex] - 1;
    }

    // Increments the count whose error is the highest.
    public static void incrementHighest(int[] counts, float[] errors) {
        // As in decrementLowest, ties go to the earliest index.
        int highestIndex = 0;
        float averageItem = errors[0];
        for (int index = 1; index < counts.length; index++) {
            float error = errors[index];
            if (error > averageItem) {
                highestIndex = index;
                averageItem = error;
            }
        }
        counts[highestIndex] = counts[highestIndex] + 1;
    }
}
