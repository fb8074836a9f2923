package app.audio.player;

/**
 * Allows time-stretching of audio.
 */

public class TimeStretcher {
    /**
     * Sizes, capacities, positions and periods count frames. A frame is one sample per channel, so
     * element index = frame * channels + channel.
     */
    public int channels;
    public int quality;
    public int sampleRate;

    // Input buffer.
    public short[] inputBuffer;
    public int inputSize;
    public int inputCapacity;

    // Output buffer.
    public short[] outputBuffer;
    public int outputSize;
    public int outputCapacity;

    // Buffer for samples whose pitch or rate is being changed.
    public short[] pitchBuffer;
    public int pitchSize;
    public int pitchCapacity;

    // Number of input samples still to be copied unchanged to the output.
    public int skipSamples;
    public int chunkSize;

    // Used for finding pitch in audio waveform.
    public short[] averageBuffer;
    public int minPeriod;
    public int maxPeriod;

    // Desired speed; > 1 means output is faster.
    public float speed;

    // Pitch factor.
    public float pitch;

    // Multiplier adjusting the volume of the output.
    public float volume;

    // Resampling rate.
    public float rate;
    public int ratePos;
    public int rateCounter;

    // Whether the pitch is changed by pitch periods instead of by resampling.
    public boolean useChangePitch;

    // The last pitch period estimated.
    public int previousPeriod;
    // Error of the last estimated pitch period.
    public int prevPeriodValue;

    /**
     * Create new audio warping (pitch shifting) instance.
     *
     * @param  sampleRate  Audio sample rate.
     * @param  channels    Number of audio channels.
     */
    public TimeStretcher(int sampleRate, int channels) {
        // allocate runs first. The fields below then get neutral defaults, where 1.0 means no
        // change.
        allocate(sampleRate, channels);
        speed = 1.0f;
        pitch = 1.0f;
        volume = 1.0f;
        rate = 1.0f;
        ratePos = 0;
        rateCounter = 0;
        useChangePitch = false;
        // Quality 0 lets estimatePitchPeriod search a decimated copy when sampleRate exceeds 4000.
        quality = 0;
    }

    /**
     * Copies numFrames frames of audio data from the source buffer
     * to the destination buffer. Assumes the audio is in 16-bit signed ints
     * format.
     *
     * @param  destination       Destination audio buffer.
     * @param  destinationIndex  Offset in the destination audio buffer.
     * @param  source            Source audio buffer.
     * @param  sourceIndex       Offset in the source audio buffer.
     * @param  numFrames         How many audio frames to copy.
     */
    public void copySamples(short[] destination,
                            int destinationIndex,
                            short[] source,
                            int sourceIndex,
                            int numFrames) {
        // Loops forward, so copying within one array is correct only when destinationIndex <=
        // sourceIndex, as in the shifts toward index 0.
        for (int i = 0; i < numFrames * channels; i++) {
            destination[destinationIndex * channels + i] =
                    source[sourceIndex * channels + i];
        }
    }

    /**
     * Sets the rate at which audio is output of the rate it's input.
     *
     * @param  speed  Desired audio rate.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Resize the array.
     *
     * @param  source  The current array, will be truncated.
     * @param  width   The new length of the array in frames.
     * @return         A new array containing the current data.
     */
    public short[] resizeArray(short[] source, int width) {
        short[] newBuffer = new short[width * channels];
        // Copies at most the new length and zero-fills the extra room, so a smaller width
        // truncates.
        int limit = source.length > width * channels ? width * channels : source.length;
        for (int i = 0; i < limit; i++) {
            newBuffer[i] = source[i];
        }
        return newBuffer;
    }

    /**
     * Ensures the output buffer can contain at least that many samples. The
     * buffer will be enlarged but not reduced to contain numSamples samples.
     *
     * @param  numSamples  Minimum size of the buffer after this call returns.
     */
    public void ensureOutputCapacity(int numSamples) {
        if (outputSize + numSamples > outputCapacity) {
            // Grows by half the capacity plus the request. For example, capacity 1356, size 1300
            // and request 100 give 1356 + 678 + 100 = 2134 frames. That is always enough because
            // size never exceeds capacity.
            outputCapacity += (outputCapacity >> 1) + numSamples;
            outputBuffer = resizeArray(outputBuffer, outputCapacity);
        }
    }

    /**
     * Moves the output samples written after samplesToMove into the pitch buffer.
     *
     * @param  samplesToMove  Output size to keep; later samples go to the pitch buffer.
     */
    public void moveToOutput(int samplesToMove) {
        // Requires samplesToMove <= outputSize. The pitch buffer grows the same way as the output
        // buffer.
        int samplesLeft = outputSize - samplesToMove;
        if ((pitchSize + samplesLeft) > pitchCapacity) {
            pitchCapacity += (pitchCapacity >> 1) + samplesLeft;
            pitchBuffer = resizeArray(pitchBuffer, pitchCapacity);
        }

        // Append the new output samples to the pitch buffer.
        copySamples(pitchBuffer, pitchSize, outputBuffer, samplesToMove, samplesLeft);

        // The moved frames now exist only in pitchBuffer.
        outputSize = samplesToMove;
        pitchSize += samplesLeft;
    }

    /**
     * Ensures the input buffer can contain at least that many samples.
     *
     * @param  numSamples  Minimum size of the buffer after this call returns.
     */
    public void ensureInputCapacity(int numSamples) {
        if (inputSize + numSamples > inputCapacity) {
            inputCapacity += (inputCapacity >> 1) + numSamples;
            inputBuffer = resizeArray(inputBuffer, inputCapacity);
        }
    }

    /**
     * Removes samples from the start of the input buffer.
     *
     * @param  sampleCount  How many samples to remove from the input.
     */
    public void removeInputSamples(int sampleCount) {
        // Requires sampleCount <= inputSize; the rest is shifted to the front.
        int remainingSampleCount = inputSize - sampleCount;
        copySamples(inputBuffer, 0, inputBuffer, sampleCount, remainingSampleCount);
        inputSize = remainingSampleCount;
    }

    /**
     * Removes samples from the start of the pitch buffer.
     *
     * @param  startIndex  Number of samples to remove.
     */
    public void removePitchSamples(int startIndex) {
        // Nothing was consumed, so no shift is needed.
        if (startIndex == 0) {
            return;
        }
        copySamples(pitchBuffer, 0, pitchBuffer, startIndex, pitchSize - startIndex);
        pitchSize -= startIndex;
    }

    /**
     * Simply copies samples from the input buffer to the output buffer.
     *
     * @param  position  Offset in the input buffer.
     * @return           Number of frames added to the output.
     */
    public int drainOutput(int position) {
        // Copies at most chunkSize frames per call. processInput only gets here with a full chunk
        // available from position. Leftover skipSamples carry into the next call.
        int numSamples = skipSamples > chunkSize ? chunkSize : skipSamples;
        appendOutput(inputBuffer, position, numSamples);
        skipSamples -= numSamples;
        return numSamples;
    }

    /**
     * Adjusts the audio samples volume.
     *
     * @param  data         Array of audio samples to adjust volume of.
     * @param  position     Where in the data parameter the samples are.
     * @param  sampleCount  Number of samples to adjust.
     * @param  vol          Factor to adjust each sample by, applied in 12-bit
     * fixed point.
     */
    public void scaleVolume(short[] data, int position, int sampleCount, float vol) {
        // This is 12-bit fixed point with position and sampleCount in frames. vol 0.5 gives mul
        // 2048, so 1000 becomes 500; vol 2.0 turns 20000 into 40000, which is clamped. data[i] *
        // mul fits an int only while vol stays below 16.
        int mul = (int) (vol * 4096.0f);
        int end = sampleCount * channels + position * channels;
        for (int i = position * channels; i < end; i++) {
            int scaled = (data[i] * mul) >> 12;
            // Clamps symmetrically to ±32767, so -32768 is never written.
            if (scaled > 32767) {
                scaled = 32767;
            } else if (scaled < -32767) {
                scaled = -32767;
            }
            data[i] = (short) scaled;
        }
    }

    /**
     * Adds frames of audio data to be tempo-shifted and then ready for reading.
     *
     * @param  samples     Samples to read.
     * @param  numSamples  Number of samples to read.
     */
    public void writeSamples(short[] samples, int numSamples) {
        // numSamples counts frames; all processing for them happens before this returns.
        appendInput(samples, numSamples);
        processSamples();
    }

    /**
     * Appends samples to the input buffer, resizing if necessary.
     *
     * @param  source       Samples to append.
     * @param  numSamples   Number of samples to append.
     */
    public void appendInput(short[] source, int numSamples) {
        // Skips resizing and copying for an empty write.
        if (numSamples == 0) {
            return;
        }
        ensureInputCapacity(numSamples);
        copySamples(inputBuffer, inputSize, source, 0, numSamples);
        inputSize += numSamples;
    }

    /**
     * Appends samples to the output buffer, resizing if necessary.
     *
     * @param  source          Samples to append.
     * @param  sourcePosition  Position in the source to read from.
     * @param  numSamples      Number of samples to read.
     */
    public void appendOutput(short[] source,
                             int sourcePosition,
                             int numSamples) {
        ensureOutputCapacity(numSamples);
        copySamples(outputBuffer, outputSize, source, sourcePosition, numSamples);
        outputSize += numSamples;
    }

    /**
     * Finds the best frequency matching to the range starting at position.
     *
     * @param  samples       Samples to match.
     * @param  position      Sample frame sample position.
     * @param  minPeriod     Minimum pitch search period in samples.
     * @param  maxPeriod     Maximum pitch search period in samples.
     * @param  retMinError   Minimum amount of error.
     * @param  retMaxError   Maximum amount of error.
     * @return               Period of the matching frequency in samples.
     */
    public int findPitchPeriod(short[] samples,
                               int position,
                               int minPeriod,
                               int maxPeriod,
                               Integer retMinError,
                               Integer retMaxError) {
        // bestPeriod 0 with minDiff 1 makes the first candidate win (diff * 0 < i). worstPeriod
        // 255 with maxDiff 0 makes the first nonzero diff the worst.
        int bestPeriod = 0;
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;

        // Steps one element at a time, so samples must be mono here. Callers pass mono input or
        // averageBuffer at position 0.
        position *= channels;

        // The range must contain a period >= 1, or bestPeriod stays 0 and the division below
        // throws ArithmeticException. 2 * maxPeriod frames must follow position.
        for (int i = minPeriod; i <= maxPeriod; i++) {
            int diff = 0;
            for (int j = 0; j < i; j++) {
                short s1 = samples[position + j];
                short s2 = samples[position + i + j];
                diff += (s1 >= s2 ? s1 - s2 : s2 - s1);
            }

            // Compare the average difference per sample of each period.
            if (diff * bestPeriod < minDiff * i) {
                minDiff = diff;
                bestPeriod = i;
            }
            if (diff * worstPeriod > maxDiff * i) {
                maxDiff = diff;
                worstPeriod = i;
            }
        }

        // The parameters are passed by value, so the caller does not see these.
        retMinError = new Integer(minDiff / bestPeriod);
        retMaxError = new Integer(maxDiff / worstPeriod);

        return bestPeriod;
    }

    /**
     * Determines whether the previous pitch period should be used instead of
     * the new one.
     *
     * @param  newPeriod          New pitch period to test.
     * @param  bestPeriodError    Error of the new pitch period.
     * @param  worstPeriodError   Worst error of the new period.
     * @param  preferNewPeriod    Whether to use the looser comparison.
     * @return                    Whether the previous pitch period is better.
     */
    public boolean shouldAcceptPeriod(int newPeriod,
                                      int bestPeriodError,
                                      int worstPeriodError,
                                      boolean preferNewPeriod) {
        // A true result makes estimatePitchPeriod return previousPeriod. With no error or no
        // previous period, the new period is always kept.
        if (bestPeriodError == 0 || previousPeriod == 0) {
            return false;
        }
        if (preferNewPeriod) {
            if (worstPeriodError > 3 * bestPeriodError) {
                return false;
            }

            // For example, with prevPeriodValue 100, the previous period is kept only if the new
            // error exceeds 150 and the worst error is at most three times the best.
            if (bestPeriodError * 2 <= 3 * prevPeriodValue) {
                return false;
            }
        } else {
            if (bestPeriodError <= prevPeriodValue) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the pitch period in samples for position.
     *
     * @param  samples           Samples to get the pitch period of.
     * @param  position          Position to get the pitch period for.
     * @param  preferNewPeriod   Whether to compare the new period to old
     * and use the old if the new one is not good.
     * @return                   The detected pitch period in samples.
     */
    public int estimatePitchPeriod(short[] samples,
                                   int position,
                                   boolean preferNewPeriod) {
        Integer bestPeriodError = new Integer(0);
        Integer worstPeriodError = new Integer(0);

        // At 44100 Hz decimation is 11, so the coarse search covers 110/11 = 10 to 678/11 = 61
        // averaged points.
        int decimation = sampleRate > 4000 && quality == 0
                ? sampleRate / 4000
                : 1;

        int bestPeriod;
        if (channels != 1 || decimation != 1) {
            downsampleAverage(samples, position, decimation);
            bestPeriod = findPitchPeriod(averageBuffer, 0,
                    minPeriod / decimation,
                    maxPeriod / decimation,
                    bestPeriodError,
                    worstPeriodError);

            if (decimation != 1) {
                // Refine the coarse estimate at the full sample rate.
                int minPeriod1 = bestPeriod * decimation - (decimation << 2);
                int maxPeriod1 = bestPeriod * decimation + (decimation << 2);

                if (minPeriod1 < minPeriod) {
                    minPeriod1 = minPeriod;
                }
                if (maxPeriod1 > maxPeriod) {
                    maxPeriod1 = maxPeriod;
                }
                if (channels == 1) {
                    bestPeriod = findPitchPeriod(samples, position,
                            minPeriod1, maxPeriod1,
                            bestPeriodError,
                            worstPeriodError);
                } else {
                    // Multichannel audio still has to be averaged to mono, now without decimation.
                    downsampleAverage(samples, position, 1);
                    bestPeriod = findPitchPeriod(averageBuffer, 0,
                            minPeriod1, maxPeriod1,
                            bestPeriodError,
                            worstPeriodError);
                }
            }
        } else {
            bestPeriod = findPitchPeriod(samples, position,
                    minPeriod, maxPeriod,
                    bestPeriodError,
                    worstPeriodError);
        }
        int retPeriod = bestPeriod;
        if (shouldAcceptPeriod(bestPeriod, bestPeriodError, worstPeriodError,
                preferNewPeriod)) {
            retPeriod = previousPeriod;
        }

        // The history records the new estimate even when the previous period was returned.
        prevPeriodValue = bestPeriodError.intValue();
        previousPeriod = bestPeriod;
        return retPeriod;
    }

    /**
     * Adds 'numSamples' point by point using a linear cross fade to
     * ramp out one signal while ramping in another.
     *
     * @param  numSamples  How many samples to ramp.
     * @param  numFrames   How many channels (interleaved samples).
     *
     * @param  out         Buffer to ramp into.
     * @param  outIndex    Index to start ramping at.
     * @param  rampOut     Samples going out.
     * @param  rampOutIndex  Starting sample frame for out.
     * @param  rampIn        Samples coming in.
     * @param  rampInIndex   Starting sample frame for in.
     */
    public void overlapAddBlend(int numSamples,
                                int numFrames,
                                short[] out,
                                int outIndex,
                                short[] rampOut,
                                int rampOutIndex,
                                short[] rampIn,
                                int rampInIndex) {
        // numFrames is the channel count and the stride between frames. Weights move linearly from
        // rampOut to rampIn; numSamples 4 at t = 1 gives (3 * out + 1 * in) / 4. numSamples 0
        // writes nothing.
        for (int i = 0; i < numFrames; i++) {
            int rampOutPos = rampOutIndex * numFrames + i;
            int rampInPos = rampInIndex * numFrames + i;
            int outPos = outIndex * numFrames + i;
            for (int t = 0; t < numSamples; t++) {
                int blend = (rampOut[rampOutPos] * (numSamples - t)) + (rampIn[rampInPos] * t);
                out[outPos] = (short) (blend / numSamples);
                outPos += numFrames;
                rampOutPos += numFrames;
                rampInPos += numFrames;
            }
        }
    }

    /**
     * Cross fades 'numSamples' samples with the incoming signal delayed by
     * 'rampN' samples, writing 'numSamples + rampN' samples.
     *
     * @param  numSamples  How many samples to ramp.
     * @param  numFrames   How many channels (interleaved samples).
     * @param  rampN       Delay of the incoming signal in samples.
     * @param  out         Buffer to ramp into.
     * @param  outIndex    Index to start ramping at.
     * @param  rampOut     Samples going out.
     * @param  rampOutIndex  Starting sample frame for out.
     * @param  rampIn        Samples coming in.
     * @param  rampInIndex   Starting sample frame for in.
     */
    public void overlapAddRamp(int numSamples,
                               int numFrames,
                               int rampN,
                               short[] out,
                               int outIndex,
                               short[] rampOut,
                               int rampOutIndex,
                               short[] rampIn,
                               int rampInIndex) {
        for (int i = 0; i < numFrames; i++) {
            int rampOutPos = rampOutIndex * numFrames + i;
            int rampInPos = rampInIndex * numFrames + i;
            int outPos = outIndex * numFrames + i;
            // Writes numSamples + rampN frames. For t < rampN only rampOut fades; up to numSamples
            // both mix; after that only rampIn remains, weighted (t - rampN) / numSamples.
            for (int t = 0; t < numSamples + rampN; t++) {
                int scaled;
                if (t < rampN) {
                    scaled = (rampOut[rampOutPos] * (numSamples - t)) / numSamples;
                    rampOutPos += numFrames;
                } else if (t < numSamples) {
                    scaled = (rampOut[rampOutPos] * (numSamples - t) +
                            rampIn[rampInPos] * (t - rampN)) / numSamples;
                    rampOutPos += numFrames;
                    rampInPos += numFrames;
                } else {
                    scaled = (rampIn[rampInPos] * (t - rampN)) / numSamples;
                    rampInPos += numFrames;
                }
                out[outPos] = (short) scaled;
                outPos += numFrames;
            }
        }
    }

    /**
     * Changes the pitch of the samples written after initialOutputPos by
     * moving them to the pitch buffer and rebuilding each pitch period,
     * shortened or lengthened by the pitch factor.
     */
    public void processPitchPeriods(int initialOutputPos) {
        int position = 0;
        int period;
        int ramp;
        // No new output since initialOutputPos, so there is nothing to shift.
        if (outputSize == initialOutputPos) {
            return;
        }
        moveToOutput(initialOutputPos);
        // Handles whole chunks only; a remainder shorter than chunkSize stays in pitchBuffer for
        // the next call.
        while (pitchSize - position >= chunkSize) {
            period = estimatePitchPeriod(pitchBuffer, position, false);
            // With period 200, pitch 2 gives 100 frames with ramp 100, and pitch 0.5 gives 400
            // frames with ramp 200. Fractions of a frame are truncated.
            int numSamples = (int) ((float) (period) / pitch);
            ensureOutputCapacity(numSamples);
            if (pitch >= 1.0) {
                ramp = period - numSamples;
                overlapAddBlend(numSamples,
                        channels,
                        outputBuffer,
                        outputSize,
                        pitchBuffer,
                        position,
                        pitchBuffer,
                        position + ramp);
            } else {
                ramp = numSamples - period;
                overlapAddRamp(period,
                        channels,
                        ramp,
                        outputBuffer,
                        outputSize,
                        pitchBuffer,
                        position,
                        pitchBuffer,
                        position);
            }
            outputSize += numSamples;
            position += period;
        }
        removePitchSamples(position);
    }

    public short interpolateSample(short[] samples,
                                   int position,
                                   int channel,
                                   int oldSampleRate,
                                   int newSampleRate) {
        // The denominator simplifies to newSampleRate. rightWeight is the distance from the output
        // instant to the next input frame, so the nearer input frame gets the larger weight.
        int rightMul = rateCounter * oldSampleRate;
        int leftMul = (ratePos + 1) * newSampleRate;

        short left = samples[position * channels + channel];
        // Reads the following frame, so position + 1 must exist.
        short right = samples[position * channels + channels + channel];
        int rightWeight = leftMul - rightMul;
        int leftWeight = (leftMul - ratePos * newSampleRate) - rightWeight;
        return (short) ((left * rightWeight + right * leftWeight) /
                (leftMul - ratePos * newSampleRate));
    }

    public void changeRate(float newRate, int initialOutputPosition) {
        int position = 0;
        int oldSampleRate = sampleRate;
        // At 44100 Hz and rate 2, 22050 and 44100 halve twice to 5512 and 11025. This roughly
        // keeps their ratio, while (ratePos + 1) * newSampleRate stays well inside int.
        int newSampleRate = (int) (sampleRate / newRate);
        // Scale both rates down so the position products do not overflow.
        while (newSampleRate > (1 << 14) || oldSampleRate > (1 << 14)) {
            newSampleRate >>= 1;
            oldSampleRate >>= 1;
        }
        if (outputSize == initialOutputPosition) {
            return;
        }
        moveToOutput(initialOutputPosition);
        // Stops one frame early so interpolation has a right neighbour; the last frame stays in
        // pitchBuffer.
        while (position < pitchSize - 1) {
            // Emits output frames while the next output instant falls before the next input frame.
            // ratePos counts input frames and rateCounter output frames within a cycle of
            // oldSampleRate input frames; both reset at the cycle's end.
            while ((ratePos + 1) * newSampleRate > rateCounter * oldSampleRate) {
                ensureOutputCapacity(1);
                for (int i = 0; i < channels; i++) {
                    outputBuffer[outputSize * channels + i] =
                            interpolateSample(pitchBuffer,
                                    position,
                                    i,
                                    oldSampleRate,
                                    newSampleRate);
                }
                rateCounter++;
                outputSize++;
            }

            ratePos++;
            if (ratePos == oldSampleRate) {
                ratePos = 0;
                if (rateCounter != newSampleRate) {
                    System.out.printf("Assertion failed: newRatePosition != newSampleRate\n");
                }
                rateCounter = 0;
            }
            position++;
        }
        removePitchSamples(position);
    }

    /**
     * Copies a pitch period to the output and then inserts extra samples
     * cross faded from the following period.
     *
     * @param source        Samples to append.
     * @param position      Offset into source to read start from.
     * @param speedFactor   Rate to change calculated increase / decrease in
     * output size.
     * @param numSamples    Number of samples to write from source.
     * @return              The number of samples inserted.
     */
    public int appendWithRatio(short[] source,
                               int position,
                               float speedFactor,
                               int numSamples) {
        int numOutputSamples;
        // Used for speedFactor < 1, which must be away from 1 since ratio 0 divides by zero. The
        // return value is how far the input advances. At 0.75 with period 200, 200 frames are
        // copied and 200 blended, then skipSamples = 400 pass through: 600 input frames become
        // 800.
        float ratio = 1.0f - speedFactor;

        // Calculate the number of samples to ramp.
        if (speedFactor < 0.5f) {
            // Below 0.5 no skip is needed: 0.25 with period 200 adds 66 blended frames after the
            // 200 copied and advances 66.
            numOutputSamples = (int) (numSamples * speedFactor / ratio);
        } else {
            skipSamples = (int) (numSamples * (2.0f * speedFactor - 1.0f) / ratio);
            numOutputSamples = numSamples;
        }
        int inputFrameCount = numSamples + numOutputSamples;
        ensureOutputCapacity(inputFrameCount);

        // Copy samples to output.
        copySamples(outputBuffer, outputSize, source, position, numSamples);
        overlapAddBlend(numOutputSamples, channels,
                outputBuffer, outputSize + numSamples,
                source, position + numSamples,
                source, position);

        outputSize += inputFrameCount;

        return numOutputSamples;
    }

    /**
     * Changes the speed of the queued input samples.
     *
     * @param  speedFactor  The desired rate for resampling.
     */
    public void processInput(float speedFactor) {
        // Fewer than chunkSize frames stay buffered until more are written.
        if (inputSize < chunkSize) {
            return;
        }
        int position = 0;
        do {
            int numSamples;
            if (skipSamples > 0) {
                // Copy input left over from the last period straight to the output.
                numSamples = drainOutput(position);
            } else {
                int period = estimatePitchPeriod(inputBuffer, position, true);

                if (speedFactor > 1.0) {
                    // Speed up by skipping a pitch period.
                    numSamples = period +
                            insertWithRatio(inputBuffer, position, speedFactor, period);
                } else {
                    // Slow down by inserting a pitch period.
                    numSamples = appendWithRatio(inputBuffer, position, speedFactor, period);
                }
            }
            position += numSamples;
        } while (position + chunkSize <= inputSize);

        // Unconsumed frames move to the front for the next call; pending skipSamples also carry
        // over.
        removeInputSamples(position);
    }

    /**
     * Process any new data in the input buffer and perform the appropriate pitch
     * shift.
     */
    public void processSamples() {
        // Marks where this call's output starts, so pitch, rate and volume touch only new frames.
        int outputPosition = outputSize;

        // With speed 1 and pitch 2, stretching at 0.5 doubles the length and resampling at rate 2
        // halves it again, which raises the pitch.
        float speedFactor = speed / pitch;
        float effectiveRate = useChangePitch ? rate : rate * pitch;

        // The tolerance keeps appendWithRatio and insertWithRatio away from ratio 0. Near 1, input
        // passes through unchanged.
        if (speedFactor > 1.00001 || speedFactor < 0.99999) {
            processInput(speedFactor);
        } else {
            appendOutput(inputBuffer, 0, inputSize);
            inputSize = 0;
        }

        if (useChangePitch) {
            // On this path rate is not applied.
            if (pitch != 1.0f) {
                processPitchPeriods(outputPosition);
            }
        } else {
            if (effectiveRate != 1.0f) {
                changeRate(effectiveRate, outputPosition);
            }
        }

        if (volume != 1.0f) {
            // Adjust output volume.
            scaleVolume(outputBuffer,
                    outputPosition,
                    outputSize - (outputPosition),
                    volume);
        }
    }

    /**
     * Reads the available frames from the processed data output.
     *
     * @param  samples     Target buffer for audio data.
     * @param  numSamples  How many data points to read.
     * @return              How many data points were read.
     */
    public int readOutput(short[] samples, int numSamples) {
        // numSamples and the return value count frames; unread frames are shifted to the front.
        if (outputSize == 0) {
            return 0;
        }

        int frames = outputSize > numSamples ? numSamples : outputSize;
        int remaining = outputSize - frames;

        copySamples(samples, 0, outputBuffer, 0, frames);
        copySamples(outputBuffer, 0, outputBuffer, frames, remaining);

        outputSize = remaining;

        return frames;
    }

    /**
     * Simply downsamples the data by averaging the period.
     *
     * @param  position      Position to start beginning average at.
     * @param  downSampleBy  How many pieces to average (2 -> 50%).
     */
    public void downsampleAverage(short[] data,
                                  int position,
                                  int downSampleBy) {
        // Averages downSampleBy frames across all channels into one mono value, so stereo at 11
        // averages 22 samples. Produces chunkSize / downSampleBy values.
        int samplesPerChunk = chunkSize / downSampleBy;
        int inc = channels * downSampleBy;
        int i = position * channels;

        for (int a = 0; a < samplesPerChunk; a++) {
            int avg = 0;
            for (int b = 0; b < downSampleBy * channels; b++) {
                avg += data[i++];
            }
            avg = avg / inc;
            averageBuffer[a] = (short) avg;
        }

    }

    /**
     * Skips a pitch period by cross fading it into the following one.
     *
     * @param  source       Samples to process.
     * @param  position     Offset into source to read start from.
     * @param  speedFactor  Rate to change calculated increase / decrease in
     * output size.
     * @param  numSamples   Number of samples to write from source.
     * @return               The number of samples added.
     */
    public int insertWithRatio(short[] source,
                               int position,
                               float speedFactor,
                               int numSamples) {
        int numFramesToRamp;
        // Used for speedFactor > 1. At 1.5 with period 200, 200 frames are blended from two
        // periods and the input advances 400, then skipSamples = 200 pass through: 600 frames
        // become 400. At 3.0 the ramp is 100 frames for 300 consumed.
        float ratio = speedFactor - 1.0f;

        // Calculate the number of audio frames to make the ramp for.
        if (speedFactor >= 2.0f) {
            numFramesToRamp = (int) (numSamples / ratio);
        } else {
            skipSamples = (int) (numSamples * (2.0f - speedFactor) / ratio);
            numFramesToRamp = numSamples;
        }
        ensureOutputCapacity(numFramesToRamp);
        overlapAddBlend(numFramesToRamp,
                channels,
                outputBuffer,
                outputSize,
                source,
                position,
                source,
                position + numSamples);
        outputSize += numFramesToRamp;
        return (numFramesToRamp);
    }

    /**
     * Allocates memory and sets up variables needed for time stretching.
     *
     * @param  sampleRate  Audio sample rate.
     * @param  channels    Number of audio channels.
     */
    public void allocate(int sampleRate, int channels) {
        // Pitch periods are searched between 65 Hz and 400 Hz.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        // A chunk holds two of the longest periods, as findPitchPeriod needs. At 44100 Hz:
        // minPeriod 110, maxPeriod 678, chunkSize 1356 frames.
        chunkSize = maxPeriod * 2;

        inputCapacity = chunkSize;
        inputBuffer = new short[inputCapacity * channels];

        outputCapacity = chunkSize;
        outputBuffer = new short[outputCapacity * channels];

        pitchCapacity = chunkSize;
        pitchBuffer = new short[pitchCapacity * channels];

        // Mono, one value per frame of a chunk, which is enough for averaging without decimation.
        averageBuffer = new short[chunkSize];

        this.sampleRate = sampleRate;
        this.channels = channels;

        ratePos = 0;
        rateCounter = 0;
        // previousPeriod 0 makes the first estimate always accepted.
        previousPeriod = 0;
    }
}
