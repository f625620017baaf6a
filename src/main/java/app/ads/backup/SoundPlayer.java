/*
 * Plays short sound effects through a single SoundPool that allows three streams at once. The
 * constructor loads every clip and keeps the returned sound IDs. One-off sounds play by ID. Tones
 * and feedback clips rotate in a fixed round-robin order held in two index fields.
 */
package app.ads.backup;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import app.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SoundPlayer {
    private final SoundPool soundPool;
    private final int startSoundId;
    private final int correctSoundId;
    private final int wrongSoundId;
    private int toneIndex;
    private int feedbackIndex;
    private final List toneIds;
    private final List feedbackIds;

    public SoundPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With three maximum streams, a fourth overlapping play makes SoundPool stop a
        // lower-priority or older stream.
        soundPool = new SoundPool.Builder().setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(3).build())
                .build();
        startSoundId = soundPool.load(context, R.raw.start_sound, 1);
        correctSoundId = soundPool.load(context, R.raw.correct_sound, 1);
        wrongSoundId = soundPool.load(context, R.raw.wrong_sound, 1);
        // Starting at -1 makes the first playNextFeedback or playNextTone play index 0.
        toneIndex = -1;
        feedbackIndex = -1;
        toneIds = CollectionsKt.listOf(new Integer[]{soundPool.load(context, R.raw.tone1, 1), soundPool.load(context, R.raw.tone2, 1), soundPool.load(context, R.raw.tone3, 1)});
        feedbackIds = CollectionsKt.listOf(new Integer[]{soundPool.load(context, R.raw.feedback1, 1), soundPool.load(context, R.raw.feedback2, 1), soundPool.load(context, R.raw.feedback3, 1), soundPool.load(context, R.raw.feedback4, 1)});
    }

    private final int playSound(int soundId) {
        // Full volume on both channels, priority 1, no loop and normal rate; the returned value is
        // SoundPool's stream ID.
        return soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
    }

    public final int playWrongSound() {
        return playSound(wrongSoundId);
    }

    public final int playCorrectSound() {
        return playSound(correctSoundId);
    }

    public final void playNextFeedback() {
        int nextIndex;
        // Wraps to the start after the last clip: with four clips the indices run -1, 0, 1, 2, 3,
        // 0, and so on.
        if (feedbackIndex + 1 == feedbackIds.size()) {
            nextIndex = 0;
        } else {
            nextIndex = feedbackIndex + 1;
        }
        feedbackIndex = nextIndex;
        playSound(((Number) feedbackIds.get(nextIndex)).intValue());
    }

    public final void playNextTone() {
        int nextIndex;
        // Three tones cycle the same way: 0, 1, 2, then back to 0.
        if (toneIndex + 1 == toneIds.size()) {
            nextIndex = 0;
        } else {
            nextIndex = toneIndex + 1;
        }
        toneIndex = nextIndex;
        playSound(((Number) toneIds.get(nextIndex)).intValue());
    }

    /** The coin leaves the hand. */
    public final void playFlipSound() {
        // Shares the tone rotation, so flips and direct playNextTone calls advance the same index.
        playNextTone();
    }

    /** The coin lands. */
    public final int playLandSound() {
        return playCorrectSound();
    }

    public final int playStartSound() {
        return playSound(startSoundId);
    }
}
