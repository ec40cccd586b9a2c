/*
 * Wraps one boolean response flag that setPrime writes and isPrime reads, and toString prints it
 * under the label hasPremiumInfo.
 */
package com.briverex.ticker.api.result;

public class IsPrime {

    /**
     * isPrime : true
     */

    private boolean isPrime;

    public boolean isPrime() {
        return isPrime;
    }

    public void setPrime(boolean premium) {
        isPrime = premium;
    }

    @Override
    public String toString() {
        return "IsPrime{" +
                "hasPremiumInfo=" + isPrime +
                '}';
    }
}
