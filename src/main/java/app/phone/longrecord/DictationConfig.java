/*
 * Immutable dictation settings, assembled through the mutable Builder and turned back into one by
 * toBuilder so a copy can be changed and rebuilt. The constructor replaces null language or
 * model-path strings with empty strings. This lets isSameConfig compare those strings with equals
 * without a null check. isSameConfig decides equality by checking every setting in turn.
 */
package app.phone.longrecord;

public class DictationConfig
{
    public final boolean enableDictation;
    public final String sourceLanguage;

    public final boolean enablePunctuation;
    public final int silenceTimeout;
    public final boolean enableVoiceActivity;
    public final String modelPath;
    public final long maxDurationMillis;
    /**
     * Reads the builder's fields directly. A null language or model path becomes "", so later
     * equals calls on these fields cannot throw. The builder's model path starts out null, so this
     * step is needed even for a default builder.
     */
    public DictationConfig(Builder builder)
    {
        this.sourceLanguage = builder.sourceLanguage == null ? "" : builder.sourceLanguage;
        this.modelPath = builder.modelPath == null ? "" : builder.modelPath;
        this.enableDictation = builder.enableDictation;
        this.enablePunctuation = builder.enablePunctuation;
        this.silenceTimeout = builder.silenceTimeout;
        this.maxDurationMillis = builder.maxDurationMillis;
        this.enableVoiceActivity = builder.enableVoiceActivity;
    }

    /**
     * Copies all seven settings, so toBuilder().build() yields a config that isSameConfig reports
     * as equal to this one.
     */
    public Builder toBuilder()
    {
        Builder builder = new Builder();
        builder.setSourceLanguage(this.sourceLanguage);
        builder.setEnableDictation(this.enableDictation);
        builder.setSilenceTimeout(this.silenceTimeout);
        builder.setEnablePunctuation(this.enablePunctuation);
        builder.setEnableVoiceActivity(this.enableVoiceActivity);
        builder.setMaxDurationMillis(this.maxDurationMillis);
        builder.setModelPath(this.modelPath);
        return builder;
    }

    /**
     * Only the language and the dictation switch are printed; the other five settings are left out
     * of the string.
     */
    public String toString()
    {
        return "DictationConfig{mSourceLanguage='" + this.sourceLanguage + "', mEnableDictation=" + this.enableDictation + '}';
    }

    public static class Builder
    {
        /**
         * The language starts as "" but the model path starts as null. The numbers and flags
         * default to 0 and false until set.
         */
        private String sourceLanguage = "";
        private boolean enableDictation;
        private boolean enablePunctuation;
        private int silenceTimeout;
        private boolean enableVoiceActivity;
        private long maxDurationMillis;
        private String modelPath;
        public Builder() {}

        public Builder setSourceLanguage(String language)
        {
            this.sourceLanguage = language;
            return this;
        }

        public Builder setEnableDictation(boolean check)
        {
            this.enableDictation = check;
            return this;
        }

        public Builder setEnablePunctuation(boolean check) {
            enablePunctuation = check;
            return this;
        }

        public Builder setSilenceTimeout(int timeout) {
            silenceTimeout = timeout;
            return this;
        }

        public Builder setEnableVoiceActivity(boolean check) {
            enableVoiceActivity = check;
            return this;
        }

        public Builder setModelPath(String modelPath) {
            this.modelPath = modelPath;
            return this;
        }

        public Builder setMaxDurationMillis(long duration) {
            this.maxDurationMillis = duration;
            return this;
        }

        public DictationConfig build()
        {
            return new DictationConfig(this);
        }

    }

    /**
     * Two nulls count as the same, and exactly one null counts as different. Otherwise each of the
     * seven fields must match, with the strings compared by equals. Any single mismatch falls
     * through to false.
     */
    public static boolean isSameConfig(DictationConfig config01, DictationConfig config02)
    {
        if (config01 == null && config02 == null)
            return true;
        if (config01 != null && config02 != null)
        {
            if (config01.sourceLanguage.equals(config02.sourceLanguage))
                if (config01.enableDictation == config02.enableDictation)
                    if (config01.silenceTimeout == config02.silenceTimeout)
                        if (config01.enablePunctuation == config02.enablePunctuation)
                            if (config01.enableVoiceActivity == config02.enableVoiceActivity)
                                if (config01.modelPath.equals(config02.modelPath))
                                    if (config01.maxDurationMillis == config02.maxDurationMillis)
                                    {
                                        return true;
                                    }
        }
        return false;
    }
}
