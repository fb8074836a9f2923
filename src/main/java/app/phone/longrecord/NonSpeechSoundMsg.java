package app.phone.longrecord;

public class NonSpeechSoundMsg
{
    public long beginSample;
    public long endSample;
    public String soundType;

    /**
     * Positions are sample counts printed as seconds at 16 kHz: 24000 becomes 1.5.
     */
    public String toString()
    {
        return "NonSpeechSoundMsg{nonSpeechSoundInfo_Begin=" + beginSample * 1.0D / 16000.0D + ", nonSpeechSoundInfo_End=" + endSample * 1.0D / 16000.0D + ", SoundType='" + soundType + '\'' + '}';
    }
}
