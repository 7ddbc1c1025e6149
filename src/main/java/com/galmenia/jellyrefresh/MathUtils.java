/*
 * Clamps ints or floats into a range; the bounds may come in either order because min and max are
 * taken first.
 */
package com.galmenia.jellyrefresh;

class MathUtils {

    public static int constrains(int amount, int low, int high) {
        int min = Math.min(low, high);
        int max = Math.max(low, high);
        // For example, constrains(15, 10, 0) gives min 0 and max 10, so it returns 10.
        return amount <= min ? min : amount >= max ? max : amount;
    }

    public static float constrains(float amount, float low, float high) {
        float min = Math.min(low, high);
        float max = Math.max(low, high);
        // A NaN amount fails both comparisons, so the result is min.
        return amount > min ? amount < max ? amount : max : min;
    }
}
