/*
 * Holds a count and a time window in milliseconds. It also holds a measured duration that stays 0
 * unless the three-argument constructor sets it.
 */
package net.milevio;

/**
 * 高频配置：次数与时长
 */
public class ConfigHighFrequency {
    /**
     * Seconds are widened with 1000L, so 30 becomes 30000 ms without int overflow. An int first
     * argument picks this overload, so (5000, 3) means 5000 seconds.
     */
    public ConfigHighFrequency(int seconds, int count) {
        this.durationMillis = seconds * 1000L;
        this.count = count;
    }

    public ConfigHighFrequency(long durationMillis, int count) {
        this.durationMillis = durationMillis;
        this.count = count;
    }

    public ConfigHighFrequency(long durationMillis, int count, long actualDuration) {
        this.durationMillis = durationMillis;
        this.count = count;
        actualDurationMillis = actualDuration;
    }

    /**
     * 这么多次
     */
    public int count = 0;
    /**
     * 这么长时间
     */
    public long durationMillis = 0;
    /**
     * 实际时长
     */
    public long actualDurationMillis = 0;

    @Override
    public String toString() {
        return "ConfigHighFrequency{" +
            "count[" + count +
            "], durationMillSecond[" + durationMillis +
            "], actualDuration[" + actualDurationMillis +
            "]}";
    }

}
